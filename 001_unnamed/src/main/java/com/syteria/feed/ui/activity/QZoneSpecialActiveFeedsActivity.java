/*
 * Shows a feed list under a clickable header view, on top of the shared base feed activity.
 * onCreate builds the layout, header and adapter, then registers event observers and posts a
 * refresh task to the Normal handler thread. The feed service is not created here:
 * getBaseFeedService returns null until setFeedService assigns one. A successful feed result sends
 * a broadcast that clears an unread count.
 */
package com.syteria.feed.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.broadcast.BroadcastManager;

import java.util.List;

import mqq.app.MobileQQ;

import unnamed.SpecialActiveFeedsRefreshTask;
import unnamed.SpecialActiveFeedsJumpClickListener;

public class QZoneSpecialActiveFeedsActivity extends QZoneBaseFeedActivity {
    private static final String TAG = QZoneSpecialActiveFeedsActivity.class.getSimpleName();
    public long feedId;
    private QZoneFeedService feedService;
    public View headerView;

    public QZoneSpecialActiveFeedsActivity() {
        // Class reference that keeps the verifier from pre-verifying this class
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Static accessors let code outside the class read or assign the private service and trigger a
     * delayed refresh.
     */
    public static QZoneFeedService getFeedService(QZoneSpecialActiveFeedsActivity activity) {
        return activity.feedService;
    }

    /**
     * It returns the service it stores, so a caller can assign and use the service in one
     * expression.
     */
    public static QZoneFeedService setFeedService(QZoneSpecialActiveFeedsActivity activity, QZoneFeedService service) {
        activity.feedService = service;
        return service;
    }

    public static void refreshByUin(QZoneSpecialActiveFeedsActivity activity, long delay) {
        activity.postRefreshDelayed(delay);
    }

    @Override
    public QZoneBaseFeedService getBaseFeedService() {
        return this.feedService;
    }

    @Override
    public String getFeedPageName() {
        return "key_special_new_friend_feed_refresh_last_timestamp";
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The list and adapter must exist before observers are registered and the refresh task is
        // posted.
        pauseFeedViews();
        registerEventObservers();
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new SpecialActiveFeedsRefreshTask(this));
    }

    @Override
    public void onDestroy() {
        if (this.adapter != null) {
            ((QZoneSpecialActiveFeedsAdapter) this.adapter).release();
        }
        // The service may still be null here, since only setFeedService assigns it.
        if (this.feedService != null) {
            this.feedService.release();
        }
        super.onDestroy();
    }

    @Override
    public void updateFeedList(List<BusinessFeedData> list, boolean z) {
        ((QZoneSpecialActiveFeedsAdapter) this.adapter).setData(list);
    }

    protected void pauseFeedViews() {
        setContentView(2130904914);
        initListView();
        // The header is inflated against the list for its layout parameters but not attached, then
        // added as a list header before setAdapter runs.
        this.headerView = LayoutInflater.from(this).inflate(2130905025, this.listView, false);
        this.headerView.setOnClickListener(new SpecialActiveFeedsJumpClickListener(this));
        this.listView.getListView().addHeaderView(this.headerView);
        // The list's empty view is turned off.
        this.listView.setEmptyEnabled(false);
        this.adapter = new QZoneSpecialActiveFeedsAdapter(this, this.listView.getListView());
        this.listView.getListView().setAdapter(this.adapter);
        setLeftButtonText(2131564109);
        setTitle("特别关心");
    }

    @Override
    public void onFeedResultHandled(QZoneResult qZoneResult) {
        // Only a non-null, successful result sends the clean-unread broadcast, with argument 2;
        // failures leave the count alone.
        if (qZoneResult != null && qZoneResult.getSucceed()) {
            BroadcastManager.getInstance().sendCleanUnreadCountBroadcast(2);
        }
    }

    @Override
    public void onFeedThumbClick(BusinessFeedData businessFeedData, int i, boolean z) {
        // The passed position is ignored; the base class always receives 8.
        super.onFeedThumbClick(businessFeedData, 8, z);
    }
}
