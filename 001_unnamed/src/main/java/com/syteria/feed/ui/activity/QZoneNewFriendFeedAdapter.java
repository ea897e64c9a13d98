/*
 * Binds rows of the new-friend or hot feed to reusable feed views. getView creates or reuses an
 * AbsFeedView and pre-calculates the item once. When the activity is in hot-feeds mode, it blanks
 * the recommend header of hot-recommend items before rebinding the view. The constructor routes
 * scrap-heap callbacks to a NewFriendFeedRecyclerListener.
 */
package com.syteria.feed.ui.activity;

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

import unnamed.NewFriendFeedRecyclerListener;

public class QZoneNewFriendFeedAdapter extends QZoneBaseFeedAdapter {
    private AbsListView.RecyclerListener recyclerListener;

    public QZoneNewFriendFeedAdapter(QZoneNewFriendFeedActivity feedActivity, android.widget.ListView listView) {
        super(feedActivity);
        // Class reference that keeps the verifier from pre-verifying this class
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.recyclerListener = new NewFriendFeedRecyclerListener(this);
        if (listView != null) {
            // The platform list takes only its own listener type, so each callback is forwarded; a
            // null listView installs no hook.
            listView.setRecyclerListener(new android.widget.AbsListView.RecyclerListener() {
                @Override
                public void onMovedToScrapHeap(View view) {
                    recyclerListener.onMovedToScrapHeap(view);
                }
            });
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AbsFeedView feedView;
        if (view == null) {
            this.activity.ensureElementClickListener();
            feedView = FeedComponentProxy.INSTANCE.getUiInterface().createFeedViewWithOptions(this.activity, this.activity.elementClickListener, false, true);
        } else {
            feedView = (AbsFeedView) view;
            feedView.setOnFeedElementClickListener(this.activity.elementClickListener);
        }
        BusinessFeedData item = getFeedData(i);
        // Pre-calculation runs only while hasCalculate is false.
        if (item != null && !item.hasCalculate) {
            item.preCalculate();
        }
        feedView.feedData = item;
        // This changes the shared item itself, so the cleared header stays cleared for every later
        // bind of that item.
        if (item != null && ((QZoneNewFriendFeedActivity) this.activity).hotFeedsMode && item.getFeedCommInfo().isHotRecommFeed()) {
            item.getRecommHeader().btnType = 0;
            item.getRecommHeader().leftTitle = "";
            item.getRecommHeader().rightTitle = "";
        }
        // With 1 header view, position 4 is reported as feed position 5.
        feedView.setFeedPosition(this.activity.getPullToRefreshListView().getListView().getHeaderViewsCount() + i);
        if (item != null) {
            // A null item is left unbound, keeping whatever the reused view last showed.
            FeedComponentProxy.INSTANCE.getUiInterface().rebindFeedView(this.activity, feedView, item, false);
        }
        return feedView;
    }
}
