/*
 * Shows the mood post list of one account. onCreate reads the owner's account number and nickname,
 * then sets up the layout, list view, footer and adapter. It next creates the feed service for
 * that owner, registers observers and posts a task to a handler thread. The base feed activity
 * gets its data through getBaseFeedService and hands results back through updateFeedList and
 * onFeedResultHandled. The static get and call methods let other classes reach the service, the
 * timestamp store and the toast.
 */
package com.syteria.homepage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.homepage.business.service.QzoneAppListService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import cooperation.qzone.util.PerfTracer;

import java.util.List;

import mqq.app.MobileQQ;

import unnamed.MoodListClickListener;
import unnamed.MoodListRefreshTask;
import com.syteria.R;

/**
 * 说说列表页
 */
public class QzoneMoodListActivity extends QZoneBaseFeedActivity {
    protected long ownerUin;
    protected String ownerNickname;
    private QzoneAppListService appListService;

    public QzoneMoodListActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // The write listener is built in the constructor, before onCreate, so it exists when the
        // title bar wires it up for the owner's own page.
        writeClickListener = new MoodListClickListener(this);
    }

    public static QzoneAppListService getAppListService(QzoneMoodListActivity activity) {
        return activity.appListService;
    }

    public static void callSaveRefreshTimestamp(QzoneMoodListActivity activity, long timestamp) {
        activity.saveRefreshTimestamp(timestamp);
    }

    public static void callShowToast(QzoneMoodListActivity activity, String message, int type) {
        activity.showToast(message, type);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        PerfTracer.traceStart("MoodList_onCreate");
        super.onCreate(savedInstanceState);
        // Must run before the layout setup, because the title bar's write button depends on
        // whether ownerUin is the logged-in account.
        readBundleArgs(savedInstanceState);
        PerfTracer.traceStart("MoodList_initUI");
        pauseFeedViews();
        PerfTracer.traceEndAndStart("MoodList_initUI", "MoodList_initData");
        showRecommendFriends();
        reportCombinedEditionClick();
        PerfTracer.traceEnd("MoodList_initData");
        PerfTracer.traceEnd("MoodList_onCreate");
    }

    private void readBundleArgs(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Saved state is read first, so a recreated activity keeps the account it showed before.
        if (savedInstanceState != null && savedInstanceState.containsKey("key_uin")) {
            ownerUin = savedInstanceState.getLong("key_uin");
            ownerNickname = savedInstanceState.getString("key_nickname");
        }
        // With no saved state and no key_uin extra, the logged-in account is used, so the page
        // shows the user's own posts and the write button.
        if (ownerUin == 0) {
            ownerUin = intent.getLongExtra("key_uin", LoginData.getInstance().getUin());
        }
        // The intent nickname is used only when saved state gave none or an empty one.
        if (ownerNickname == null || ownerNickname.length() == 0) {
            ownerNickname = intent.getStringExtra("key_nickname");
        }
    }

    /**
     * Sets up the layout, title bar, list view and footer, then creates the adapter with the inner
     * list view and attaches it.
     */
    private void pauseFeedViews() {
        setContentView(R.layout.mood_list_activity_layout);
        ensureMusicListener();
        initListView();
        listView.setActTAG("actFPSQZoneMoodList");
        initFooterView(findViewById(R.id.qz_moodlist_footer));
        createFooter(true);
        // The adapter installs its recycler listener on the list view it receives, so initListView
        // must have run first.
        adapter = new QzoneMoodListAdapter(this, listView.getListView());
        listView.getListView().setAdapter(adapter);
    }

    /**
     * Both branches set the same title; only when the owner is the logged-in account is the right
     * button shown as the write button.
     */
    private void ensureMusicListener() {
        if (ownerUin != LoginData.getInstance().getUin()) {
            setTitle("说说");
        } else {
            setTitle("说说");
            rightButton.setOnClickListener(writeClickListener);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("写说说");
        }
    }

    /**
     * Creates the feed service for ownerUin that getBaseFeedService returns; before this runs that
     * method returns null.
     */
    private void showRecommendFriends() {
        appListService = QzoneAppListService.createShuoShuoService(ownerUin);
        registerEventObservers();
    }

    // runs the task on the real-time handler thread
    private void reportCombinedEditionClick() {
        // Posted last in onCreate, after the feed service and observers are in place.
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").postTask(new MoodListRefreshTask(this));
    }

    public View.OnClickListener writeClickListener;

    @Override
    public void onFeedResultHandled(QZoneResult result) {
        // The footer shows the same no-more message whether the result is null, failed, or brought
        // new items.
        if (result != null) {
            if (result.getSucceed() && result.getNewCnt() == 0) {
                showFooterMessage(R.string.pullview_mood_no_more);
            } else {
                showFooterMessage(R.string.pullview_mood_no_more);
            }
        } else {
            showFooterMessage(R.string.pullview_mood_no_more);
        }
    }

    /**
     * Stores the time of the last refresh under this page's name for the current account, where
     * getLastUpdateTime reads it back.
     */
    private void saveRefreshTimestamp(long timestamp) {
        // The key uses the page name and the logged-in account, not ownerUin, so every mood list
        // opened by one account shares a single timestamp.
        LocalConfig.putLongForUin(getFeedPageName(), timestamp, LoginData.getInstance().getUin());
    }

    @Override
    public String getFeedPageName() {
        return "key_home_page_mood_refresh_last_timestamp";
    }

    @Override
    protected void onResume() {
        super.onResume();
        PerfTracer.traceActivityResume(this);
    }

    /**
     * The adapter is released first, then the base class finishes destroying the activity.
     */
    @Override
    public void onDestroy() {
        //onDestory时调用adapter的释放操作。
        if (adapter != null) {
            ((QzoneMoodListAdapter) adapter).release();
        }
        super.onDestroy();
    }

    @Override
    public QZoneBaseFeedService getBaseFeedService() {
        return appListService;
    }

    @Override
    public void updateFeedList(List<BusinessFeedData> list, boolean hasMore) {
        // Every item is tagged with feed type 4099 before the adapter sees it; a null or empty
        // list skips the loop and is still passed on.
        if (list != null && !list.isEmpty()) {
            for (BusinessFeedData feedData : list) {
                feedData.feedType = 4099;
            }
        }

        if (adapter != null) {
            ((QzoneMoodListAdapter) adapter).setFeedList(list);
        }
    }

    @Override
    public void onFeedThumbClick(BusinessFeedData feedData, int Location, boolean isFullView) {
        // The caller's location is dropped and 10 is always passed to the base class.
        super.onFeedThumbClick(feedData, 10, isFullView);
    }
}
