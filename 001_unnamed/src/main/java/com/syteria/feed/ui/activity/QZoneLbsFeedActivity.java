/*
 * Shows the feed for a location taken from the launch intent. onCreate first reads the coordinates
 * and event id, then builds the title bar, the list and a header row. After that it gets the LBS
 * feed service, attaches a QZoneLbsFeedAdapter and posts a refresh task to a handler thread.
 * doRefresh2 asks the service for feeds at the stored location and event id, updateFeedList hands
 * the results to the adapter, and onItemShown asks for the next page once a row halfway into the
 * page is shown. A header event fills the header row, and onDestroy releases the adapter and the
 * service before the base teardown.
 */
package com.syteria.feed.ui.activity;

import NS_MOBILE_FEEDS.s_gps;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.tencent.widget.AbsListView;

import java.util.List;

import mqq.app.MobileQQ;

import unnamed.LbsFeedRefreshTask;

public class QZoneLbsFeedActivity extends QZoneBaseFeedActivity {
    /**
     * The extra keys; readIntentExtras reads the same literal strings.
     */
    public static final String ALTITUDE_EXTRA = "localfeed_altitude";
    public static final String EVENT_ID_EXTRA = "lbsEventID";
    public static final String LATITUDE_EXTRA = "localfeed_latitude";
    public static final String LONGITUDE_EXTRA = "localfeed_longitude";
    /**
     * Created only when the activity has an intent, so it stays null otherwise.
     */
    private s_gps location;
    private CellTextView headerText;
    private AsyncImageView headerIcon;
    private View headerView;
    private TextView headerDesc;
    /**
     * Stays 0 when the intent has no event id, which hasNoEventId treats as none.
     */
    private long eventId;

    public QZoneLbsFeedActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public boolean hasNoEventId() {
        return this.eventId == 0;
    }

    @Override
    public boolean isImmersiveEnabled() {
        // initHeaderView sets the flag to true during onCreate.
        return this.immersiveEnabled;
    }

    @Override
    public void onLayoutSet() {
        // The null check on leftButton makes the lookups and button setup run only once, however
        // often the layout callback fires.
        if (this.leftButton == null) {
            this.contentLayout = ((ViewGroup)this.findViewById(2131369717));
            this.titleBarBackground = ((ViewGroup)this.findViewById(2131369715));
            this.shadowView = ((ViewGroup)this.findViewById(2131369716));
            this.disableHardwareAccel(this.contentLayout);
            this.initLeftButton(this.contentLayout);
            this.initRightButton(this.contentLayout);
            this.applyLeftText(this.getIntent());
        }
    }

    private void readIntentExtras() {
        Intent i = this.getIntent();
        if(i != null) {
            this.location = new s_gps();
            // Coordinates are read as ints, and each one defaults to 0 when it is missing.
            this.location.latitude = i.getIntExtra("localfeed_latitude", 0);
            this.location.longitude = i.getIntExtra("localfeed_longitude", 0);
            this.location.altitude = i.getIntExtra("localfeed_altitude", 0);
            this.eventId = i.getLongExtra("lbsEventID", 0);
        }

    }

    /**
     * The content view id and the title are set before initListView. The header is inflated
     * without a parent and is added only when the list and its inner ListView exist; otherwise it
     * is built but not shown.
     */
    private void initHeaderView() {
        this.immersiveEnabled = true;
        this.setLaterContentViewId(2130904965);
        this.setTitle("附近动态");
        this.initListView();
        this.setLeftButtonText(2131564109);
        this.createFooter(false);
        this.headerView = LayoutInflater.from(this).inflate(2130904880, null);
        this.headerText = (CellTextView)this.headerView.findViewById(2131369753);
        this.headerDesc = (TextView)this.headerView.findViewById(2131369754);
        this.headerIcon = (AsyncImageView)this.headerView.findViewById(2131369752);
        if(this.listView != null && this.listView.getListView() != null) {
            this.listView.getListView().addHeaderView(this.headerView);
        }

    }

    /**
     * Needs the header views from initHeaderView. The text line joins the icon URL string and the
     * title, with a null in either one turned into an empty string first; for example, a null icon
     * URL and the title "A" give "A", not "nullA".
     */
    private void bindHeader(Bundle data) {
        this.headerIcon.setAsyncImage(data.getString("headerPicUrl"));
        String iconUrl = data.getString("headerIconUrl");
        String title = data.getString("headerTitle");
        if(iconUrl == null) {
            iconUrl = "";
        }

        if(title == null) {
            title = "";
        }

        this.headerText.setText((CharSequence) (iconUrl + title));
        this.headerDesc.setText(data.getString("headerDesc"));
    }

    @Override
    public void onFeedScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The fade updates while the list is at its top or the last fade value is below 255; once
        // the list has scrolled past the top with the fade at 255, the update is skipped.
        if(firstVisibleItem <= 0 || this.lastFadePosition < 255) {
            this.updateScrollFade(view, CoverEnv.getFadeDistance());
        }

    }

    @Override
    public QZoneBaseFeedService getBaseFeedService() {
        return this.feedService;
    }

    @Override
    public String getFeedPageName() {
        // Returns no page name for this screen.
        return null;
    }

    @Override
    public void doRefresh2() {
        // Does nothing until onCreate has set the service. The empty string and the stored
        // location and event id are passed unchanged.
        if(this.feedService != null) {
            QZLog.log(this.logTag, 1, "doRefresh on LocalFeeds");
            this.feedService.refreshLbsFeeds(this.getServiceCallback(), "", this.location, this.eventId);
        }

    }

    @Override
    public void onItemShown(View view, int type, int position, BusinessFeedData feeddata) {
        super.onItemShown(view, type, position, feeddata);
        // All four checks must pass. For example, with a page size of 20, type 0 and position 10,
        // 10 - 0 equals 20 / 2, so the next page is requested, provided a refresh has finished and
        // the service reports more.
        if(this.feedService.isRefreshFinished() && this.feedService.getPageSize() > 0 && position - type == this.feedService.getPageSize() / 2 && this.feedService.hasMore()) {
            this.tryGetMore();
        }

    }

    @Override
    public void onEvent(Event event) {
        // For the header source, only what == 21 with a Bundle as the first parameter binds the
        // header; other events from that source are dropped, and events from other sources go to
        // the base class.
        if("lbs_feed_activity_lbs_event_header".equals(event.source.getName())) {
            if(event.what == 21 && event.params instanceof Object[]) {
                Object[] filters = (Object[]) event.params;
                if(filters.length > 0 && filters[0] instanceof Bundle) {
                    this.bindHeader((Bundle)filters[0]);
                }
            }
        } else {
            super.onEvent(event);
        }

    }

    /**
     * Ignores isFromAIO. The cast depends on onCreate having set a QZoneLbsFeedAdapter as the
     * adapter.
     */
    @Override
    public void updateFeedList(List<BusinessFeedData> data, boolean isFromAIO) {
        ((QZoneLbsFeedAdapter)this.adapter).setData(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.readIntentExtras();
        this.initHeaderView();
        // The service is set before observers are registered and before the adapter is built, and
        // the refresh task is posted last, so the adapter is attached before any refresh starts.
        this.feedService = QZoneFeedService.getLbsFeedService();
        this.registerEventObservers();
        this.adapter = new QZoneLbsFeedAdapter(this, this.listView.getListView());
        this.listView.getListView().setAdapter(this.adapter);
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new LbsFeedRefreshTask(this));
    }

    @Override
    public void onDestroy() {
        // The adapter and service are torn down before super.onDestroy runs, and each step is
        // skipped if its object was never created.
        if(this.adapter != null) {
            ((QZoneLbsFeedAdapter)this.adapter).release();
        }

        if(this.feedService != null) {
            this.feedService.destroy();
        }

        super.onDestroy();
    }

}
