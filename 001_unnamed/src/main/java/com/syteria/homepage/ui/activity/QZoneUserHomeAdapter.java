/*
 * Builds the feed rows of a user's home page list. getView reuses a recycled row or creates a new
 * feed view, attaches the activity's element click listener, pre-calculates the feed data once,
 * then binds it. The first time a feed with data is bound, it may report its owner's medal state,
 * and a flag on the feed keeps that report to once per feed. The constructor reads two dimension
 * sizes and hooks a recycler listener to the list view when one is given.
 */
package com.syteria.homepage.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.app.ResourcePreloader;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.UserMedal;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.tencent.widget.AbsListView;
import com.tencent.widget.ListView;

import mqq.app.MobileQQ;

import unnamed.HomeAdapterRecycleListener;
import com.syteria.R;

public class QZoneUserHomeAdapter extends QZoneBaseFeedAdapter {
    private AbsListView.RecyclerListener recyclerListener;
    private int feedSpacingPx;
    private int feedMarginPx;

    public QZoneUserHomeAdapter(QZoneBaseFeedActivity activity, ListView listView) {
        super(activity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // The recycler listener receives this adapter; it is only installed below when listView is
        // not null.
        recyclerListener = new HomeAdapterRecycleListener(this);
        feedSpacingPx = activity.getResources().getDimensionPixelSize(R.dimen.qz_feed_separator_space_size);
        feedMarginPx = activity.getResources().getDimensionPixelSize(R.dimen.feed_item_horizntal_margin);
        if (listView != null) {
            listView.setRecyclerListener(recyclerListener);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AbsFeedView feedView = null;
        if (view == null) {
            // New rows prefer the preloader's plugin context; when that is null the activity is
            // used instead.
            Context applicationContext = ResourcePreloader.getInstance().getPluginContext();
            Context context = applicationContext == null ? activity : applicationContext;
            activity.ensureElementClickListener();
            feedView = FeedComponentProxy.INSTANCE.getUiInterface().createFeedView(context, activity.elementClickListener, false, true);
        } else {
            // A recycled row already has its view, so only its click listener is refreshed to the
            // activity's current one.
            feedView = (AbsFeedView) view;
            if (activity != null) {
                feedView.setOnFeedElementClickListener(activity.elementClickListener);
            }
        }
        BusinessFeedData businessFeedData = getFeedData(position);
        // preCalculate runs only while hasCalculate is false, so a feed is computed once however
        // often it is bound.
        if (businessFeedData != null && !businessFeedData.hasCalculate) {
            businessFeedData.preCalculate();
        }
        feedView.feedData = businessFeedData;
        if(activity!=null&&activity.getPullToRefreshListView()!=null){
        	 // The position is shifted by the list's header count, so with one header the first
        	 // feed gets position 1.
        	 feedView.setFeedPosition( position + activity.getPullToRefreshListView().getListView().getHeaderViewsCount());
        }
     
        if (businessFeedData != null) {
            FeedComponentProxy.INSTANCE.getUiInterface().bindFeedView(activity, feedView, businessFeedData, false);
            // Setting the flag to 1 before reporting means binding the same feed again sends no
            // second report.
            if (businessFeedData.getOperationInfo().hasReportExposure == 0) {
                businessFeedData.getOperationInfo().hasReportExposure = 1;
                if (businessFeedData.getUser() != null && businessFeedData.getUser().medal != null) {
                    UserMedal medal = businessFeedData.getUser().medal;
                    // Only medal type 0 reports, with a last value of 1 for state 2 and 2 for
                    // state 3; any other state sends nothing.
                    if (medal != null && medal.medalType == 0) {
                        if (medal.medalState == 2) {
                            ClickReport.report("411", "1", "1");
                        } else if (medal.medalState == 3) {
                            ClickReport.report("411", "1", "2");
                        }
                    }
                }
            }
        }
        if (activity != null) {
            feedView.setNeedFillBlackArea(true);
            feedView.setAlpha(activity.getFailureCode());
        }
        return feedView;
    }
}
