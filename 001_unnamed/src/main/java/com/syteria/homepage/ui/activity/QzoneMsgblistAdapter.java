/*
 * Fills an AppListMsgbData row view for each message-board feed shown by QzoneMsgbListActivity.
 * Every row gets the activity's handler, so its clicks reach the activity as messages. getView
 * rewrites each field from the feed at the given position.
 */
package com.syteria.homepage.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.homepage.ui.component.AppListMsgbData;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.util.DateUtil;

public class QzoneMsgblistAdapter extends QZoneBaseFeedAdapter {

	private QzoneMsgbListActivity activity;
	
	public QzoneMsgblistAdapter(QzoneMsgbListActivity activity) {
		super(null);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppListMsgbData appListMsgbData;
		if (convertView != null) {
			// Recycled views are cast straight to AppListMsgbData, since this adapter creates only
			// that type.
			appListMsgbData = (AppListMsgbData)convertView;
		}else {
			// The position given here is updated again by setPosition when the view is reused.
			appListMsgbData = new AppListMsgbData(activity, activity.getHandler(), position);
		}
		BusinessFeedData businessFeedData = getFeedData(position);
		// With no feed at this position the view returns unchanged and may still show an earlier
		// row.
		if (businessFeedData!=null) {
			appListMsgbData.setOwner(activity.uin);
			appListMsgbData.setPosition(position);
			appListMsgbData.setUser(businessFeedData.getUser());
			// An empty or missing picture list is passed as null.
			if (businessFeedData.getPictureInfo() != null && businessFeedData.getPictureInfo().pictures != null && businessFeedData.getPictureInfo().pictures.size() > 0) {
				appListMsgbData.setPicture(businessFeedData.getPictureInfo().pictures);
			} else {
				appListMsgbData.setPicture(null);
			}
			appListMsgbData.setPublishTimeDesc(DateUtil.formatTime(businessFeedData.getFeedCommInfo().time, true));
			appListMsgbData.setContent(businessFeedData.getCellSummary().summary);
			if (businessFeedData.getCommentInfo() != null) {
				// The comment list and the total count are passed separately, so the count can
				// exceed the list's size.
				appListMsgbData.setReply(businessFeedData.getCommentInfo().comments,businessFeedData.getCommentInfo().num);
			} else {
				appListMsgbData.setReply(null,0);
			}
			// Reply controls are enabled only when the board owner is the logged-in user.
			appListMsgbData.setReplyEnable(activity.uin == LoginData.getInstance().getUin());
			appListMsgbData.setPermissDescription(businessFeedData.getPermissionInfo().permission_info);
			// The permission container shows only for visibility 3 (the owner alone).
			appListMsgbData.setPermissContainerVisible(businessFeedData.getPermissionInfo().permission_visit == 3);
			appListMsgbData.setPhoneType(businessFeedData.getReferInfo());
			appListMsgbData.bindClickListeners();
		}
		
		return appListMsgbData;
	}
	
}
