/*
 * Backs the message list of the activity it holds. setItems copies the given list and tells the
 * refresh list and observers. getView reuses or creates an AppListMsgbData row and fills it with
 * the sender, pictures, time, summary, comments, reply permission and permission label. clearItems
 * empties the list. The list is created on the first setItems call, so before that the count is
 * zero and lookups return null. Item ids are positions.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.common.account.LoginData;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.homepage.ui.activity.QzoneMsgbListActivity;
import com.syteria.homepage.ui.component.AppListMsgbData;
import com.syteria.widget.util.DateUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class MsgbListAdapter extends BaseAdapter
{
	/**
	 * The activity provides the owner uin, the row handler, the application context and the list
	 * views used in setItems.
	 */
	final QzoneMsgbListActivity activity;
	/**
	 * Stays null until the first setItems call; each element is cast to BusinessFeedData when
	 * read.
	 */
	private List items;

	public MsgbListAdapter(QzoneMsgbListActivity activity, Context paramActivity)
	{
		this.activity = activity;
		CrowdLogCat.getInstance().logText("xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRo/ucHQP2J83Jpl1HVpcoEmdTlgFDiSh1o6HhKlck2jdLg5zAogTVsFKVb3h7A1E/C4OcwKIE1bBo9oDB8XusLOeK8D8/jFUvQ==");
	}

	public void setItems(List paramList)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRo/ucHQP2J83Jpl1HVpcoEmdTlgFDiSh1o6HhKlck2jdLg5zAogTVsFAYGME7ds1tfsP5/mEcbDh", 1);
		// The list is created once and cleared on every call, so old entries never remain. addAll
		// copies references, so later changes to the caller's list do not appear here.
		if (this.items == null)
			this.items = new ArrayList();
		this.items.clear();
		if (paramList != null)
			this.items.addAll(paramList);
		// The refresh list is told about the update only when the activity has a list view.
		// Observers are notified after the contents are in place.
		if (QzoneMsgbListActivity.getListView(this.activity) != null)
			QzoneMsgbListActivity.getRefreshListView(this.activity).onListUpdated();
		notifyDataSetChanged();
	}

	@Override
	public boolean hasStableIds()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRo/ucHQP2J83Jpl1HVpcoEmdTlgFDiSh1o6HhKlck2jdLg5zAogTVsGg+4T/Qmj+PJ1uJaFhRyRT", 1);
		// Ids are positions, which point to other entries after a replacement, so they are not
		// stable.
		return false;
	}

	@Override
	public int getCount()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRo/ucHQP2J83Jpl1HVpcoEmdTlgFDiSh1o6HhKlck2jdLg5zAogTVsH6IZBpGnmMoBwsG/YWV10k", 1);
		return this.items == null ? 0 : this.items.size();
	}

	public BusinessFeedData getFeedItem(int paramInt)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRo/ucHQP2J83Jpl1HVpcoEmdTlgFDiSh1o6HhKlck2jdLg5zAogTVsGWF5/9qwcBxcP+sF54ZEwg", 1);
		// Returns null only before the first setItems call. After that an out-of-range position
		// makes List.get throw IndexOutOfBoundsException.
		return this.items == null ? null : (BusinessFeedData)this.items.get(paramInt);
	}

	@Override
	public Object getItem(int paramInt)
	{
		return getFeedItem(paramInt);
	}

	@Override
	public long getItemId(int paramInt)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRo/ucHQP2J83Jpl1HVpcoEmdTlgFDiSh1o6HhKlck2jdLg5zAogTVsGWF5/9qwcBxenVL5l232vy", 1);
		// The id is the position; for example, position 5 gives id 5.
		return paramInt;
	}

	public String getFeedKey(int paramInt)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRo/ucHQP2J83Jpl1HVpcoEmdTlgFDiSh1o6HhKlck2jdLg5zAogTVsGWF5/9qwcBxXlhwh6uj716LsIarWCOlUc=", 1);
		// Has the same position rule as getFeedItem and reads feedsKey from the entry's common
		// info.
		return this.items == null ? null : ((BusinessFeedData)this.items.get(paramInt)).getFeedCommInfo().feedsKey;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		// This flag is always true here. It is the visible value used for permission type 3.
		boolean permissVisible = true;
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRo/ucHQP2J83Jpl1HVpcoEmdTlgFDiSh1o6HhKlck2jdLg5zAogTVsF1P8SPNv4gUdkniTe44RMUVb0VIH4DtDVyDeLYpSdp+Q==", 1);
		AppListMsgbData msgbView;
		// A new row gets the activity's handler and its position when it is created. A reused row
		// has its position refreshed by setPosition below.
		if (paramView != null)
			msgbView = (AppListMsgbData)paramView;
		else
			msgbView = new AppListMsgbData(this.activity, this.activity.getHandler(), paramInt);
		BusinessFeedData localBusinessFeedData = getFeedItem(paramInt);
		Object feedData;
		// When there is no entry, the row is returned unfilled, and a recycled row keeps its
		// earlier content.
		if ((localBusinessFeedData != null) && ((localBusinessFeedData instanceof BusinessFeedData)))
		{
			msgbView.setOwner(this.activity.uin);
			msgbView.setPosition(paramInt);
			msgbView.setUser(localBusinessFeedData.getUser());
			// Pictures are passed only for a non-empty list. Otherwise null is set, so a recycled
			// row drops the pictures it showed before.
			if ((localBusinessFeedData.getPictureInfo() != null) && (localBusinessFeedData.getPictureInfo().pictures != null) && (localBusinessFeedData.getPictureInfo().pictures.size() > 0))
				msgbView.setPicture(localBusinessFeedData.getPictureInfo().pictures);
			else
				msgbView.setPicture(null);
			// The feed time is formatted by DateUtil with the true flag and the application
			// context.
			msgbView.setPublishTimeDesc(DateUtil.formatTime(localBusinessFeedData.getFeedCommInfo().time, true, this.activity.getApplicationContext()));
			feedData = (BusinessFeedData)localBusinessFeedData;
			msgbView.setContent(((BusinessFeedData)feedData).getSummaryInfo().summary);
			// Without comment info, the replies are reset to null with a count of 0.
			if (((BusinessFeedData)feedData).getCommentInfo() != null)
				msgbView.setReply(((BusinessFeedData)feedData).getCommentInfo().comments, ((BusinessFeedData)feedData).getCommentInfo().commentNum);
			else
				msgbView.setReply(null, 0);
			// Replying is enabled only when the activity's uin matches the uin of the current
			// login.
			msgbView.setReplyEnable(this.activity.uin == LoginData.getInstance().getUin());
			msgbView.setPermissDescription(((BusinessFeedData)feedData).getPermissionInfo().description);
			// Permission type 3 shows the container and any other type hides it; for example, type
			// 0 hides it. The description is set either way.
			if (((BusinessFeedData)feedData).getPermissionInfo().permissionType == 3)
			{
				msgbView.setPermissContainerVisible(permissVisible);
			}
			else
			{
				msgbView.setPermissContainerVisible(false);
			}
		}
		return msgbView;
	}

	public void clearItems()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRo/ucHQP2J83Jpl1HVpcoEmdTlgFDiSh1o6HhKlck2jdLg5zAogTVsHkgNCfZSuw3sxRscquykUN", 1);
		// Before the first setItems call this does nothing and sends no notification. The refresh
		// list is not told here.
		if (this.items != null)
		{
			this.items.clear();
			notifyDataSetChanged();
		}
	}
}
