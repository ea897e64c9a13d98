/*
 * Backs the mood list of the activity it holds with feed entries. setItems replaces the contents
 * with a copy of the given list and tells the pull-to-refresh list and the adapter's observers.
 * getView reuses or creates a feed view, records its position and binds the entry. clearItems
 * empties the list. The list is created on the first setItems call, so before that the count is
 * zero and lookups return null. Item ids are plain positions.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.component.FeedViewBuilder;
import com.syteria.feed.ui.component.FriendFeedView;
import com.syteria.homepage.ui.activity.QzoneMoodListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class MoodListAdapter extends BaseAdapter
{
	/**
	 * The activity supplies the feed click listener for new views and the list views and indexes
	 * that setItems and getView read.
	 */
	final QzoneMoodListActivity activity;
	/**
	 * Stays null until the first setItems call; each element is cast to BusinessFeedData when
	 * read.
	 */
	private List items;

	public MoodListAdapter(QzoneMoodListActivity activity, Context paramActivity)
	{
		this.activity = activity;
		CrowdLogCat.getInstance().logText("xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEmdTlgFDiSh1uc/KsrQPtEXLg5zAogTVsHXADETI517QC4OcwKIE1bBo9oDB8XusLOeK8D8/jFUvQ==");
	}

	public void setItems(List paramList)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEmdTlgFDiSh1uc/KsrQPtEXLg5zAogTVsFAYGME7ds1tfsP5/mEcbDh", 1);
		// The list is created once and then cleared on every call, so entries from an earlier call
		// never remain. addAll copies the element references, so later changes to the caller's
		// list do not show here.
		if (this.items == null)
			this.items = new ArrayList();
		this.items.clear();
		if (paramList != null)
			this.items.addAll(paramList);
		// The refresh list is told about the update only when the activity has a pull list view.
		if (QzoneMoodListActivity.getPullListView(this.activity) != null)
			QzoneMoodListActivity.getRefreshListView(this.activity).onListUpdated();
		// Observers are notified last, so the list redraws with the new contents already in place.
		notifyDataSetChanged();
	}

	@Override
	public boolean hasStableIds()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEmdTlgFDiSh1uc/KsrQPtEXLg5zAogTVsGg+4T/Qmj+PJ1uJaFhRyRT", 1);
		// Ids are positions, and a position points to a different entry once setItems replaces the
		// list, so they are not stable.
		return false;
	}

	@Override
	public int getCount()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEmdTlgFDiSh1uc/KsrQPtEXLg5zAogTVsH6IZBpGnmMoBwsG/YWV10k", 1);
		return this.items == null ? 0 : this.items.size();
	}

	public BusinessFeedData getFeedItem(int paramInt)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEmdTlgFDiSh1uc/KsrQPtEXLg5zAogTVsGWF5/9qwcBxcP+sF54ZEwg", 1);
		// Returns null only before the first setItems call. After that the position must be within
		// 0..size-1, or List.get throws IndexOutOfBoundsException.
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
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEmdTlgFDiSh1uc/KsrQPtEXLg5zAogTVsGWF5/9qwcBxenVL5l232vy", 1);
		// The id is the position itself; for example, position 3 gives id 3.
		return paramInt;
	}

	public String getFeedKey(int paramInt)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEmdTlgFDiSh1uc/KsrQPtEXLg5zAogTVsGWF5/9qwcBxXlhwh6uj716LsIarWCOlUc=", 1);
		// Has the same position rule as getFeedItem and reads feedsKey from the entry's common
		// info.
		return this.items == null ? null : ((BusinessFeedData)this.items.get(paramInt)).getFeedCommInfo().feedsKey;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEmdTlgFDiSh1uc/KsrQPtEXLg5zAogTVsF1P8SPNv4gUdkniTe44RMUVb0VIH4DtDVyDeLYpSdp+Q==", 1);
		FriendFeedView localFriendFeedView;
		// A recycled view is cast to FriendFeedView, so it must have been created by this adapter.
		if (paramView == null)
			localFriendFeedView = FeedViewBuilder.createFeedView(this.activity, QzoneMoodListActivity.getFeedClickListener(this.activity));
		else
			localFriendFeedView = (FriendFeedView)paramView;
		localFriendFeedView.getFeedPosition();
		BusinessFeedData localBusinessFeedData = getFeedItem(paramInt);
		// The position is recorded on every call, even when the binding below is skipped.
		localFriendFeedView.setFeedPosition(paramInt);
		// The view is bound only when an entry exists and the activity's current index is nonzero.
		// Otherwise a recycled view keeps whatever it showed before.
		if ((localBusinessFeedData != null) && (QzoneMoodListActivity.getCurrentIndex(this.activity) != 0))
			FeedViewBuilder.bindFeedView(this.activity, paramInt, localFriendFeedView, localBusinessFeedData, QzoneMoodListActivity.getSelectedIndex(this.activity), true);
		return localFriendFeedView;
	}

	public void clearItems()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEmdTlgFDiSh1uc/KsrQPtEXLg5zAogTVsHkgNCfZSuw3sxRscquykUN", 1);
		// Before the first setItems call this does nothing and sends no notification. The refresh
		// list's onListUpdated is not called here.
		if (this.items != null)
		{
			this.items.clear();
			notifyDataSetChanged();
		}
	}
}
