/*
 * Runs the friend feed screen: it builds its views from a preloaded content view, loads feed data
 * once the app runtime is ready, and turns handler messages, bus events and feed results into
 * banners on TopBannerManager, HotBannerManager or the feeds header. Periodic work (feed alert
 * checks, visit notifications, float cover checks, an auto refresh message) is posted to named
 * handler threads and is re-armed in onResume, cleared in onPause and torn down in onDestroy. A
 * toolbar panel is inflated lazily from a ViewStub and is opened and closed by rotating the
 * loading image and animating the panel. The scroll position and the resume and refresh timestamps
 * live in static fields, so a later instance of the screen can restore or compare against them.
 * Public static accessors give helper tasks and listeners in the unnamed package access to private
 * fields and methods.
 */
package com.syteria.feed.ui.activity;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.app.ResourcePreloader;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.component.banner.NetStateCheckBanner;
import com.syteria.component.banner.QZDownloadBanner;
import com.syteria.component.banner.manager.HotBannerManager;
import com.syteria.component.banner.manager.TopBannerManager;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import cooperation.qzone.QzoneLbsConfig;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.business.service.QZoneVisitNotifyService;
import com.syteria.firecracker.FireCrackerWidget;
import com.syteria.floatobject.business.model.FloatCacheData;
import com.syteria.floatobject.ui.FloatItemView;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.hdasync.HdAsync;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.network.report.ClickReport;
import com.syteria.network.ttt.TTTBigDataReport;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.MedalBannerInfo;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.ui.activity.PublishBoxForTitle;
import com.syteria.share.ThirdPartShareLogic;
import com.syteria.feed.business.service.QZoneFeedAlertService;
import com.syteria.util.AccessibilityUtils;
import com.syteria.util.LocalPhotoRecommendManager;
import com.syteria.util.PerformanceUtil;
import com.syteria.util.QZLog;
import com.syteria.util.SystemTools;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.QZoneUrlCommUtils;
import com.syteria.widget.QZoneFeedsHeader;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.widget.QzoneGuideBubbleHelper;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.QQBrowserDelegationActivity;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.util.Pair;
import com.tencent.widget.AbsListView;
import com.tencent.widget.XListView;

import common.config.service.QzoneConfig;

import cooperation.qzone.QUA;
import cooperation.qzone.util.PerfTracer;
import cooperation.qzone.util.QZoneLogTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.CallQzoneWnsTask;
import unnamed.FeedBannerUpdateTask;
import unnamed.LocalPhotoEventListener;
import unnamed.SignInSubmitReceiver;
import unnamed.FeedActivityEnsureTask;
import unnamed.FeedConfigReportTask;
import unnamed.FeedBusinessDataTask;
import unnamed.FacadePreloadTask;
import unnamed.FeedIntentTask;
import unnamed.FeedRefreshTask;
import unnamed.ToolBarCloseClickListener;
import unnamed.FeedLongClickListener;
import unnamed.PanelAnimationListener;
import unnamed.FeedTouchListener;
import unnamed.ShuoshuoPlusClickListener;
import unnamed.JumpUrlClickListener;
import unnamed.BackgroundTaskClickListener;
import unnamed.PublishMoodClickListener;
import unnamed.FeedLongClickNoOpListener;
import unnamed.LiveVideoClickListener;
import unnamed.FeedUpdateTask;
import unnamed.PlusUnionUpdateTask;
import unnamed.FeedToolbarClickListener;
import unnamed.LbsLocationTask;
import unnamed.FeedAlertTask;
import unnamed.VisitNotifyTask;
import unnamed.FeedListUpdatedTask;
import unnamed.ListPositionRestoreTask;
import unnamed.FloatCoverTask;
import unnamed.PublishCameraLongClickListener;
import unnamed.DelayedShowTask;
import unnamed.LaunchReportTask;
import unnamed.CreditBannerAsyncAction;
import unnamed.CreditLevelAsyncAction;
import unnamed.BannerRefreshTask;

/**
 * Each static access*, get*, set* and invoke* method below takes the activity as its first
 * argument, so helpers holding only a reference can reach private state; the set variants return
 * the value they stored, the same way a Java assignment expression does.
 */
public class QZoneFriendFeedActivity extends QZoneBaseFeedActivity {
    private static final int LIVE_LAUNCH_DELAY_MS = 3000;
    private static final float TOOLBAR_TRANSLATE_FROM = -66.0F;
    private static final float TOOLBAR_TRANSLATE_TO = -20.0F;
    /**
     * Static, so the value outlives one instance: onCreate sets it to the current time and
     * scheduleTimedRefresh moves it forward each time it posts the feed alert task at once.
     */
    private static long lastResumeTime;
    /**
     * Static partner of lastResumeTime for the visit notify task; it only moves forward when
     * refreshIntervalSec is nonzero and the interval has passed.
     */
    private static long lastRefreshTime;
    /**
     * Seconds between visit notify runs, taken from QZoneVisitNotifyService when message 1000097
     * succeeds; while it is 0, scheduleTimedRefresh does not schedule alertRefreshTask at all.
     */
    private int refreshIntervalSec;
    static final int REQUEST_TYPE_FEED = 2;
    /**
     * Created lazily by initAdapter or onNewIntent when the intent is a third-party share intent;
     * most code paths check it for null first.
     */
    private ThirdPartShareLogic thirdPartShareLogic;
    public boolean topRefreshEnabled = true;
    private View anchorView;
    /**
     * Created at most once by initFireCracker; it collapses or expands as applyFadeAlpha reports
     * the title bar alpha, and is destroyed in onDestroy.
     */
    private FireCrackerWidget fireCrackerWidget;
    /**
     * Both this and panelLayout stay null until initToolBarViews inflates the ViewStub, so code
     * that shows or hides the panel must call initToolBarViews first or check for null.
     */
    private RelativeLayout toolBar;
    private RelativeLayout panelLayout;
    private TranslateAnimation translateAnimation;
    /**
     * Loaded together with fadeOutAnimation in initToolBarViews and given the same
     * PanelAnimationListener, so hideToolBar can only run after the toolbar was inflated.
     */
    private Animation slideOutAnimation;
    private Animation fadeOutAnimation;
    /**
     * Built on first use by the rotate helpers and reused; the open and close rotations mirror
     * each other between 0 and -45 degrees.
     */
    RotateAnimation rotateOpenAnimation;
    RotateAnimation rotateCloseAnimation;
    /**
     * Set by initAdapter; ensureAdapterInit checks it so the adapter is built once, on the first
     * handled message or event, and isListReady reports it.
     */
    boolean dataReady = false;
    boolean pendingAnimFlag = false;
    public static String CLASS_TAG = QZoneFriendFeedActivity.class.getSimpleName();
    public static String LOG_TAG = QZoneLogTags.TAG_FEED + CLASS_TAG;

    private PublishBoxForTitle publishBox;
    public QZoneFeedsHeader feedsHeader;
    private QZoneFeedService feedService2;

    private FloatItemView floatItemView;
    private BroadcastReceiver signInReceiver;
    private long launchTime;
    private boolean newFlag;
    private boolean newFlagSaved;

    /**
     * Written in onDestroy from the first visible child and cleared by updateFeedList when asked
     * to scroll to the top; while it is nonzero and newFlag is false, updateFeedList posts
     * ListPositionRestoreTask.
     */
    public static int savedScrollPosition;
    public static int savedScrollOffset;
    public static int feedTopPosition;
    public static int feedTopOffset;
    /**
     * Guards ensureInitialized so DelayedShowTask is posted only after the first feed list update.
     */
    private boolean initialized;
    /**
     * Becomes true on the first window focus; onResume schedules the float cover task only after
     * that, and volatile lets reads from other threads see the change.
     */
    private volatile boolean focusHandled;

    Runnable pendingRunnable;

    {
        // When the flag is set, naming the MobileQQ class makes the runtime load it as each
        // instance is built; the returned name is discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * true when the user left the page through the home key or a similar action
     */
    private boolean userLeftFlag;

    public QZoneFriendFeedActivity() {
    }

    // Accessors used by the helper classes in the unnamed package.
    public static int accessRefreshIntervalSec(QZoneFriendFeedActivity activity) {
        return activity.refreshIntervalSec;
    }

    public static long accessLaunchTime(QZoneFriendFeedActivity activity) {
        return activity.launchTime;
    }

    /**
     * Returns its argument so a caller can store and use the value in one expression.
     */
    public static long accessSetLaunchTime(QZoneFriendFeedActivity activity, long launchTime) {
        activity.launchTime = launchTime;
        return launchTime;
    }

    public static RelativeLayout accessToolBar(QZoneFriendFeedActivity activity) {
        return activity.toolBar;
    }

    public static QZoneFeedService accessFeedService(QZoneFriendFeedActivity activity) {
        return activity.feedService2;
    }

    public static FloatItemView accessFloatItemView(QZoneFriendFeedActivity activity) {
        return activity.floatItemView;
    }

    public static FloatItemView accessSetFloatItemView(QZoneFriendFeedActivity activity, FloatItemView floatItemView) {
        activity.floatItemView = floatItemView;
        return floatItemView;
    }

    public static QZonePullToRefreshListView accessListView(QZoneFriendFeedActivity activity) {
        return activity.listView;
    }

    public static void accessInitPublishBox(QZoneFriendFeedActivity activity) {
        activity.initPublishBox();
    }

    public static void accessPostRefreshDelayed(QZoneFriendFeedActivity activity, long delay) {
        activity.postRefreshDelayed(delay);
    }

    public static void accessShowTip(QZoneFriendFeedActivity activity, String text, int type) {
        activity.showTip(text, type);
    }

    public static void accessShowLocalPhotoBanner(QZoneFriendFeedActivity activity, ArrayList groups) {
        activity.showLocalPhotoBanner(groups);
    }

    /**
     * The local photo banner for the photo event groups of the recommend manager's last check,
     * built as showLocalPhotoBanner builds it; null when the check found none.
     */
    public static BannerStruct getLocalPhotoBanner(QZoneFriendFeedActivity activity) {
        // Reads the groups from the recommend manager's last check instead of taking them as an
        // argument, so the result follows whatever that check stored.
        ArrayList<LocalPhotoEventGroupCacheData> groups = LocalPhotoRecommendManager.getInstance().getEventGroups();
        if (groups == null || groups.isEmpty()) {
            return null;
        }
        BannerStruct banner = new BannerStruct();
        banner.photoEventGroups = groups;
        // Type 5 with index 3 and the cover alpha as visibility mask match showLocalPhotoBanner,
        // but nothing is reported or posted; the caller decides what to do with the banner.
        banner.bannerType = 5;
        banner.bannerIndex = 3;
        banner.visibilityMask = activity.getFailureCode();
        return banner;
    }

    public static boolean accessNewFlag(QZoneFriendFeedActivity activity) {
        return activity.newFlag;
    }

    /**
     * onResume reads isVisible: when true it refreshes the list at once and then clears the flag,
     * so one set triggers one refresh.
     */
    public static boolean accessSetVisible(QZoneFriendFeedActivity activity, boolean visible) {
        activity.isVisible = visible;
        return visible;
    }

    public static QZonePullToRefreshListView accessPullToRefreshListView(QZoneFriendFeedActivity activity) {
        return activity.listView;
    }

    public static void accessLoadAllData(QZoneFriendFeedActivity activity) {
        activity.loadAllData();
    }

    public static void accessShowErrorTip(QZoneFriendFeedActivity activity, String text, int type) {
        activity.showErrorTip(text, type);
    }

    public static boolean accessIsListReady(QZoneFriendFeedActivity activity) {
        return activity.isListReady();
    }

    public static boolean accessSetNewFlag(QZoneFriendFeedActivity activity, boolean newFlag) {
        activity.newFlag = newFlag;
        return newFlag;
    }

    public static void accessRegisterSignInReceiver(QZoneFriendFeedActivity activity) {
        activity.registerSignInReceiver();
    }

    public static void accessShowVipReminder(QZoneFriendFeedActivity activity) {
        activity.showVipReminder();
    }

    public static void accessInitData(QZoneFriendFeedActivity activity) {
        activity.initData();
    }

    public static void accessHideToolBar(QZoneFriendFeedActivity activity) {
        activity.hideToolBar();
    }

    public static void accessUpdateListView(QZoneFriendFeedActivity activity) {
        activity.updateListView();
    }

    // Accessors under the names the helper tasks and listeners call.
    public static QZoneFeedService getFeedService(QZoneFriendFeedActivity activity) {
        return activity.feedService2;
    }

    public static void invokeInitData(QZoneFriendFeedActivity activity) {
        activity.initData();
    }

    public static boolean isNewFlag(QZoneFriendFeedActivity activity) {
        return activity.newFlag;
    }

    public static boolean setNewFlag(QZoneFriendFeedActivity activity, boolean newFlag) {
        activity.newFlag = newFlag;
        return newFlag;
    }

    public static void invokeRefreshAt(QZoneFriendFeedActivity activity, long delay) {
        activity.postRefreshDelayed(delay);
    }

    /**
     * A pull refresh from a helper goes straight to refreshFeed, without the delay path of
     * invokeRefreshAt.
     */
    public static void invokeOnPullRefresh(QZoneFriendFeedActivity activity) {
        activity.refreshFeed();
    }

    public static long getLaunchTime(QZoneFriendFeedActivity activity) {
        return activity.launchTime;
    }

    public static long setLaunchTime(QZoneFriendFeedActivity activity, long launchTime) {
        activity.launchTime = launchTime;
        return launchTime;
    }

    public static void invokeRegisterSignIn(QZoneFriendFeedActivity activity) {
        activity.registerSignInReceiver();
    }

    public static void invokeShowVipReminder(QZoneFriendFeedActivity activity) {
        activity.showVipReminder();
    }

    public static void invokeInitPublishBox(QZoneFriendFeedActivity activity) {
        activity.initPublishBox();
    }

    public static RelativeLayout getToolBar(QZoneFriendFeedActivity activity) {
        return activity.toolBar;
    }

    /** The toolbar panel over the list is closed. */
    public static void invokeHideOverlay(QZoneFriendFeedActivity activity) {
        activity.hideToolBar();
    }

    public static QZonePullToRefreshListView getListView(QZoneFriendFeedActivity activity) {
        return activity.listView;
    }

    public static FloatItemView getFloatItemView(QZoneFriendFeedActivity activity) {
        return activity.floatItemView;
    }

    public static FloatItemView setFloatItemView(QZoneFriendFeedActivity activity, FloatItemView floatItemView) {
        activity.floatItemView = floatItemView;
        return floatItemView;
    }

    public static void invokeShowAlert(QZoneFriendFeedActivity activity, ArrayList<LocalPhotoEventGroupCacheData> groups) {
        activity.showLocalPhotoBanner(groups);
    }

    /** The toolbar's 说说 entry: opens the mood page (refer and publisher source as given). */
    public static void invokeShowTip(QZoneFriendFeedActivity activity, String refer, int publisherSource) {
        activity.openPublishMood(refer, publisherSource);
    }

    /** The publish button's long press: opens the photo publisher (refer and publisher source as given). */
    public static void invokeShowBanner(QZoneFriendFeedActivity activity, String refer, int publisherSource) {
        activity.openPublishPhoto(refer, publisherSource);
    }

    public static boolean setSignInSubmitted(QZoneFriendFeedActivity activity, boolean submitted) {
        activity.signInSubmitted = submitted;
        return submitted;
    }

    public static int getRefreshInterval(QZoneFriendFeedActivity activity) {
        return activity.refreshIntervalSec;
    }

    /** The third-party share of this screen; null unless the screen was opened with a share intent. */
    public static ThirdPartShareLogic getThirdPartShareLogic(QZoneFriendFeedActivity activity) {
        return activity.thirdPartShareLogic;
    }

    /** Set once the sign-in broadcast ("SignInSbumited") arrived. */
    private boolean signInSubmitted;
    /** Visit-notify requests sent by the periodic task since start. */
    public static int pendingAdCount;
    /** Feed alert checks sent by the periodic task since start. */
    public static int pendingBannerCount;
    /** Name of this page in click records. */
    public final String pageName = CLASS_TAG;

    /** The sheet the feed menu button opened, while it is kept. */
    private com.tencent.widget.ActionSheet feedMenuSheet;

    /** The account the screen shows: the logged-in user. */
    public static LoginData getAccountInfo(QZoneFriendFeedActivity activity) {
        return LoginData.getInstance();
    }

    public static com.tencent.widget.ActionSheet getActionSheet(QZoneFriendFeedActivity activity) {
        return activity.feedMenuSheet;
    }

    public static void setActionSheet(QZoneFriendFeedActivity activity, com.tencent.widget.ActionSheet sheet) {
        activity.feedMenuSheet = sheet;
    }

    /** The title shows the publish queue's state again (publishing, pending or nothing). */
    public static void invokeRefreshTitle(QZoneFriendFeedActivity activity) {
        activity.updatePublishStatus();
    }

    /** Whether the toolbar panel is open over the list. */
    public static boolean invokeIsOverlayShown(QZoneFriendFeedActivity activity) {
        return activity.toolBar != null && activity.toolBar.getVisibility() == View.VISIBLE;
    }

    /** The list shows the given feeds, keeping its scroll position. */
    public void refreshFeedList(List<BusinessFeedData> feeds) {
        // Passing false leaves savedScrollPosition untouched, so updateFeedList may still restore
        // the saved position.
        updateFeedList(feeds, false);
    }

    /** The list jumps to the given feed position, on the UI thread (handler-thread tasks call this). */
    public void scrollToPosition(final int position) {
        // runOnUiThread runs the code at once when already on the UI thread and posts it
        // otherwise; the null checks run at that later time, because the list may be gone by then.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listView != null && listView.getRefreshableView() != null) {
                    listView.getRefreshableView().setSelection(position);
                }
            }
        });
    }

    protected boolean isSubPage() {
        return false;
    }

    public boolean isTopRefreshEnabled() {
        return topRefreshEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This span ends at the traceSwitch below, which opens the onCreate-to-window-focus span
        // that onWindowFocusChanged closes.
        PerfTracer.traceStart("FriendFeed_onCreate");
        super.onCreate(savedInstanceState);

        // Both static timestamps start at the same moment, so the first scheduleTimedRefresh call
        // usually sees a short elapsed time and posts its tasks delayed rather than at once.
        lastResumeTime = System.currentTimeMillis();
        lastRefreshTime = lastResumeTime;

        // parseIntent must run first so launchTime and newFlag are set before data arrives;
        // initViews then builds listView and feedsHeader, which initAdapter dereferences on the
        // first handled message.
        parseIntent();
        initViews();

        if (QZLog.isLoggable()) {
            QZLog.log("qzone_launch", 2, "--QzoneFriendFeedActivity onCreate--feed preloaded is ready:" + ResourcePreloader.isFeedPreloaded());
        }

        // Data loads here only when both the runtime and the preloaded feed are ready; otherwise
        // this method does not call initData, and the accessInitData and invokeInitData accessors
        // are the remaining ways in.
        if (isRuntimeReady() && ResourcePreloader.isFeedPreloaded()) {
            initData();
        }

        PerfTracer.traceSwitch("FriendFeed_onCreate", "FriendFeed_onCreate2WindowFocus");
    }

    private void registerPhotoSettingReceiver() {
        // post the background task with a random delay of 5 to 20 seconds
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").postDelayed(backgroundTask, (int) (Math.random() * 15000.0) + 5000);
    }

    /**
     * One CallQzoneWnsTask instance shared by every activity instance, since the field is static.
     */
    private static Runnable backgroundTask = new CallQzoneWnsTask();

    protected boolean isLatecyWaitRuntime() {
        return true;
    }

    /**
     * Despite its name, this sets up the title bar's left button: its text, its spoken description
     * and a long-click listener; a null leftButton is skipped.
     */
    protected void pauseFeedViews() {
        if (leftButton != null) {
            leftButton.setText(2131564111);
            leftButton.setContentDescription(AccessibilityUtils.describeButton("返回动态"));
            leftButton.setOnLongClickListener(new FeedLongClickListener(this));
        }
    }

    /**
     * The loading view doubles as the toolbar toggle: its click and long-click listeners are set
     * here, and showToolBar and hideToolBar swap its description between two strings.
     */
    private void initLoadingView() {
        showLoadingImage();
        loadingView.setFocusable(true);
        loadingView.setContentDescription(getResources().getString(2131564427));
        setLoadingWord(getResources().getString(2131564427));
        loadingImage.setImageResource(2130843490);
        loadingImage.setMaxHeight((int) getResources().getDimension(2131232274));
        loadingImage.setVisibility(View.VISIBLE);
        loadingView.setOnClickListener(new FeedToolbarClickListener(this));
        loadingView.setOnLongClickListener(new PublishCameraLongClickListener(this));
        disableHardwareAccel(loadingView);
    }

    /**
     * Runs once, through ensureAdapterInit; dataReady is set only at the end, after the adapter is
     * bound and the header data request is made.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initAdapter() {
        listView.setActTAG("actFPSQZoneFriendFeed");
        adapter = new QZoneFriendFeedAdapter(this, listView.getRefreshableView());

        listView.getRefreshableView().setAdapter(adapter);

        // A share intent found at creation is only marked as needing a share here;
        // onWindowFocusChanged carries it out once the window has focus.
        if (ThirdPartShareLogic.isThirdPartyIntent(getIntent())) {
            if (thirdPartShareLogic == null) {
                thirdPartShareLogic = new ThirdPartShareLogic();
            }
            thirdPartShareLogic.setNeedShare(true);
            thirdPartShareLogic.setShareIntent(getIntent());
        }

        refreshHeaderData();
        dataReady = true;
    }

    private void refreshHeaderData() {
        // False here versus true in onRefreshStart, which reloads the header when a list refresh
        // begins.
        feedsHeader.loadHeaderData(false);
    }

    /**
     * Called at the top of handleMessage and onEvent, so whichever arrives first builds the
     * adapter.
     */
    private void ensureAdapterInit() {
        if (!dataReady) {
            initAdapter();
        }
    }

    /**
     * The content view comes from ResourcePreloader rather than being inflated here;
     * initFeedsHeader must follow initListView because the header attaches to listView.
     */
    private void initViews() {
        PerfTracer.traceStart("FriendFeed_initUI");
        View viewLayout = ResourcePreloader.getInstance().getContentView(this);
        setLaterContentView(viewLayout);

        setTitle(2131565657);
        pauseFeedViews();

        initLoadingView();
        initListView();

        initFeedsHeader();
        PerfTracer.traceEnd("FriendFeed_initUI");
    }

    /** The title bar's background layout, whose transparency follows the cover. */
    public View getTitleBar() {
        return titleBarBackground;
    }

    /** The friend feed's own title bar, built from the content view once it is in place. */
    @Override
    public void onLayoutSet() {
        if (leftButton != null) {
            return;
        }
        contentLayout = (ViewGroup) findViewById(2131369717);
        titleBarBackground = (ViewGroup) findViewById(2131369715);
        shadowView = (ViewGroup) findViewById(2131369716);

        disableHardwareAccel(contentLayout);
        initLeftButton(contentLayout);
        initRightButton(contentLayout);
        applyLeftText(getIntent());
    }

    @Override
    public void applyOpaqueTitle() {
        super.applyOpaqueTitle();
        if (loadingImage != null) {
            loadingImage.setImageResource(2130843490);
        }
        updatePublishStatus();
    }

    @Override
    public void applyTransparentTitle() {
        super.applyTransparentTitle();
        if (loadingImage != null) {
            loadingImage.setImageResource(2130843491);
        }
        updatePublishStatus();
    }

    /**
     * While publishing, the loading icon shows; otherwise a nonzero pending count shows the static
     * icon. With neither, and when publishBox is still null, the icon is left as it was.
     */
    private void updatePublishStatus() {
        if (publishBox != null) {
            if (QZonePublishQueue.getInstance().isPublishing()) {
                publishBox.showLoadingIcon();
            } else if (QZonePublishQueue.getInstance().getPendingCount() != 0) {
                publishBox.showStaticIcon();
            }
        }
    }

    @Override
    public void onFeedScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        TopBannerManager.getInstance(this).onListScroll();

        if (feedsHeader != null) {
            feedsHeader.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // The fade updates while the first item is at the top or the fade has not yet reached 255;
        // with firstVisibleItem 3 and lastFadePosition 255, the update is skipped.
        if (firstVisibleItem <= 0 || lastFadePosition < 255) {
            updateScrollFade(view, CoverEnv.getCoverHeight());
        }
    }

    @Override
    public void onPreRefresh() {
        if (feedsHeader != null) {
            feedsHeader.startBackgroundLoad();
        }
    }

    @Override
    public void onPostRefresh() {
        if (floatItemView != null && floatItemView.floatData != null && !PerformanceUtil.isFloatStandard()) {
            destroyFloatItem();
        }
    }

    @Override
    public void onScrollRangeChanged(int first, int vsibleCount, int previousVisibleCount, int totalItemCount) {
        if (feedsHeader != null) {
            feedsHeader.onListOffsetChanged(first, vsibleCount, previousVisibleCount, totalItemCount);
        }
    }

    @Override
    public void onPostInit() {
        if (feedsHeader != null) {
            feedsHeader.initHeaderViews();
        }
    }

    private void initFeedsHeader() {
        PerfTracer.traceStart("FriendFeed_initHeader");
        feedsHeader = new QZoneFeedsHeader(this);
        feedsHeader.attachListView(listView);
        PerfTracer.traceEnd("FriendFeed_initHeader");
    }

    /**
     * Posted on the activity handler, so DelayedShowTask runs after the current list update
     * returns.
     */
    private void postHeaderUpdate() {
        getHandler().post(new DelayedShowTask(this));
    }

    private void ensureInitialized() {
        if (!initialized) {
            initialized = true;
            postHeaderUpdate();
        }
    }

    /**
     * The field names are crossed: feedRefreshTask runs a FeedAlertTask and alertRefreshTask runs
     * a VisitNotifyTask. Both run on BackGround_HandlerThread, are rescheduled by
     * scheduleTimedRefresh and are removed in onPause.
     */
    private Runnable feedRefreshTask = new FeedAlertTask(this);
    private Runnable alertRefreshTask = new VisitNotifyTask(this);

    /**
     * Each post is preceded by removeTask, so a second copy is not queued beside one that is still
     * pending.
     */
    private void loadAllData() {
        // Steps in order: visit notify task, fire cracker widget, top banner 3, local photo check,
        // auto refresh timer, the two async credit actions, launch report, float cover check, the
        // random delayed background task and the live guide bubble.
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(alertRefreshTask);
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(alertRefreshTask);
        initFireCracker();
        TopBannerManager.getInstance(this).getBanner(3);
        ensureMusicListener();
        scheduleAutoRefresh();
        loadAsyncData();
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new LaunchReportTask(this));
        scheduleRefreshDelayed();
        registerPhotoSettingReceiver();
        showLiveGuideBubble();
    }

    private void showLiveGuideBubble() {
        // Shown only while the live entry config is nonzero and the stored isFirstShowLive value
        // is 0; writing 1 afterwards makes later calls skip it.
        if (QzoneConfig.getInstance().getConfigInt("LiveSetting", "LiveVideoPlusEntry", 0) != 0 && LocalConfig.getInt("isFirstShowLive", 0) == 0) {
            QzoneGuideBubbleHelper.getInstance().show(this, loadingView, "点击加号，开始直播吧！", 1, 14.0F, 5.0, 10.0, 4000L, -13727001);
            LocalConfig.putDefaultInt("isFirstShowLive", 1);
        }
    }

    /**
     * Needs titleBarBackground from onLayoutSet; without it nothing is built, and a later call can
     * try again. The widget starts expanded or not from the current lastFadePosition.
     */
    private void initFireCracker() {
        if (titleBarBackground != null) {
            if (anchorView == null) {
                anchorView = findViewById(2131369718);
            }

            if (fireCrackerWidget == null) {
                fireCrackerWidget = new FireCrackerWidget(this, anchorView, LoginData.getInstance().getUin(), isFireThreshold(lastFadePosition));
            }
        }
    }

    /**
     * Alpha runs from 0 to 255; 80 and above counts as past the threshold.
     */
    private boolean isFireThreshold(int alpha) {
        return alpha >= 80;
    }

    @Override
    public void applyFadeAlpha(int alpha) {
        super.applyFadeAlpha(alpha);
        if (fireCrackerWidget != null) {
            // The gap between 50 and 80 holds the current state: alpha 60 after 90 leaves the
            // widget expanded, and alpha 60 after 40 leaves it collapsed.
            if (alpha <= 50) {
                fireCrackerWidget.collapse();
            } else if (isFireThreshold(alpha)) {
                fireCrackerWidget.expand();
            }
        }
    }

    /**
     * At most one message 1000127 is pending: any earlier one is removed before a new one is set
     * 15 s out; handleMessage answers it once and does not re-arm it.
     */
    private void scheduleAutoRefresh() {
        if (getHandler().hasMessages(1000127)) {
            getHandler().removeMessages(1000127);
        }
        getHandler().sendEmptyMessageDelayed(1000127, 15000L);
    }

    /**
     * The level action runs on the Normal_HandlerThread looper and the banner action on the main
     * looper, in the order they are added.
     */
    private void loadAsyncData() {
        HdAsync.create(this).addAction(new CreditLevelAsyncAction(this, QzoneHandlerThreadFactory.getLooper("Normal_HandlerThread"))).addAction(new CreditBannerAsyncAction(this, Looper.getMainLooper())).start();
    }

    /**
     * The banner may be null when a result carried no data; BannerRefreshTask receives it as
     * given, on the activity handler.
     */
    private void postBanner(BannerStruct banner) {
        getHandler().post(new BannerRefreshTask(this, banner));
    }

    /**
     * A new message is built and posted, rather than reusing the handler's message, because the
     * task runs later.
     */
    private void postMessageBanner(Message msg) {
        getHandler().post(new FeedBannerUpdateTask(this, msg));
    }

    LocalPhotoEventGroupCacheData photoEventGroup;
    boolean pendingNewFlag;

    /**
     * Starts a check in the local photo recommend manager; LocalPhotoEventListener receives the
     * result. loadAllData calls this, and so does onResume after the user left the page.
     */
    public void ensureMusicListener() {
        LocalPhotoRecommendManager.getInstance().tryCheck(new LocalPhotoEventListener(this));
    }

    /**
     * Groups must be non-null because the loop dereferences the list. Each non-null group is
     * reported with its photo count before one banner of type 5, index 3, is posted for all of
     * them.
     */
    private void showLocalPhotoBanner(ArrayList<LocalPhotoEventGroupCacheData> groups) {
        for (LocalPhotoEventGroupCacheData eventGroup : groups) {
            if (eventGroup != null) {
                ClickReport.reportWithExtras(80, 2, "1", true, new String[] { String.valueOf(eventGroup.mPhotoCnt) });
            }
        }

        BannerStruct banner = new BannerStruct();
        banner.photoEventGroups = groups;
        banner.bannerType = 5;
        banner.bannerIndex = 3;
        // The visibility mask is the header's cover alpha, or 255 when there is no header.
        banner.visibilityMask = getFailureCode();
        postBanner(banner);
    }

    /**
     * Built once; later calls keep the existing box.
     */
    private void initPublishBox() {
        String tip = getString(2131564111);
        if (publishBox == null)
            publishBox = new PublishBoxForTitle(this, tip);
    }

    /**
     * Registered at most once. Only broadcasters holding the named permission can deliver to it,
     * and onDestroy unregisters it.
     */
    private void registerSignInReceiver() {
        if (signInReceiver == null) {
            signInReceiver = new SignInSubmitReceiver(this);
            IntentFilter filter = new IntentFilter("SignInSbumited");
            registerReceiver(signInReceiver, filter, "com.qidian.permission", null);
        }
    }

    private void openUrl(String url) {
        // Anything empty or not starting with "http" is ignored; "https" links pass the check
        // because they share the prefix.
        if (TextUtils.isEmpty(url) || (!url.startsWith("http"))) {
            return;
        }

        final Intent intent = new Intent(BaseApplicationImpl.getContext(), QQBrowserDelegationActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("fromQZone", true);
        intent.putExtra("source_name", BaseApplicationImpl.getContext().getString(2131564656));
        // FLAG_ACTIVITY_NEW_TASK goes with an intent built from the application context rather
        // than this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (listView != null) {
            FeedComponentProxy.INSTANCE.getUiInterface().onListStart(listView, listView.getRefreshableView(), BaseConfig.getListConfig());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && !focusHandled) {
            PerfTracer.traceEnd("FriendFeed_onCreate2WindowFocus");
            focusHandled = true;

            getHandler().post(new FeedActivityEnsureTask(this));
            PerfTracer.traceWindowFocus(this);
        }

        if (hasFocus && thirdPartShareLogic != null) {
            if (thirdPartShareLogic.isNeedShare()) {
                thirdPartShareLogic.handleShareIntent(this);
                thirdPartShareLogic.setNeedShare(false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (ThirdPartShareLogic.isThirdPartyIntent(intent)) {
            if (thirdPartShareLogic == null) {
                thirdPartShareLogic = new ThirdPartShareLogic();
            }
            thirdPartShareLogic.setShareIntent(intent);
            thirdPartShareLogic.handleShareIntent(this);
            thirdPartShareLogic.setNeedShare(false);
        }
    }

    @Override
    public void onResume() {
        PerfTracer.traceStart("FriendFeed_onResume");
        super.onResume();

        // isVisible is cleared after being read, so one refresh is triggered per set.
        if (isVisible) {
            postRefreshDelayed(0L);
            refreshFeed();
        }
        isVisible = false;

        if (feedsHeader != null) {
            feedsHeader.onResume();
        }

        // A nonzero launch_time is replaced by the time since it: launch_time 1000 and a resume at
        // 1600 give 600 ms.
        if (launchTime > 0L) {
            launchTime = System.currentTimeMillis() - launchTime;
        }

        // Set by onUserLeaveHint; coming back after leaving reruns the local photo check and posts
        // LbsLocationTask.
        if (userLeftFlag) {
            userLeftFlag = false;
            ensureMusicListener();
            loadActiveFeeds();
        }

        if (focusHandled) {
            scheduleRefreshDelayed();
        }

        scheduleTimedRefresh();

        PerfTracer.traceEnd("FriendFeed_onResume");
    }

    /**
     * Re-arms the two periodic tasks on each resume. Past the interval, the task runs now and the
     * stamp moves; before it, the task is delayed by a full interval, not by the time left. With a
     * 60 s interval and 20 s elapsed, it runs 60 s later.
     */
    private void scheduleTimedRefresh() {
        long curTime = System.currentTimeMillis();
        if (QZLog.isLoggable()) {
            QZLog.log(LOG_TAG, FLog.LEVEL_INFO, "in QZone duration " + ((curTime - lastResumeTime) / 1000L));
        }
        if ((curTime - lastResumeTime) >= QZoneConfigHelper.feedAlertRefreshInterval) {
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(feedRefreshTask);
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(feedRefreshTask);
            lastResumeTime = curTime;
        } else {
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(feedRefreshTask);
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").postDelayed(feedRefreshTask, QZoneConfigHelper.feedAlertRefreshInterval);
        }

        // refreshIntervalSec is in seconds: 30 gives 30000 ms, compared with the time since
        // lastRefreshTime.
        if (refreshIntervalSec != 0) {
            if ((curTime - lastRefreshTime) >= refreshIntervalSec * 1000) {
                QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(alertRefreshTask);
                QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(alertRefreshTask);
                lastRefreshTime = curTime;
            } else {
                QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(alertRefreshTask);
                QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").postDelayed(alertRefreshTask, refreshIntervalSec * 1000);
            }
        }
    }

    @Override
    public void onPause() {
        if (feedsHeader != null) {
            feedsHeader.onPause();
        }

        if (thirdPartShareLogic != null) {
            thirdPartShareLogic.onPause();
        }
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(feedRefreshTask);
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(alertRefreshTask);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FeedConfigReportTask(this));

        FeedComponentProxy.INSTANCE.getUiInterface().onListStop(listView, listView.getRefreshableView(), BaseConfig.getListConfig());

        if (floatItemView != null) {
            floatItemView.stop();
        }
        if (!SystemTools.isInBackground()) {
            TTTBigDataReport.getInstance().flushReportData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listView != null && listView.getRefreshableView() != null && listView.getRefreshableView().getChildAt(0) != null) {
            // The offset adds 55 dp in pixels to the first child's top: a top of -120 px at
            // density 2 gives -120 + 110 = -10. Both values are static, so the next instance reads
            // them.
            savedScrollOffset = listView.getRefreshableView().getChildAt(0).getTop() + ViewUtils.dpToPx(55.0F);
            savedScrollPosition = listView.getRefreshableView().getFirstVisiblePosition();
        }

        if (feedsHeader != null) {
            feedsHeader.onDestroy();
        }

        if (thirdPartShareLogic != null) {
            thirdPartShareLogic.onDestroy();
        }

        if (adapter != null) {
            ((QZoneFriendFeedAdapter) adapter).onDestroy();
        }

        // Only a registered receiver is unregistered, matching registerSignInReceiver's single
        // registration.
        if (signInReceiver != null)
            unregisterReceiver(signInReceiver);

        if (fireCrackerWidget != null) {
            fireCrackerWidget.destroy();
        }

        TopBannerManager.getInstance(this).destroy();
        HotBannerManager.getInstance(this).release();
        if (!ThirdPartShareLogic.isThirdPartyIntent(getIntent())) {
            FeedComponentProxy.INSTANCE.getUiInterface().setThirdPartShare(false);
        }
        // Drops a pending FloatCoverTask so it does not run after the screen is gone.
        if (photoRefreshTask != null) {
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").removeTask(photoRefreshTask);
        }
        if (floatItemView != null) {
            floatItemView.destroy();
            ((RelativeLayout) listView.getParent()).removeView(floatItemView);
            floatItemView = null;
        }
        // Clears the auto refresh message so FacadePreloadTask is not posted after destroy.
        if (getHandler().hasMessages(1000127)) {
            getHandler().removeMessages(1000127);
        }
    }

    @Override
    public void handleRefreshResult(boolean isSucceed) {
        super.handleRefreshResult(isSucceed);
        NetStateCheckBanner netBanner = (NetStateCheckBanner) TopBannerManager.getInstance(this).getBanner(1);
        if (netBanner != null) {
            if (isSucceed) {
                netBanner.resetCheckPending();

                if (netBanner.isShowing()) {
                    netBanner.hide();
                }
            } else if (!netBanner.isShowing() && !netBanner.isCheckPending()) {
                netBanner.pendingShow = true;
                netBanner.show();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        ensureAdapterInit();
        super.handleMessage(msg);
        QZoneResult result = QZoneResult.unpack(msg);
        if (feedsHeader != null) {
            feedsHeader.handleMessage(msg);
        }
        switch (msg.what) {
            // msg.obj carries the feed and arg1 its type. The work runs only while the activity is
            // not finishing or destroyed, and the position report uses the feed's recommend
            // cookie.
            case 2:
                BusinessFeedData feedData = (BusinessFeedData) msg.obj;
                int feedType = msg.arg1;
                if (feedData != null && isActivityReady()) {
                    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FeedBusinessDataTask(this, feedData));

                    if (feedData.getOperationInfo().recommCookie == null) {
                        feedData.getFirstSubFeedCookie();
                    }

                    QZoneWriteOperationService.getInstance().reportAdvPos(feedData.getOperationInfo().recommCookie, 0, 0, feedType, null, 0, 0);
                }
                break;

            // Rebuilds the message with the current cover alpha in arg1, so the banner task sees
            // the alpha at the time this case ran.
            case 1193:
                Message postMsg = new Message();
                postMsg.arg1 = getFailureCode();
                postMsg.what = 1193;
                postMessageBanner(postMsg);
                break;
            // On success a medal banner may show, and a friend banner when the new count is
            // nonzero; in every case with a result, the download banner is checked when no top
            // banner is visible.
            case 1000041: {
                if (result != null) {
                    if (result.getSucceed()) {
                        showMedalBanner(result.getMedalBannerData());

                        long feedNum = result.getNewCnt();
                        if (feedNum != 0) {
                            int refreshConfig = result.getJumpType();
                            ArrayList<Pair<Long, String>> friendList = (ArrayList<Pair<Long, String>>) result.getData();
                            showFriendUpdateBanner(friendList, feedNum, refreshConfig);
                        }
                    } else {
                        if (TextUtils.isEmpty(result.getMessage())) {
                            QZLog.logError(CLASS_TAG, "MST_GET_FEED_ALERT_FINISH Failed");
                        }
                    }
                    if (!TopBannerManager.getInstance(this).hasVisibleBanner()) {
                        QZDownloadBanner.checkAndDownload(this, getHandler());
                    }
                }
                break;
            }

            // The user list is copied into a new list. The refresh interval is taken from the
            // service even when the list is empty, but the banner is dispatched only when the list
            // has users.
            case 1000097: {
                if (result.getSucceed()) {
                    BannerStruct bannerInfo = new BannerStruct();
                    bannerInfo.userList = new ArrayList<>((ArrayList) result.getData());
                    bannerInfo.bannerType = 8;
                    // With no visit info, the count falls back to 0.
                    bannerInfo.visitCount = QZoneVisitNotifyService.getInstance().getVisitInfo() != null
                            ? QZoneVisitNotifyService.getInstance().getVisitInfo().totalnum : 0;
                    refreshIntervalSec = QZoneVisitNotifyService.getInstance().getRefreshInterval();
                    if (bannerInfo.userList.size() != 0) {
                        TopBannerManager.getInstance(this).dispatchBannerData(bannerInfo);
                    }
                }
            }
            break;
            case 1000101: {
                // A missing result posts a null banner rather than skipping the post.
                BannerStruct banner = (result != null) ? (BannerStruct) result.getData() : null;
                postBanner(banner);
                break;
            }
            case 1000109: {
                postBanner(result != null ? (BannerStruct) result.getData() : null);
            }
            break;
            case 1000112:

                // A failure shows the server message when there is one and a fixed text otherwise;
                // a success reads uin and isFollow from the bundle, defaulting to 0 and false.
                if (result != null) {
                    if (!result.getSucceed()) {
                        if (result.getMessage() != null && result.getMessage().length() > 0) {
                            showToast(result.getMessage());
                        } else {
                            showToast("关注失败");
                        }
                    } else {
                        long uin = result.getBundle().getLong("uin", 0L);
                        boolean isFollow = result.getBundle().getBoolean("isFollow", false);
                        updateFollowState(uin, isFollow);
                    }
                }
                break;
            case 1000115: {
                // Anything other than a BannerStruct in obj is ignored.
                if (msg.obj instanceof BannerStruct) {
                    BannerStruct banner = (BannerStruct) msg.obj;
                    TopBannerManager.getInstance(this).dispatchBannerData(banner);
                }
            }
            break;
            // scheduleAutoRefresh sends this message; the preload task runs on
            // BackGround_HandlerThread.
            case 1000127:
                QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new FacadePreloadTask(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFeedResultHandled(QZoneResult result) {
        if (result != null) {
            if (feedsHeader != null) {
                feedsHeader.onFeedsLoaded(result);
            }

            if (result.getSucceed()) {
                QZoneFeedAlertService.getInstance().refreshAlert(2, true, false);
                QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(feedRefreshTask);
                QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(feedRefreshTask);
                FloatCacheData data = result.getBundle().getParcelable("FloatCacheData");
                if (data != null && (floatItemView == null || !data.strId.equals(floatItemView.floatId))) {
                    scheduleRefreshDelayed();
                }
            }
            ArrayList<BusinessADBannerData> bannerList = ParcelableWrapper.getArrayList(result.getBundle(), "ADBannerData");
            if (bannerList != null && bannerList.size() > 0) {
                // Per AD banner: null or eAdType 4 is skipped; 5 goes to HotBannerManager as type
                // 14; 2 goes to the header; 3 goes to the top banner as type 10; any other eAdType
                // is posted only for priority 0, 1, 3 or 4.
                for (int ban = 0; ban < bannerList.size(); ban++) {
                    BusinessADBannerData currentBanner = bannerList.get(ban);
                    BannerStruct banner = new BannerStruct();
                    banner.adBannerData = currentBanner;

                    if (currentBanner == null || 4 == currentBanner.eAdType) {
                        continue;
                    }

                    if (5 == currentBanner.eAdType) {
                        banner.bannerType = 14;
                        HotBannerManager.getInstance(this).dispatchBanner(banner);
                        continue;
                    }

                    // A type of 0 sets bannerType 4 before routing: eAdType 1, type 0, priority 3
                    // becomes bannerType 4 and is posted through BannerRefreshTask.
                    if (currentBanner.type == 0) {
                        banner.bannerType = 4;
                    }

                    if (2 == currentBanner.eAdType) {
                        if (feedsHeader != null) {
                            feedsHeader.showBanner(banner);
                        }
                    } else if (3 == currentBanner.eAdType) {
                        banner.bannerType = 10;
                        TopBannerManager.getInstance(this).dispatchBannerData(banner);
                    } else {
                        switch (currentBanner.priority) {
                            case 0:
                            case 1:
                            case 3:
                            case 4:
                                postBanner(banner);
                                break;

                            default:
                                break;
                        }
                    }
                }
            } else {
                // With no AD banners, all banners are hidden unless newFlag is set; newFlag is
                // cleared either way, so only the first empty result after a newflag launch keeps
                // them.
                if (!newFlag) {
                    TopBannerManager.getInstance(this).hideAllBanners();
                    HotBannerManager.getInstance(this).removeBanner(5);
                    HotBannerManager.getInstance(this).hideAllBanners();
                }
                newFlag = false;

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (feedsHeader != null) {
            feedsHeader.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case 103:
                if (resultCode == RESULT_OK) {
                    thirdPartShareLogic.shareCallback.onResult(true, 0, null);
                } else {
                    thirdPartShareLogic.onShareCanceled();
                }
                break;

            case 161616:
                if (data != null) {
                    boolean canFeedTop = data.getBooleanExtra("KEY_FEED_TOP_REFRESH", false);
                    if (canFeedTop) {
                        boolean isSetFeedTop = data.getBooleanExtra("KEY_IS_FEED_TOP", false);
                        if (isSetFeedTop) {
                            currentFeedData.getFeedCommInfo().setfeedTop();
                        } else {
                            currentFeedData.getFeedCommInfo().cannelfeedTop();
                        }
                        super.tryRefresh();
                    }

                }
                break;
            default:
                break;
        }

    }

    /** Back key: handled here first; when not consumed the activity finishes as usual. */
    @Override
    public void onBackPressed() {
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Resets cachedPhotoMode and stops window play first. An open toolbar is closed and the key is
     * consumed; otherwise a share screen reports back and finishes.
     */
    protected boolean handleBackPressed() {
        cachedPhotoMode = -1;
        QzoneVideoWindowPlayManager.stopWindowPlay();
        boolean value = false;
        if (toolBar != null && toolBar.getVisibility() == View.VISIBLE) {
            hideToolBar();
            value = true;
        } else {
            if (thirdPartShareLogic != null) {
                thirdPartShareLogic.onBack();
                finish();
            }
            // Not consumed: onBackPressed finishes the activity.
            value = false;
        }
        return value;
    }

    @Override
    public boolean onBackClicked() {
        cachedPhotoMode = -1;
        QzoneVideoWindowPlayManager.stopWindowPlay();
        if (thirdPartShareLogic != null) {
            thirdPartShareLogic.onBack();
        }
        return super.onBackClicked();
    }

    /**
     * The panel is inflated before the visibility check, because toolBar is null until then.
     */
    public void toggleToolBar() {
        initToolBarViews();
        if (toolBar.getVisibility() != View.VISIBLE) {
            showToolBar();
            // Bit 1 of the LBS strategy asks for a location each time the panel opens: strategy 3
            // gives 3 & 1 = 1 and requests it, strategy 2 does not.
            if ((QzoneLbsConfig.getLbsStrategy() & 1) > 0) {
                QZoneLbsService.getInstance().requestLocation(100102);
            }
        } else {
            hideToolBar();
        }
    }

    /**
     * Runs only when the intent carries vipReminderFlag. A notification-sourced launch first opens
     * the configured page and reports, then opens the VIP intent 3 s later through FeedIntentTask;
     * otherwise it starts for result 102 at once.
     */
    private void showVipReminder() {
        if (getIntent() != null && getIntent().getBooleanExtra("vipReminderFlag", false)) {
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            try {
                // A failed cancel is logged and the reminder goes on.
                notificationManager.cancel(127);
            } catch (Exception e) {
                QZLog.logException(CLASS_TAG, "NotificationManager cancel exception", e);
            }
            String title = getResources().getString(2131564372);
            long delay;
            if (getIntent().getBooleanExtra("FromNotification", false)) {
                String url = QzoneConfig.getInstance().getConfigString("H5Url", "VipProfile",
                        "https://h5.qzone.qq.com/vipinfo/index?aid={aid}&_wv=3&source={source}&_bid=368&qua={qua}");
                // Each placeholder is filled only where the template contains it, so the
                // configured string decides which of the five values appear.
                url = QZoneUrlCommUtils.replaceParam(url, "{uin}", LoginData.getInstance().getUinString());
                url = QZoneUrlCommUtils.replaceParam(url, "{from}", "ANDinqq");
                url = QZoneUrlCommUtils.replaceParam(url, "{qua}", QUA.getQUA());
                url = QZoneUrlCommUtils.replaceParam(url, "{aid}", "jh");
                url = QZoneUrlCommUtils.replaceParam(url, "{source}", "xinxi");
                QZoneSchemeManager.handleScheme(url, this, null);
                ClickReport.report(16, "", new int[] { 322, 3, 5 });
                delay = 3000L;
            } else {
                delay = 0L;
            }
            Intent intent = IntentFactory.getOpenVipIntent(this, "jhan_pushcuifei", title, false, LoginData.getInstance().getUin(),
                    LoginData.getInstance().isVip());
            if (delay != 0L) {
                getHandler().postDelayed(new FeedIntentTask(this, intent), delay);
            } else {
                startActivityForResult(intent, 102);
            }
        }
    }

    /**
     * With no intent, launchTime and newFlag keep their defaults of 0 and false.
     */
    private void parseIntent() {
        PerfTracer.traceStart("FriendFeed_parseIntent");
        Intent intent = getIntent();
        if (intent != null) {
            launchTime = intent.getLongExtra("launch_time", 0L);
            newFlag = intent.getBooleanExtra("newflag", false);
            newFlagSaved = newFlag;
        }
        PerfTracer.traceEnd("FriendFeed_parseIntent");
    }

    /**
     * feedService2 is set before observers register and the real-time task starts, since
     * getBaseFeedService and onItemShown read it. The preloaded feed is released last.
     */
    private void initData() {
        PerfTracer.traceStart("FriendFeed_initData");
        // This message goes through handleMessage, whose first step builds the adapter if it is
        // not built yet.
        getHandler().sendEmptyMessage(1000128);
        waitAppRuntime();
        feedService2 = QZoneFeedService.getInstance();
        registerEventObservers();
        startRealTimeTask();
        ResourcePreloader.releasePreloadedFeed();
        PerfTracer.traceEnd("FriendFeed_initData");
    }

    private void startRealTimeTask() {
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new FeedRefreshTask(this));
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        if (feedsHeader != null) {
            feedsHeader.loadHeaderData(true);
        }
        // The handler is given as the reply target, so the service's answer comes back through
        // handleMessage.
        QZoneVisitNotifyService.getInstance().requestVisitNotify(LoginData.getInstance().getUin(), getHandler());
    }


    private void startRotateOpenAnimation() {
        if (rotateOpenAnimation == null) {
            // Type 1 is Animation.RELATIVE_TO_SELF, so the image turns about its own center;
            // fill-after keeps the -45 degree pose once the 400 ms run ends.
            rotateOpenAnimation = new RotateAnimation(0.0F, -45.0F, 1, 0.5F, 1, 0.5F);
            rotateOpenAnimation.setFillAfter(true);
            rotateOpenAnimation.setDuration(400L);
        }
        loadingImage.startAnimation(rotateOpenAnimation);
        loadingImage.setPressed(false);
    }

    private void startRotateCloseAnimation() {
        if (rotateCloseAnimation == null) {
            // Reverses the open rotation from -45 back to 0 degrees, with the same pivot and
            // duration.
            rotateCloseAnimation = new RotateAnimation(-45.0F, 0.0F, 1, 0.5F, 1, 0.5F);
            rotateCloseAnimation.setFillAfter(true);
            rotateCloseAnimation.setDuration(400L);
        }
        loadingImage.startAnimation(rotateCloseAnimation);
        loadingImage.setPressed(false);
    }

    /**
     * Makes the panel visible and starts both in animations; ClickReport records the opening.
     */
    private void showToolBar() {
        loadingView.setContentDescription(getResources().getString(2131564428));
        setLoadingWord(getResources().getString(2131564428));
        startRotateOpenAnimation();
        toolBar.setVisibility(View.VISIBLE);
        panelLayout.startAnimation(AnimationUtils.loadAnimation(this, 2130968662));
        findViewById(2131369946).startAnimation(AnimationUtils.loadAnimation(this, 2130968659));
        ClickReport.report(311, "toolBar", new int[] { 309, 1, 0 });
    }

    /**
     * Visibility is not changed here; both out animations carry the PanelAnimationListener set in
     * initToolBarViews. It needs a prior initToolBarViews call, since the animations and panel are
     * null before.
     */
    private void hideToolBar() {
        loadingView.setContentDescription(getResources().getString(2131564427));
        setLoadingWord(getResources().getString(2131564427));
        startRotateCloseAnimation();
        panelLayout.startAnimation(slideOutAnimation);
        findViewById(2131369946).startAnimation(fadeOutAnimation);
    }

    /**
     * Runs once: the stub is inflated, the panel background alpha is set to 224 of 255, and each
     * entry gets its listener. The live entry appears only when its config is nonzero.
     */
    private void initToolBarViews() {
        if (toolBar == null) {
            toolBar = (RelativeLayout) ((ViewStub) findViewById(2131370046)).inflate();
            panelLayout = (RelativeLayout) findViewById(2131369649);
            panelLayout.getBackground().setAlpha(224);
            toolBar.findViewById(2131370178).setContentDescription("关闭");
            toolBar.findViewById(2131370178).setOnClickListener(new ToolBarCloseClickListener(this));
            PanelAnimationListener animationListener = new PanelAnimationListener(this);
            slideOutAnimation = AnimationUtils.loadAnimation(this, 2130968663);
            slideOutAnimation.setAnimationListener(animationListener);
            fadeOutAnimation = AnimationUtils.loadAnimation(this, 2130968660);
            fadeOutAnimation.setAnimationListener(animationListener);
            findViewById(2131369946).setOnTouchListener(new FeedTouchListener(this));
            findViewById(2131370179).setOnClickListener(new ShuoshuoPlusClickListener(this));
            findViewById(2131370182).setOnClickListener(new JumpUrlClickListener(this));
            findViewById(2131370181).setOnClickListener(new BackgroundTaskClickListener(this));
            findViewById(2131370183).setOnClickListener(new PublishMoodClickListener(this));
            findViewById(2131370183).setOnLongClickListener(new FeedLongClickNoOpListener(this));
            int liveEntry = QzoneConfig.getInstance().getConfigInt("LiveSetting", "LiveVideoPlusEntry", 0);
            if (liveEntry != 0) {
                LinearLayout liveLayout = (LinearLayout) findViewById(2131370184);
                liveLayout.setVisibility(View.VISIBLE);
                liveLayout.setOnClickListener(new LiveVideoClickListener(this));
            }
        }
    }

    private boolean isLiveSupported() {
        return false;
    }

    /**
     * True when top lies above the cover's bottom: with a 300 px cover, a top of 250 gives -50 and
     * returns true.
     */
    private boolean isBelowCover(int top) {
        return top - CoverEnv.getCoverHeight() < 0;
    }

    @Override
    public void onLoadCompleted(boolean hasMore) {
        super.onLoadCompleted(hasMore);
        if (feedsHeader != null) {
            feedsHeader.onLoadCompleted(hasMore);
        }
    }

    @Override
    public void registerEventObservers() {
        super.registerEventObservers();
        EventCenter.getInstance().addObserver(this, "Lbs", new int[] { 4, 2 });
        EventCenter.getInstance().addObserver(this, "Personalize", new int[] { 2, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14 });
        EventCenter.getInstance().addObserver(this, "UnRead", new int[] { 1 });
        EventCenter.getInstance().addObserver(this, "Qboss", new int[] { 1 });
        EventCenter.getInstance().addObserver(this, "Feed", new int[] { 19 });
    }

    @Override
    public void onEvent(Event event) {
        ensureAdapterInit();
        super.onEvent(event);
        Object[] params = (Object[]) event.params;
        String moduleAlias = event.source.getName();

        if (feedsHeader != null) {
            feedsHeader.onEvent(event);
        }

        if ("Feed".equals(moduleAlias)) {
            switch (event.what) {
                case 14:
                    postRefreshDelayed(0L);
                    break;
                case 19:
                    super.tryRefresh();
                    break;
                default:
                    break;
            }
        } else if ("Personalize".equals(moduleAlias)) {
            switch (event.what) {
                case 2:
                case 4:
                case 11:
                case 12:
                    postRefreshDelayed(0L);
                    break;
                case 5:
                    QzoneFriendService.getInstance().fetchUserInfo(LoginData.getInstance().getUin(), getHandler());
                    break;
                // Event 10 restarts the 15 s auto refresh timer; event 14 updates the feeds 1.5 s
                // later.
                case 10:
                    scheduleAutoRefresh();
                    break;
                case 14:
                    getHandler().postDelayed(new FeedUpdateTask(this), 1500L);
                    break;
                default:
                    break;
            }
        } else if ("Qboss".equals(moduleAlias) && params != null && params.length > 0) {
            Map unreadMap = (Map) params[0];
            if (unreadMap != null) {
                QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new PlusUnionUpdateTask(this, unreadMap));
            }
        }

    }

    /**
     * Find out when the user is leaving the Activity
     */
    @Override
    protected void onUserLeaveHint() {
        // onResume reads and clears this flag.
        super.onUserLeaveHint();
        userLeftFlag = true;
    }

    /**
     * The name aside, this only posts LbsLocationTask on BackGround_HandlerThread.
     */
    private void loadActiveFeeds() {
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new LbsLocationTask(this));
    }

    @Override
    public String getPageKey() {
        return "getActiveFeeds";
    }

    /**
     * Only a retcode of 0 shows the banner, as type 11. The description takes jumpUrl and the jump
     * URL takes jumpSchema.
     */
    private void showMedalBanner(MedalBannerInfo mInfo) {
        if (mInfo != null && mInfo.retcode == 0) {
            final BannerStruct mMedalBanner = new BannerStruct();
            mMedalBanner.bannerType = 11;
            mMedalBanner.bannerTitle = mInfo.bannerText;
            mMedalBanner.bannerDesc = mInfo.jumpUrl;
            mMedalBanner.bannerJumpUrl = mInfo.jumpSchema;
            TopBannerManager.getInstance(this).dispatchBannerData(mMedalBanner);
        }
    }

    /**
     * Shows the top banner listing friends that posted new feeds.
     *
     * @param refreshConfig jump type of the banner
     */
    private void showFriendUpdateBanner(ArrayList<Pair<Long, String>> friendList, long feedNum, int refreshConfig) {
        if (friendList != null && friendList.size() > 0 && friendList.size() < QZoneConfigHelper.getMaxFriendBannerCount()) {
            StringBuilder sb = new StringBuilder();
            String remainMessage = "";
            if (1 == friendList.size()) {
                sb.append(friendList.get(0).second);
                remainMessage = " 有了新动态";
            }
            if (2 == friendList.size()) {
                sb.append(friendList.get(0).second);
                remainMessage = "等2名好友 有了新动态";
            }
            if (2 < friendList.size()) {
                sb.append(friendList.get(0).second);
                remainMessage = "等" + feedNum + "名好友 有了新动态";
            }
            BannerStruct bannerInfo = new BannerStruct();
            // refreshConfig 1 gives type 2 at index 2, and 2 gives type 9; any other value keeps
            // the banner's default type.
            if (1 == refreshConfig) {
                bannerInfo.bannerType = 2;
                bannerInfo.bannerIndex = 2;
            } else if (2 == refreshConfig) {
                bannerInfo.bannerType = 9;
            }
            bannerInfo.bannerTitle = sb.toString();
            bannerInfo.bannerUrl = remainMessage;
            bannerInfo.uinNamePairs = friendList;
            TopBannerManager.getInstance(this).dispatchBannerData(bannerInfo);
        }
    }

    @Override
    public void updateFeedList(List<BusinessFeedData> feeds, boolean scrollToTop) {
        if (feeds != null && feeds.size() > 0) {
            setLoadingState(500);
        } else {
            setLoadingState(0);
        }
        ((QZoneFriendFeedAdapter) adapter).setFeedList(feeds);
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FeedListUpdatedTask(this));

        // Clearing the saved values first means no restore is posted after a scroll to top.
        if (scrollToTop) {
            savedScrollPosition = 0;
            savedScrollOffset = 0;
        }
        if (savedScrollPosition != 0 && !newFlag) {
            getHandler().post(new ListPositionRestoreTask(this));
        }

        ensureInitialized();
    }

    @Override
    public QZoneBaseFeedService getBaseFeedService() {
        return feedService2;
    }

    @Override
    public String getFeedPageName() {
        return "key_active_feed_refresh_last_timestamp";
    }

    @Override
    public void onItemShown(View renderView, int page, int pos, BusinessFeedData feedData) {
        super.onItemShown(renderView, page, pos, feedData);

        BusinessFeedData previousData = ((QZoneFriendFeedAdapter) adapter).getFeedData(pos - 1);
        boolean isStay = previousData != null ? previousData.getFeedCommInfo().isStay : false;

        // load the next page once the user has scrolled through half of the current one
        if (feedService2.hasMore()
                && feedService2.getPageSize() > 0 && ((pos - page) == (feedService2.getPageSize() / 2))
                && feedService2.isAutoLoadMoreEnabled()
                && (!isStay)) {
            tryGetMore();
        }
    }

    /**
     * True only for type 4 while neither banner manager shows a visible banner.
     */
    protected boolean isBannerType(int type) {
        return (4 == type
                && (!TopBannerManager.getInstance(this).hasVisibleBanner())
                && (!HotBannerManager.getInstance(this).hasVisibleBanner())
        );
    }

    /**
     * A FloatCoverTask created on first schedule and reused; onDestroy removes it from the thread.
     */
    private Runnable photoRefreshTask;

    private void scheduleRefreshDelayed() {
        if (photoRefreshTask == null) {
            photoRefreshTask = new FloatCoverTask(this);
        }
        // Nothing is removed before posting, so each call within the 500 ms window queues another
        // run.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").postDelayed(photoRefreshTask, 500L);
    }

    /**
     * Assumes the list view's parent is a RelativeLayout, as the cast requires; onDestroy repeats
     * the same teardown.
     */
    private void destroyFloatItem() {
        if (floatItemView != null) {
            floatItemView.destroy();
            ((RelativeLayout) listView.getParent()).removeView(floatItemView);
            floatItemView = null;
        }
    }

    /** Redraws the feed list, e.g. after the header's background image arrived. */
    public void refreshAdapter() {
        notifyAdapter(adapter);
    }

    public void ensureAdapter() {
        listView.getRefreshableView().setAdapter(adapter);
    }

    /** Ready for UI work on a feed: not finishing and not destroyed. */
    public boolean isActivityReady() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public int getFailureCode() {
        return feedsHeader != null ? feedsHeader.getCoverAlpha() : 255;
    }

    /** A short note to the user (the type says which icon; the toast has none). */
    private void showTip(String text, int type) {
        // Null or empty text shows nothing, and the type argument is not used.
        if (!TextUtils.isEmpty(text)) {
            showToast(text);
        }
    }

    /** An error note to the user, shown like showTip. */
    private void showErrorTip(String text, int type) {
        showTip(text, type);
    }

    /** The list and its adapter are set up and the first data was bound. */
    private boolean isListReady() {
        return listView != null && adapter != null && dataReady;
    }

    /** The visible feed views are brought up to date with their data. */
    private void updateListView() {
        notifyAdapter(adapter);
        updateFeedView();
    }

    /** Whether the plug-in's runtime (account and services) is ready. */
    private boolean isRuntimeReady() {
        return MobileQQ.sMobileQQ != null && MobileQQ.sMobileQQ.isRuntimeReady();
    }

    /**
     * State of the list's loading view: 0 while there are no feeds (the loading view stays), any
     * other value once feeds are shown (the loading view goes).
     */
    private int loadingState;

    /**
     * Only a nonzero state hides the loading view; 0 is stored without showing it again.
     */
    private void setLoadingState(int state) {
        loadingState = state;
        if (state != 0) {
            hideLoading();
        }
    }

    public View getFooterView2() {
        return footerView;
    }

    /**
     * Needs feedsHeader, which exists once initViews has run.
     */
    public View getHeaderView() {
        return feedsHeader.getHeaderView();
    }

/**
 * Each constant holds a fixed int from 0 to 4 in declaration order, read with value().
 */
public enum BannerType {
    BanaerType_PushMes(0),
    BanaerType_FriendMes(1),
    BanaerType_HighOperate(2),
    BanaerType_PhotoGuide(3),
    BanaerType_LowOperate(4);
    
    private final int value;

    private BannerType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
}
