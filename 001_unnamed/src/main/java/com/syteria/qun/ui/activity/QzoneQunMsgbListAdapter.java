/*
 * Turns a feed entry into a QunMsgListItemView, reusing the recycled view when one is passed in.
 * getView takes the feed at the position and copies its user, title, pictures, publish time and
 * summary into the item view. It then attaches the activity's elementClickListener.
 * ensureElementClickListener is called whenever a new item view is built, before that listener
 * field is read at the end of getView.
 */
package com.syteria.qun.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.util.DateUtil;

public class QzoneQunMsgbListAdapter extends QZoneBaseFeedAdapter {
    public QzoneQunMsgbListAdapter(QzoneQunMsgbListActivity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QunMsgListItemView itemView;
        if (convertView != null) {
            itemView = (QunMsgListItemView) convertView;
        } else {
            activity.ensureElementClickListener();
            itemView = new QunMsgListItemView(activity);
        }
        BusinessFeedData feed = getFeedData(position);
        itemView.setPosition(position);
        if (feed != null) {
            itemView.setUser(feed.getUser());
            itemView.setTypeDesc(feed.getTitleInfo().title);
        }
        // Pictures are passed on only when every link of the chain is non-null and the list has at
        // least one entry; otherwise null clears any pictures left on a recycled view.
        if (feed == null || feed.getOriginalInfoSafe() == null || feed.getOriginalInfoSafe().getPictureInfo() == null || feed.getOriginalInfoSafe().getPictureInfo().pictures == null || feed.getOriginalInfoSafe().getPictureInfo().pictures.size() <= 0) {
            itemView.setPicture(null);
        } else {
            itemView.setPicture(feed.getOriginalInfoSafe().getPictureInfo().pictures);
        }
        // A missing feed formats time 0 instead of reading getFeedCommInfo.
        itemView.setPublishTimeDesc(DateUtil.formatTime(feed != null ? feed.getFeedCommInfo().getTime() : 0, true));
        itemView.setContent(feed != null ? feed.getCellSummary().summary : null);
        itemView.setOnFeedElementClickListener(this.activity.elementClickListener);
        return itemView;
    }
}
