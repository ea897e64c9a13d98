/*
 * Builds the rows of the mood post list. getView reuses a recycled row or creates a mood feed view
 * with the activity as context, refreshes its click listener, pre-calculates the feed data once
 * and binds it. The constructor installs a recycler listener that receives this adapter.
 */
package com.syteria.homepage.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.tencent.widget.AbsListView;
import com.tencent.widget.ListView;

import mqq.app.MobileQQ;

import unnamed.MoodListRecycleListener;

public class QzoneMoodListAdapter extends QZoneBaseFeedAdapter {
    private AbsListView.RecyclerListener recyclerListener;

    public QzoneMoodListAdapter(QzoneMoodListActivity activity, ListView listView) {
        super(activity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        recyclerListener = new MoodListRecycleListener(this);
        // There is no null check here, so a list view must always be passed in.
        listView.setRecyclerListener(recyclerListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsFeedView feedView;
        if (convertView == null) {
            activity.ensureElementClickListener();
            feedView = FeedComponentProxy.INSTANCE.getUiInterface().createMoodFeedView(activity, activity.elementClickListener, false, true);
        } else {
            feedView = (AbsFeedView) convertView;
            if (activity != null) {
                feedView.setOnFeedElementClickListener(activity.elementClickListener);
            }
        }
        BusinessFeedData feedData = getFeedData(position);
        // Pre-calculation runs once per feed, guarded by hasCalculate.
        if (feedData != null && !feedData.hasCalculate) {
            feedData.preCalculate();
        }
        feedView.feedData = feedData;
        if(activity!=null&&activity.getPullToRefreshListView()!=null){
        	 // Adding the header count turns the adapter position into the list's row index, so
        	 // position 2 with one header becomes 3.
        	 feedView.setFeedPosition( position + activity.getPullToRefreshListView().getListView().getHeaderViewsCount()  );
        }
        // Binding runs even when the feed data is null.
        FeedComponentProxy.INSTANCE.getUiInterface().bindFeedView(activity, feedView, feedData, false);
        return feedView;
    }
}
