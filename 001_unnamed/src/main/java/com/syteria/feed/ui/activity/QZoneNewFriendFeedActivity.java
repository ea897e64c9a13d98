/*
 * Shows either the new-friend feed or, when the launching intent asks for hot-feeds mode, the hot
 * feed, on top of the shared base feed activity. onCreate reads the intent extras first, because
 * hotFeedsMode picks both the title and the feed service. It then builds the layout and list,
 * creates the service and adapter, and finally posts a refresh task to a background handler
 * thread. Follow results that arrive as messages become toasts or follow-state updates, and
 * onDestroy releases the adapter and the service.
 */
package com.syteria.feed.ui.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Message;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.List;

import mqq.app.MobileQQ;

import unnamed.NewFriendFeedRefreshTask;
import com.syteria.R;

public class QZoneNewFriendFeedActivity extends QZoneBaseFeedActivity {
    private QZoneFeedService feedService;
    private String hotFeedsKey;
    public boolean hotFeedsMode;
    private boolean hotFeedsRefresh;

    /**
     * Static accessors expose private state and the delayed refresh to code outside this class.
     */
    public static QZoneFeedService getFeedService(QZoneNewFriendFeedActivity activity) {
        return activity.feedService;
    }

    public static void refreshByUin(QZoneNewFriendFeedActivity activity, long delay) {
        activity.postRefreshDelayed(delay);
    }

    @Override
    public QZoneBaseFeedService getBaseFeedService() {
        return this.feedService;
    }

    @Override
    public String getFeedPageName() {
        // The page name is a fixed key, distinct from the keys returned by the other feed
        // activities shown.
        return "key_new_friend_feed_refresh_last_timestamp";
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    public QZoneNewFriendFeedActivity() {
        // Class reference that keeps the verifier from pre-verifying this class
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // These defaults hold until onCreate reads the intent: normal mode, with hot-feed refresh
        // on.
        this.hotFeedsMode = false;
        this.hotFeedsRefresh = true;
    }

    public static boolean isHotFeedsRefresh(QZoneNewFriendFeedActivity activity) {
        return activity.hotFeedsRefresh;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Order matters: the mode must be known before the title and service are chosen, and
        // initListView runs before pauseFeedViews reads this.listView.
        showRecommendFriends();
        reportCombinedEditionClick();
        pauseFeedViews();
        ensureMusicListener();
    }

    @Override
    public void onDestroy() {
        // The adapter and service are released before the base class tears down; either may still
        // be null if onCreate did not reach them.
        if (this.adapter != null) {
            ((QZoneNewFriendFeedAdapter) this.adapter).release();
        }
        QZoneFeedService service = this.feedService;
        if (service != null) {
            service.release();
        }
        super.onDestroy();
    }

    @Override
    public void updateFeedList(List<BusinessFeedData> list, boolean z) {
        ((QZoneNewFriendFeedAdapter) this.adapter).setData(list);
    }

    private void pauseFeedViews() {
        if (this.hotFeedsMode) {
            this.feedService = QZoneFeedService.getHotFeedService();
        } else {
            this.feedService = QZoneFeedService.getNewFriendFeedService();
        }
        registerEventObservers();
        // The adapter gets the inner platform ListView so it can install its recycler hook.
        this.adapter = new QZoneNewFriendFeedAdapter(this, this.listView.getListView());
        this.listView.getListView().setAdapter(this.adapter);
    }

    @Override
    public void handleMessage(Message message) {
        // unpack may give null; in that case the follow case does nothing, and other codes go to
        // the base class.
        QZoneResult result = QZoneResult.unpack(message);
        switch (message.what) {
            case 1000112:
                if (result != null) {
                    // On failure, the result's message is shown when it is non-empty; otherwise a
                    // fixed fallback text is shown.
                    if (!result.getSucceed()) {
                        if (result.getMessage() != null && result.getMessage().length() > 0) {
                            showToast(result.getMessage());
                            return;
                        } else {
                            showToast("关注失败");
                            return;
                        }
                    }
                    // On success, the uin and follow flag come from the result bundle, defaulting
                    // to 0 and false.
                    updateFollowState(result.getBundle().getLong("uin", 0L), result.getBundle().getBoolean("isFollow", false));
                    return;
                }
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }

    private void ensureMusicListener() {
        // The refresh task runs on the shared RealTime handler thread, off the UI thread.
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new NewFriendFeedRefreshTask(this));
    }

    private void showRecommendFriends() {
        this.hotFeedsMode = getIntent().getBooleanExtra("hot_feeds_mode", false);
        if (this.hotFeedsMode) {
            // hot_feeds_refresh defaults to true; hotFeedsKey is only stored here.
            this.hotFeedsRefresh = getIntent().getBooleanExtra("hot_feeds_refresh", true);
            this.hotFeedsKey = getIntent().getStringExtra("hot_feeds_feedskey");
        }
    }

    @TargetApi(11)
    private void reportCombinedEditionClick() {
        setContentView(2130904973);
        setTitle(this.hotFeedsMode ? 2131564521 : 2131565658);
        initListView();
        // Pull-down refresh is turned off for this list.
        this.listView.setSupportPullDown(false);
        initFooterView(findViewById(R.id.whole_feed_footer));
    }

    @Override
    public void onFeedThumbClick(BusinessFeedData businessFeedData, int i, boolean z) {
        // The passed position is ignored; the base class always receives 9.
        super.onFeedThumbClick(businessFeedData, 9, z);
    }
}
