/*
 * Builds and binds the rows of the location feed list. The constructor registers an
 * LbsFeedRecycleListener on the given list when the list is non-null. getView creates a feed view,
 * or reuses the one it is given, then prepares and assigns the item's data, submits a prefetch
 * task to QZoneFeedService, sets the row position and rebinds the view. The three static accessors
 * all return the same host activity.
 */
package com.syteria.feed.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.tencent.widget.AbsListView;
import com.tencent.widget.ListView;

import mqq.app.MobileQQ;

import unnamed.LbsFeedConfigCallback;
import unnamed.LbsFeedRecycleListener;

public class QZoneLbsFeedAdapter extends QZoneBaseFeedAdapter {
    // The feed screen the adapter serves, for the callbacks and tasks of its items.
    public static QZoneBaseFeedActivity getFeedActivity(QZoneLbsFeedAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Returns the same activity field as getFeedActivity.
     */
    public static QZoneBaseFeedActivity getHostActivity(QZoneLbsFeedAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Returns the same activity field as getFeedActivity.
     */
    public static QZoneBaseFeedActivity getActivity(QZoneLbsFeedAdapter adapter) {
        return adapter.activity;
    }

    private AbsListView.RecyclerListener recyclerListener;

    /**
     * The list uses the widget ListView type, so the recycle listener is set on it directly.
     */
    public QZoneLbsFeedAdapter(QZoneBaseFeedActivity qzonemainservicefeedactivity, ListView listview) {
        super(qzonemainservicefeedactivity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        recyclerListener = new LbsFeedRecycleListener(this);
        // A null list leaves the listener unregistered.
        if (listview != null) {
            listview.setRecyclerListener(recyclerListener);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        AbsFeedView absfeedview;
        // A new view is created only when there is nothing to reuse and an activity to build it
        // with; with no view and no activity, absfeedview is null and getView returns null.
        if (view == null && activity != null) {
            activity.ensureElementClickListener();
            absfeedview = FeedComponentProxy.INSTANCE.getUiInterface().createFeedViewWithOptions(activity, activity.elementClickListener, true, true);
        } else {
            absfeedview = (AbsFeedView) view;
            if (activity != null) {
                absfeedview.setOnFeedElementClickListener(activity.elementClickListener);
            }
        }
        if (absfeedview == null) {
            absfeedview = null;
        } else {
            BusinessFeedData businessfeeddata = getFeedData(i);
            if (businessfeeddata != null && !businessfeeddata.hasCalculate) {
                businessfeeddata.preCalculate();
            }
            absfeedview.feedData = businessfeeddata;
            // The view passed is the one getView received, which is null for a newly created row.
            prefetchFeed(view, i, businessfeeddata);
            if (activity == null) {
                absfeedview = null;
            } else {
                // The header count is added so that item 0 under one header gets position 1.
                absfeedview.setFeedPosition(activity.getPullToRefreshListView().getListView().getHeaderViewsCount() + i);
                // Rebinding is skipped when there is no data, so the view keeps a null feedData.
                if (businessfeeddata != null) {
                    FeedComponentProxy.INSTANCE.getUiInterface().rebindFeedView(activity, absfeedview, businessfeeddata, false);
                }
            }
        }
        return absfeedview;
    }

    /**
     * Hands the view, position and data to a callback that the feed service runs as a task.
     */
    private void prefetchFeed(View view, int i, BusinessFeedData businessfeeddata) {
        QZoneFeedService.submitTask(new LbsFeedConfigCallback(this, view, i, businessfeeddata));
    }
}
