/*
 * Shows the relation feed in a list on top of the shared base feed activity. onCreate builds the
 * layout, list and footer first. It then takes the relation feed service, registers event
 * observers, attaches a QZoneRelationFeedAdapter and posts a refresh task to a background handler
 * thread. onDestroy releases the adapter and service before the base class tears down.
 */
package com.syteria.feed.ui.activity;

import android.annotation.TargetApi;
import android.os.Bundle;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.List;

import mqq.app.MobileQQ;

import unnamed.RelationFeedRefreshTask;
import com.syteria.R;

public class QZoneRelationFeedActivity extends QZoneBaseFeedActivity {
    private QZoneFeedService feedService;

    public QZoneRelationFeedActivity() {
        // Class reference that keeps the verifier from pre-verifying this class
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Static accessors expose the private service and the delayed refresh to code outside the
     * class.
     */
    public static QZoneFeedService getFeedService(QZoneRelationFeedActivity activity) {
        return activity.feedService;
    }

    public static void refreshByUin(QZoneRelationFeedActivity activity, long delay) {
        activity.postRefreshDelayed(delay);
    }

    @Override
    public QZoneBaseFeedService getBaseFeedService() {
        return this.feedService;
    }

    @Override
    public String getFeedPageName() {
        return "key_relation_feed_refresh_last_timestamp";
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout step must come first, because pauseFeedViews uses this.listView after
        // initListView has run.
        ensureMusicListener();
        pauseFeedViews();
    }

    @Override
    public void onDestroy() {
        // The adapter and service are released before the base class; either may be null if
        // onCreate did not reach them.
        if (this.adapter != null) {
            ((QZoneRelationFeedAdapter) this.adapter).release();
        }
        QZoneFeedService service = this.feedService;
        if (service != null) {
            service.release();
        }
        super.onDestroy();
    }

    private void pauseFeedViews() {
        this.feedService = QZoneFeedService.getRelationFeedService();
        registerEventObservers();
        this.adapter = new QZoneRelationFeedAdapter(this);
        this.listView.getListView().setAdapter(this.adapter);
        // The refresh is posted only after the adapter is attached, on the shared RealTime handler
        // thread.
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new RelationFeedRefreshTask(this));
    }

    @TargetApi(11)
    private void ensureMusicListener() {
        setContentView(2130904973);
        setTitle(2131565659);
        initListView();
        initFooterView(findViewById(R.id.whole_feed_footer));
        // Unlike the new-friend page, a footer is created up front.
        createFooter(true);
    }

    @Override
    public void updateFeedList(List<BusinessFeedData> list, boolean z) {
        ((QZoneRelationFeedAdapter) this.adapter).setData(list);
    }

    @Override
    public void onFeedThumbClick(BusinessFeedData businessFeedData, int i, boolean z) {
        // The passed position is ignored; the base class always receives 3.
        super.onFeedThumbClick(businessFeedData, 3, z);
    }
}
