/*
 * Binds rows of the feed list to reusable feed views and routes recycling to a
 * SpecialActiveFeedsRecyclerListener. getView creates or reuses an AbsFeedView, pre-calculates the
 * item once, sets its header-adjusted position and rebinds it.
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

import unnamed.SpecialActiveFeedsRecyclerListener;

public class QZoneSpecialActiveFeedsAdapter extends QZoneBaseFeedAdapter {
    private AbsListView.RecyclerListener recyclerListener;

    public QZoneSpecialActiveFeedsAdapter(QZoneSpecialActiveFeedsActivity feedActivity, android.widget.ListView listView) {
        super(feedActivity);
        // Class reference that keeps the verifier from pre-verifying this class
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.recyclerListener = new SpecialActiveFeedsRecyclerListener(this);
        // There is no null check here: listView must not be null, or the constructor throws
        // NullPointerException.
        listView.setRecyclerListener(new android.widget.AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                recyclerListener.onMovedToScrapHeap(view);
            }
        });
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AbsFeedView feedView;
        if (view == null) {
            this.activity.ensureElementClickListener();
            // New views are created with the third option set to true, where the other feed
            // adapters pass false.
            feedView = FeedComponentProxy.INSTANCE.getUiInterface().createFeedViewWithOptions(this.activity, this.activity.elementClickListener, true, true);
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
        // With 1 header view, position 0 is reported as feed position 1.
        feedView.setFeedPosition(this.activity.getPullToRefreshListView().getListView().getHeaderViewsCount() + i);
        if (item != null) {
            // A null item skips binding and leaves the reused view's old content.
            FeedComponentProxy.INSTANCE.getUiInterface().rebindFeedView(this.activity, feedView, item, false);
        }
        return feedView;
    }
}
