/*
 * List adapter that holds the friend feed list and builds one FriendFeedView per row. setItems
 * copies the given list into the adapter's own list and notifies the list view, so later changes
 * to the caller's list are not seen until setItems is called again. getView reuses a recycled view
 * or builds one with the activity's feed click listener. It then records the row's ListView
 * position, header views included, and binds the feed through FeedViewBuilder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.activity.QZoneNewFriendFeedActivity;
import com.syteria.feed.ui.component.FeedViewBuilder;
import com.syteria.feed.ui.component.FriendFeedView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class FriendFeedAdapter extends BaseAdapter {


    public FriendFeedAdapter(QZoneNewFriendFeedActivity qZoneNewFriendFeedActivity, Context paramContext) {
        this.activity = qZoneNewFriendFeedActivity;
        CrowdLogCat.getInstance().logText("xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiRX1Frzl9RE+5s+5CzgJaMSvWFlSY2xnABT19mdfBU0D71hZUmNsZwAUrjBc5K6u6l6GgNdoDbX3g==");

    }

    /**
     * The backing list is created on first use and then has its contents replaced; a null argument
     * leaves it empty, so getCount returns 0.
     */
    public void setItems(List items) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiRX1Frzl9RE+5s+5CzgJaMSvWFlSY2xnADup2ADj0nT1+DOpHJzQGWk", 1);
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Stays null until the first setItems; getCount then reports 0, and getFeed and getFeedCommKey
     * return null.
     */
    private List items;
    final QZoneNewFriendFeedActivity activity;

    /**
     * Ids are simply row positions (see getItemId), so they cannot be stable across setItems.
     */
    @Override
    public boolean hasStableIds() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiRX1Frzl9RE+5s+5CzgJaMSvWFlSY2xnAC99OeKdqu9BcCYODmsmjCELsIarWCOlUc=", 1);
        return false;
    }

    @Override
    public int getCount() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiRX1Frzl9RE+5s+5CzgJaMSvWFlSY2xnAAY8Il/DuySFIfLmyR87vpF", 1);
        return items == null ? 0 : items.size();
    }

    /**
     * Returns null only while no list has been set; with a list, an index outside it goes to
     * List.get, which throws.
     */
    public BusinessFeedData getFeed(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiRX1Frzl9RE+5s+5CzgJaMSvWFlSY2xnABDfQiLRXgUKXpNv5lNGiro", 1);
        return items == null ? null : (BusinessFeedData)items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return this.getFeed(position);
    }

    @Override
    public long getItemId(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiRX1Frzl9RE+5s+5CzgJaMSvWFlSY2xnABDfQiLRXgUKauIp0XyAg8wLsIarWCOlUc=", 1);
        return position;
    }
    /**
     * Reads feedsKey from the common info of the feed at index, or returns null before the first
     * setItems.
     */
    public String getFeedCommKey(int index) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiRX1Frzl9RE+5s+5CzgJaMSvWFlSY2xnABDfQiLRXgUKVE7Io6vBZrsnivA/P4xVL0=", 1);
        return items == null ? null : ((BusinessFeedData)items.get(index)).getFeedCommInfo().feedsKey;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiRX1Frzl9RE+5s+5CzgJaMSvWFlSY2xnAAfe3RWxvyBOFV5VHqC9/L6/QcVtkBsA2FIPFQyOUVxvg==", 1);
        FriendFeedView friendFeedView;
        // A recycled view is cast straight to FriendFeedView, so every row this adapter gets back
        // must have been built by this method.
        if (convertView == null) {
            friendFeedView = FeedViewBuilder.createFeedView(activity, QZoneNewFriendFeedActivity.getFeedClickListener(activity));
        } else {
            friendFeedView = (FriendFeedView)convertView;
        }
        friendFeedView.getFeedPosition();
        BusinessFeedData businessFeedData = this.getFeed(position);
        // In hot feeds mode the recommendation header of recommended feeds is cleared
        if (activity.hotFeedsMode && businessFeedData.getFeedCommInfo().isRecommend()) {
            // The header change is made on the BusinessFeedData object itself, so it persists on
            // that feed after this row is bound.
            businessFeedData.getRecommHeader().btnType = 0;
            businessFeedData.getRecommHeader().leftTitle = "";
            businessFeedData.getRecommHeader().rightTitle = "";
        }
        // The stored position is the ListView position: with one header view, adapter position 0
        // becomes 1, matching what the click handlers pass to getItemAtPosition.
        friendFeedView.setFeedPosition(((ListView) activity.getPullToRefreshListView().getRefreshableView()).getHeaderViewsCount() + position);
        // When the activity's feed count is 0, binding is skipped and the row is returned as it
        // is; otherwise the activity's feed total is passed to bindFeedView.
        if (!(businessFeedData == null || QZoneNewFriendFeedActivity.getFeedCount(activity) == 0)) {
            FeedViewBuilder.bindFeedView(activity, position, friendFeedView, businessFeedData, QZoneNewFriendFeedActivity.getFeedTotal(activity), true);
        }
        return friendFeedView;
    }

    /**
     * Unlike setItems(null), this does nothing and sends no change notice while no list has been
     * created yet.
     */
    public void clearItems() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiRX1Frzl9RE+5s+5CzgJaMSvWFlSY2xnAD+7VivMdWjnoMePIsb80/7", 1);
        if (this.items != null) {
            this.items.clear();
            this.notifyDataSetChanged();
        }
    }
}
