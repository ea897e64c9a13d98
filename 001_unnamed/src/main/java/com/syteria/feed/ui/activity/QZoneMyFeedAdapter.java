/*
 * Binds each row of a feed list to a reusable feed view and hooks view recycling. getView takes
 * the item for a position and creates or reuses an AbsFeedView wired to the owning activity's
 * element click listener. It then prepares and binds the item and fires the per-row reports. Rows
 * whose operation info has not yet reported exposure also send a message to the activity's
 * handler. The constructor forwards the platform list's scrap-heap callbacks to a
 * MyFeedRecycleListener built around this adapter.
 */
package com.syteria.feed.ui.activity;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.tencent.widget.AbsListView;
import com.tencent.widget.ListView;

import mqq.app.MobileQQ;

import unnamed.MyFeedRecycleListener;

public class QZoneMyFeedAdapter extends QZoneBaseFeedAdapter {
    private AbsListView.RecyclerListener recyclerListener;

    public QZoneMyFeedAdapter(QZoneMyFeedActivity feedActivity, android.widget.ListView listView) {
        super(feedActivity);
        // Class reference that keeps the verifier from pre-verifying this class
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // The platform ListView accepts only its own RecyclerListener type, so an anonymous
        // listener forwards each scrap-heap callback to this one; with a null listView no
        // recycling hook is installed.
        this.recyclerListener = new MyFeedRecycleListener(this);
        if (listView != null) {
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
        BusinessFeedData item = getFeedData(i);
        if (view == null) {
            this.activity.ensureElementClickListener();
            feedView = FeedComponentProxy.INSTANCE.getUiInterface().createFeedViewWithOptions(this.activity, this.activity.elementClickListener, false, true);
        } else {
            feedView = (AbsFeedView) view;
            feedView.setOnFeedElementClickListener(this.activity.elementClickListener);
        }
        // Items are pre-calculated only while hasCalculate is false; a null item skips this and
        // the later binding steps, leaving feedData null.
        if (item != null && !item.hasCalculate) {
            item.preCalculate();
        }
        feedView.feedData = item;
        // The row's view tag holds the adapter position i as an Integer.
        feedView.setTag(Integer.valueOf(i));
        // The feed position counts the list's header views: with 2 headers, position 3 becomes 5.
        feedView.setFeedPosition(this.activity.getPullToRefreshListView().getListView().getHeaderViewsCount() + i);
        if (item != null) {
            FeedComponentProxy.INSTANCE.getUiInterface().updateFeedView(feedView, item, true);
        }
        // This click report runs on every bind of such a row, not once per item.
        if (item != null && item.getFeedCommInfo() != null && item.getFeedCommInfo().appId == 7002) {
            ClickReport.report("", "", "", true, new String[]{"31", "1"});
        }
        if (item != null && item.getFeedCommInfo() != null && (item.getFeedCommInfo().needQbossReport() || item.getFeedCommInfo().needAdvReport())) {
            QBossReportManager.getInstance().reportExposure(item.getOperationInfo().qbossTrace, null);
        }
        // The flag is set to 1 before the message is sent, so later binds of the same item send no
        // further message.
        if (item != null && item.getOperationInfo() != null && item.getOperationInfo().hasReportExposure == 0) {
            item.getOperationInfo().hasReportExposure = 1;
            if (item != null && item.getFeedCommInfo().needAdvReport()) {
                Message message = Message.obtain();
                message.what = 2;
                // arg1 subtracts the header count from i: with 2 headers, position 3 gives 1.
                message.arg1 = i - this.activity.getPullToRefreshListView().getListView().getHeaderViewsCount();
                message.obj = item;
                this.activity.getHandler().sendMessage(message);
            }
        }
        feedView.setAlpha(255);
        return feedView;
    }
}
