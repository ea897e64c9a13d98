/*
 * Runs the home screen for a special kind of user space, built from a list of feeds, a header
 * whose cover is backed by a web page, and a guest info panel. onCreate reads the page type and
 * web URL template from saved state or the intent, then builds the list and header. Only when a
 * host account is set does it pick a feed service, create the adapter, and register for events and
 * web broadcasts. Server replies arrive as handler messages, and handleWriteResult routes them by
 * result code to handlers that update the cached user info, the follow button, toasts and reloads.
 * EventCenter events and the JsCallNativeAction broadcast bring in changes from other screens and
 * the embedded web page, and onDestroy releases what onCreate set up.
 */
package com.syteria.homepage.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.syteria.Facade.ui.FacadeViewDialog;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.component.ActionSheetDialog;
import com.syteria.config.BaseConfig;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.homepage.ui.component.HeaderPanel;
import com.syteria.network.report.ClickReport;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.scheme.QZoneUrlCommUtils;
import com.syteria.widget.util.DialogUtils;
import com.syteria.widget.util.DialogUtils.LoadingDialog;
import com.tencent.mobileqq.PreciseLogCat_raven;

import common.config.service.QzoneConfig;

import cooperation.qzone.RDMEtraMsgCollector;
import cooperation.qzone.model.CoverCacheData;
import cooperation.qzone.util.NetworkState;
import cooperation.qzone.util.PerfTracer;
import cooperation.qzone.util.QZoneLogTags;
import cooperation.qzone.webviewplugin.famous.QZoneFamousUserHomeJsPlugin;

import java.util.HashMap;

import mqq.app.MobileQQ;

import unnamed.FamousSpaceFinishTask;
import unnamed.FamousSpaceFollowReceiver;
import unnamed.FamousSpaceLoadTask;
import unnamed.FamousSpaceMenuClickListener;
import unnamed.FamousSpaceReloadTask;

/**
 * Implements the web plugin's activity interface so the embedded page can call back into it.
 * hostUin, headerPanel, guestInfoPanel, listView, adapter and businessUserInfo are inherited
 * fields that all the handlers below share.
 */
public class QZoneFamousSpaceHomePageActivity extends QzoneHomePageBaseActivity implements QZoneFamousUserHomeJsPlugin.FamousSpaceActivityInterface
{
    private static final String TAG = "QZoneFamousSpaceHomePageActivity";
    /**
     * Receives JsCallNativeAction broadcasts; it is created in registerJsReceiver and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver jsCallReceiver;
    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * 0 means the viewer's own space and 1 a friend feed, as isOwnSpace and isFriendFeed read it;
     * it is restored from saved state or the intent and defaults to 0.
     */
    private int pageType;
    private QZoneFeedService feedService6;
    public final int requestCode = 1000;
    /**
     * Posted 5000 ms after a verify answer is sent; hideLoadingDialog removes this same instance,
     * so a reply that arrives first cancels it.
     */
    private FamousSpaceReloadTask loadingTimeoutTask = new FamousSpaceReloadTask(this);
    /**
     * Public and mutable; isImmersiveEnabled returns it unchanged.
     */
    public boolean canLoad = true;

    /**
     * Created in showFacadeDialog; handleWriteResult and handleUserInfoResult touch it only when
     * it exists.
     */
    private FacadeViewDialog facadeDialog;
    /** A reload asked for while the page was away, run on the next resume. */
    private boolean pendingReload;
    /** Whether the viewer may see this space, as the last access check answered. */
    private boolean permissionGranted;
    /** Set once the feed list and header are built. */
    private boolean ready;
    /**
     * URL template for the cover's web view; buildWebUrl fills in its placeholders, and it is
     * saved and restored under famous_space_webview_url.
     */
    private String webViewUrl;
    /**
     * Makes onResume show the facade dialog at most once per activity instance.
     */
    private boolean facadeShown;
    /**
     * Set on the right-side more button by setupTopButton.
     */
    private View.OnClickListener retryClickListener = new FamousSpaceMenuClickListener(this);

    /**
     * Does no setup beyond naming the MobileQQ class when the flag is set, which makes the VM load
     * that class early.
     */
    public QZoneFamousSpaceHomePageActivity()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    /**
     * These static bridges let code outside the class reach the private hideLoadingDialog and
     * updateFollowButton.
     */
    public static void hideLoading(QZoneFamousSpaceHomePageActivity paramQZoneFamousSpaceHomePageActivity)
    {
        paramQZoneFamousSpaceHomePageActivity.hideLoadingDialog();
    }

    public static void refreshFollowButton(QZoneFamousSpaceHomePageActivity paramQZoneFamousSpaceHomePageActivity, BusinessUserInfoData paramBusinessUserInfoData)
    {
        paramQZoneFamousSpaceHomePageActivity.updateFollowButton(paramBusinessUserInfoData);
    }

    /**
     * Order matters here. restoreState must set pageType and webViewUrl before initFeedViews runs,
     * because isOwnSpace decides the top button and buildWebUrl reads the URL while the header is
     * built. Data setup runs only for a non-zero host account. The depth increase for the own
     * space pairs with the decrease in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJp1se5Pt0iXx531nj8reuXQ==");
        PerfTracer.begin("UserHome_onCreate");
        super.onCreate(savedInstanceState);
        PerfTracer.begin("UserHome_parseIntent");
        restoreState(savedInstanceState);
        PerfTracer.end("UserHome_parseIntent");
        initFeedViews();
        if (shouldClearFeedState())
          ensureMusicListener();
        if (isOwnSpace())
          UserHomeDepthHelper.tryIncreaseDepth();
        PerfTracer.end("UserHome_onCreate");
    }

    /** Data init needs an account to show: the host given or the logged-in one (0 when nobody is logged in). */
    private boolean shouldClearFeedState()
    {
        return this.hostUin != 0L;
    }

    /**
     * True only for page type 1. Such a page uses the shared friend feed service instead of one
     * for hostUin, and the non-famous title becomes the friend feed title.
     */
    private boolean isFriendFeed()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8+8NlcTaqRi5CU0lKV6vrxim9hw/boKRFC7CGq1gjpVH");
        return 1 == this.pageType;
    }

    /** Whether this page shows its famous space: its data is set up and it is not closing. */
    public boolean isShowingFamousSpace()
    {
        return this.ready && !isFinishing();
    }

    /**
     * Page type 0 is the default when neither saved state nor the intent sets one. It gates the
     * menu key, the top button, the depth counter and the feed release on destroy.
     */
    public boolean isOwnSpace()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8+8NlcTaqRi5QvMrGRnT/Z6TV4I6s+0LOi7CGq1gjpVH");
        return this.pageType == 0;
    }

    @Override
    public boolean isTitleBarCustomized()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh86njLwW1tY+I3sVJykT+Oz76ir5D7n8RSMxRscquykUN");
        return false;
    }

    /**
     * Follows the public canLoad flag, which starts as true.
     */
    @Override
    public boolean isImmersiveEnabled()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8+8NlcTaqRi5uBZrGVOTF1ErtqXeUXWhxsxRscquykUN");
        return canLoad;
    }

    /**
     * The null check on leftButton keeps this block from running again once the title buttons
     * exist. The content layout, title background and shadow views are looked up by resource id
     * before both buttons are attached to the content layout.
     */
    @Override
    public void onLayoutSet()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh85O43quMI6Ii24R9DBz3VgD1/FtudRr2fg==");
        if (this.leftButton == null)
        {
            this.contentLayout = ((ViewGroup)findViewById(2131303333));
            this.titleBarBackground = ((ViewGroup)findViewById(2131303331));
            this.shadowView = ((ViewGroup)findViewById(2131303332));
            disableHardwareAccel(this.contentLayout);
            initLeftButton(this.contentLayout);
            initRightButton(this.contentLayout);
            // The leftViewText extra is written into the intent before applyLeftText reads it, so
            // entry 256 always shows this back label.
            if (this.qzoneEntry == 256)
                getIntent().putExtra("leftViewText", "返回");
            applyLeftText(getIntent());
        }
    }

    @Override
    public void onResume()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJNLRmp1o9KiwuwhqtYI6VRw==");
        PerfTracer.begin("UserHome_onResume");
        // facadeShown is set even when showFacadeDialog returns early on its config switch, so the
        // check happens only on the first resume. Entry 256 never shows the dialog.
        if ((!this.facadeShown) && (this.qzoneEntry != 256))
        {
            showFacadeDialog();
            this.facadeShown = true;
        }
        // A pending reload posts an immediate refresh and then refreshes the feed; the flag is
        // cleared on every resume, whether or not it was set.
        if (this.pendingReload)
        {
            postRefreshDelayed(0L);
            refreshFeed();
        }
        this.pendingReload = false;
        super.onResume();
        // The header panel is resumed only after super.onResume has returned.
        if (this.headerPanel != null)
            this.headerPanel.onResume();
        PerfTracer.end("UserHome_onResume");
        PerfTracer.report(this);
    }

    @Override
    public void registerEventObservers()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh81069x2TfzGlnosyeWmtDLSwH0Eb5nfnhcxRscquykUN");
        super.registerEventObservers();
        // onEvent tells these three sources apart by name, and each int array lists the event
        // codes taken from that source.
        EventCenter.getInstance().addObserver(this, "Personalize", new int[] { 2, 4, 5, 7, 8, 11 });
        EventCenter.getInstance().addObserver(this, "UnRead", new int[] { 1 });
        EventCenter.getInstance().addObserver(this, "WebPlugin", new int[] { 1 });
    }

    /**
     * Teardown order: panels and widget, both broadcast receivers, the adapter, the own space's
     * feed service, the depth counter, and finally the floating item view. Receivers registered on
     * this context must be unregistered here, or Android reports a leaked receiver.
     */
    @Override
    public void onDestroy()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJvfkywF5KiAGeK8D8/jFUvQ==");
        if (this.headerPanel != null)
            this.headerPanel.destroy();
        if (this.fireCrackerWidget != null)
            this.fireCrackerWidget.destroy();
        if (this.signInReceiver != null)
        {
            unregisterReceiver(this.signInReceiver);
        }
        if (this.jsCallReceiver != null)
        {
            unregisterReceiver(this.jsCallReceiver);
        }
        if (this.adapter != null)
        {
            ((QZoneUserHomeAdapter)this.adapter).onDestroy();
        }
        // Only the own space releases its feed service; other page types leave theirs untouched.
        if ((this.feedService6 != null) && (isOwnSpace()))
        {
            this.feedService6.release();
        }
        if (this.headerPanel != null)
        {
            this.headerPanel.destroy();
        }
        if (isOwnSpace())
        {
            UserHomeDepthHelper.tryDecreaseDepth();
        }
        if (this.floatItemView != null)
        {
            this.floatItemView.destroy();
            ((FrameLayout)this.listView.getParent()).removeView(this.floatItemView);
            this.floatItemView = null;
        }

        super.onDestroy();
    }

    /**
     * Saves the two values that restoreState reads back; the keys must match those used in
     * restoreState and in the intent extras.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJfq7rMfW61U7hOWlfdtDVQEMZrpj+v9aDnivA/P4xVL0=");
        super.onSaveInstanceState(outState);
        outState.putString("famous_space_webview_url", this.webViewUrl);
        outState.putInt("famous_space_page_type", this.pageType);
    }

    /**
     * Saved state wins over the intent. On recreation the bundle values are used, otherwise the
     * launching intent's extras. A missing page type gives 0 on both paths, meaning the own space.
     */
    @Override
    protected void restoreState(Bundle bundle)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh872AjU6Gbdhq6DzVtgrLNlzbHTaP7E3hG54rwPz+MVS9");
        super.restoreState(bundle);
        if (bundle != null)
        {
            this.webViewUrl = bundle.getString("famous_space_webview_url");
            this.pageType = bundle.getInt("famous_space_page_type", 0);
        }
        else
        {
            Intent intent = getIntent();
            this.webViewUrl = intent.getStringExtra("famous_space_webview_url");
            this.pageType = intent.getIntExtra("famous_space_page_type", 0);
        }
    }

    /**
     * Fills the template in a fixed order: the host account first, then {screenWidth} with the
     * screen width, then normalizeUrl, then {bottom} with scrollHeight as text. A scrollHeight of
     * -150, for example, puts -150 where {bottom} was. Returns null when no template was given,
     * and that null is passed on to the header.
     */
    private String buildWebUrl(int scrollHeight)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh84kVdv0s/+qWmX2BPT+y6SR4ZnpMEk1PApqu72fnTooKLsIarWCOlUc=");
        if (this.webViewUrl == null)
            return null;
        return QZoneUrlCommUtils.replaceParam(QZoneUrlCommUtils.normalizeUrl(QZoneUrlCommUtils.replaceIntParam(QZoneUrlCommUtils.replaceUin(this.webViewUrl, this.hostUin), "{screenWidth}", BaseConfig.getScreenWidth())), "{bottom}", String.valueOf(scrollHeight));
    }

    /**
     * Both service getters return the service chosen in ensureMusicListener; it stays null when
     * the host account is 0 and data setup was skipped.
     */
    @Override
    public QZoneBaseFeedService getBaseFeedService()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh84kVdv0s/+qWb3StSJQkxhM4f0YBjz/QnZ4rwPz+MVS9");
        return this.feedService6;
    }

    @Override
    public void onFeedResultHandled(QZoneResult result)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJsCrNUHOkd7Bx49IG+QAxYjvoQvtmNp8oehoDXaA2194=");
        if ((result != null) && (result.getSucceed()))
        {
        }
    }

    /**
     * Key code 82 is KeyEvent.KEYCODE_MENU. The own space consumes it so the menu key does nothing
     * there; other page types pass it to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJ7HLwDIdOpjgOSHB26IaGBWVsWjHuUbc0");
        if ((isOwnSpace()) && (keyCode == 82))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * listView must exist before initHeader, which sets its padding and reads its header height.
     * The top button is set up only for the viewer's own space when isFamousSpace holds for the
     * host.
     */
    protected void initFeedViews()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh85O43quMI6IitRXLL/ivTKY=");
        PerfTracer.begin("UserHome_initUI");
        setLaterContentViewId(2130904596);
        initListView();
        this.listView.setActTAG("actFPSQZoneUserHome");
        this.listView.setEmptyEnabled(false);
        initHeader();
        createFooterDefault();
        if ((isOwnSpace()) && (QZoneUserHomeEntryLogic.isFamousSpace(this.hostUin)))
        {
            setupTopButton();
        }
        // applyTransparentTitle runs only when initHeader created a header panel.
        if (this.headerPanel != null)
            applyTransparentTitle();
        PerfTracer.end("UserHome_initUI");
    }

    /**
     * Sets up the page's data: marks the page ready, registers observers, picks the feed service
     * by page type, builds the adapter and registers the web receiver. ready becomes true here and
     * nowhere else in this class.
     */
    @Override
    public void ensureMusicListener()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh85O43quMI6IiYQwXYy9rZi4uwhqtYI6VRw==");
        PerfTracer.begin("UserHome_initData");
        this.ready = true;
        waitAppRuntime();
        registerEventObservers();
        // Page type 1 uses the shared friend feed service; every other type gets the feed service
        // for hostUin.
        if (isFriendFeed())
            this.feedService6 = QZoneFeedService.getFriendFeedService();
        else
            this.feedService6 = QZoneFeedService.getUserFeedService(this.hostUin);
        // The adapter is bound to listView's inner list, so initFeedViews must have run first, as
        // onCreate ensures.
        this.adapter = new QZoneUserHomeAdapter(this, this.listView.getListView());
        runOnRealTimeThread();
        registerJsReceiver(this);
        PerfTracer.end("UserHome_initData");
    }

    @Override
    public QZoneFeedService getFeedService()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh84kVdv0s/+qW4N1At0jramASg8lImzHokw==");
        return this.feedService6;
    }

    @Override
    public void setLoadState(int state)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh85O43quMI6IiHFHg8I3xBrgW8VrncaRZjEFGMnauekbs");
    }

    @Override
    public void showRecommendFriends()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh82nvJhLO3obbeT5h/fOhrJEz7DEEEZiqPZ4rwPz+MVS9");
    }

    @Override
    public void reportCombinedEditionClick()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh85O43quMI6IicTK0f1Gf5g3oe+jseytlVHYz3fTQQ7u+PoWrSWuEdxM=");
    }

    /**
     * The list gets a negative top padding scaled from a 640-wide design. On a 1080-pixel screen,
     * -(151 * 1080) / 640 = -163080 / 640, which integer division truncates to -254.
     */
    private void initHeader()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh85O43quMI6IieoNcTjX5uumTobtjcZfeag==");
        PerfTracer.begin("UserHome_initHeader");
        int i = -(151 * BaseConfig.getScreenWidth()) / 640;
        this.listView.setPadding(0, i, 0, 0);

        // The guest panel is built before the header and takes this activity as its listener. For
        // a famous space, its cover container gets the list's header height as visible padding.
        this.guestInfoPanel = new GuestInfoPanel(this, this.hostUin);
        this.guestInfoPanel.initView(null, this);

        if ((QZoneUserHomeEntryLogic.isFamousSpace(this.hostUin)) && (this.guestInfoPanel.getCoverContainer() != null))
            this.guestInfoPanel.getCoverContainer().setVisiblePadding(this.listView.getHeaderHeight(), 0);
        this.guestInfoPanel.setListener(this);

        this.headerPanel = new HeaderPanel(this, this.hostUin);
        this.headerPanel.initView(null, this);
        int j;
        int k;
        // k is the header height and j is half of it. k / 2 is integer division, so k = 301 gives
        // 150, adding 0.5 gives 150.5, and the cast brings it back to 150, so the URL gets
        // {bottom} = -150.
        if (this.headerPanel != null)
        {
            k = this.listView.getHeaderHeight();
            // the web cover is shifted up by half of the header height
            j = (int)(k / 2 + 0.5F);
            this.headerPanel.attachHeaderLite(this.listView.getListView(), getHandler(), k, buildWebUrl(-j));
        }
        PerfTracer.end("UserHome_initHeader");
    }

    /**
     * The user is stored before anything else, so later handlers see it even on the null branch. A
     * null user with a guest panel present only clears that panel. Otherwise the content view,
     * header panels, title and guest panel are refreshed from the user, and the own famous space
     * rebuilds its top button and follow menu each time.
     */
    @Override
    public void setUserInfo(BusinessUserInfoData user)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh80Td+4T9VxdgXagNvGSV2qXycZN4vNh+KJYkNuJ/J7zOSkKPB64uBs56ON1qXyNXeQ==");
        this.businessUserInfo = user;
        if ((user == null) && (this.guestInfoPanel != null))
        {
            this.guestInfoPanel.setUserInfo(null);
        }else
        {
            updateContentView();
            if (this.headerPanel != null)
                this.headerPanel.updatePanels(this.hostUin, user);

            if (user != null)
            {
                // Title and header name prefer name and fall back to nickName when name is empty.
                if (!TextUtils.isEmpty(user.name))
                {
                    clearHeaderTitle(user.name);
                    setHeaderName(user.name);
                }else
                {
                    clearHeaderTitle(user.nickName);
                    setHeaderName(user.nickName);
                }
            }
            if (this.guestInfoPanel != null)
            {
                this.guestInfoPanel.setUserInfo(user);
                if (QZLog.isEnabled())
                    if (user != null)
                        QZLog.log(TAG, 2, "isReverseBlack:" + user.isReverseBlack);

                // A reverse-black user has the guest panel's content hidden right after it is
                // filled.
                if ((user != null) && (user.isReverseBlack))
                {
                    this.guestInfoPanel.hideContent();
                }

            }
            if ((isOwnSpace()) && (QZoneUserHomeEntryLogic.isFamousSpace(this.hostUin)))
            {
                setupTopButton();
                showFollowMenu();
            }
        }
    }

    /**
     * Builds the right-side container and, when the more button exists, sets its image, height
     * cap, content description and click listener. It runs from initFeedViews and again from
     * setUserInfo, setting the same values each time.
     */
    private void setupTopButton()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh85O43quMI6IizFQxg94HDzXvCYRCdkFB+A==");
        ensureProgressBar();
        onCreateRightContainer();
        if (this.rightMoreButton != null)
        {
            this.rightMoreButton.setImageResource(2130842355);
            this.rightMoreButton.setMaxHeight((int)getResources().getDimension(2131494227));
            this.rightMoreButton.setContentDescription(getResources().getText(2131366874));
            this.rightMoreButton.setVisibility(View.VISIBLE);
            this.rightMoreButton.setOnClickListener(this.retryClickListener);
        }
    }

    /**
     * Replaces any earlier action sheet with a new one. The follow button is added only when
     * canFollow allows it; its label comes from isFollowed, and it gets id 207 so
     * updateFollowButton can find it later.
     */
    private void showFollowMenu()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh85O43quMI6IiLuDiTfSGrvvOkWry8/NeHw==");
        this.actionSheetDialog = new ActionSheetDialog(this, 2131558998);
        if (QZoneUserHomeEntryLogic.canFollow(this.businessUserInfo, this.hostUin))
        {
            int i;
            if ((this.businessUserInfo != null) && (this.businessUserInfo.isFollowed))
                i = 2131366763;
            else
                i = 2131366762;

            Button button = this.actionSheetDialog.addButtonRes(i, 0, this.clickListener);
            if (button != null)
                button.setId(207);
        }
    }

    /**
     * For a famous space the title is the nickname, or the host account number when the nickname
     * is empty (host 10001 with no nickname gets 10001). Other spaces get a fixed title chosen by
     * isFriendFeed.
     */
    @Override
    protected void clearHeaderTitle(String nickname)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh80Td+4T9Vxdgq2/gS7lhiyyQTTsj+RL1bp4rwPz+MVS9");
        if (QZoneUserHomeEntryLogic.isFamousSpace(this.hostUin))
        {
            if (TextUtils.isEmpty(nickname))
                nickname = String.valueOf(this.hostUin);
            setTitle(nickname);
            return;
        }
        setTitle(isFriendFeed() ? "好友动态" : "我的空间");
    }

    /**
     * Every message reaches the superclass first; it is then unpacked as a result and routed by
     * handleWriteResult, which ignores a null result.
     */
    @Override
    public void handleMessage(Message msg)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJkVF/VkYh2DqllJ0OdwdLlP96xmVdDNyd");
        super.handleMessage(msg);
        handleWriteResult(QZoneResult.unpack(msg));
    }

    protected void handleWriteResult(QZoneResult result)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJUbLXHpd+pscB44NHw/4VnzvoQvtmNp8oehoDXaA2194=");
        if (result == null)
            return;
        // Codes with no case here are dropped silently.
        switch (result.what)
        {
            // Reply to the delete-visit request that updateItemView sends for menu 6; the facade
            // dialog and the guest panel are each marked deleted when they exist.
            case 1000105:
                showToast("成功删除本次访问记录");
                if (this.facadeDialog != null)
                    this.facadeDialog.setVisitDeleted(true);
                if (guestInfoPanel != null)
                    guestInfoPanel.setDeleted(true);
                break;
            case 999929:
                handleRefreshResult(result);
                break;
            case 1000042:
                handleAccessRequestResult(result);
                break;
            case 999924:
                handleUserInfoResult(result);
                break;
            case 999935:
                handleFinishResult(result);
                break;
            case 999946:
                handleFailedResult(result);
                break;
            case 999937:
                handleRetryResult(result);
                break;
            case 1000001:
            case 1000112:
                handleFollowToggleResult(result);
                break;
            case 1000116:
                handleSpecialCareResult(result);
                break;
            default:
                break;
        }
    }

    /**
     * On success the result data must be an Integer. 1 turns special care on in the header, 0
     * turns it off, and the cached user's flag becomes data != 0. On failure only a toast is
     * shown.
     */
    private void handleSpecialCareResult(QZoneResult result)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJuLv1xrCwsq/wvw1eh0Pco4Y/n7+3eP98LsIarWCOlUc=");
        if ((result != null) && (result.getSucceed()))
        {
            int i = ((Integer)result.getData()).intValue();
            if (i == 1)
            {
                showToast("设置成功", 5);
                this.headerPanel.setSpecialCare(true);
            }else{
                showToast("已取消特别关心", 5);
                this.headerPanel.setSpecialCare(false);
            }
            this.businessUserInfo.isSpecialCare = (i != 0);
        }else{
            showToast("设置失败", 4);
        }
    }

    /**
     * handleResult runs first with action -1, so it only shows a toast (a null message on success,
     * the result's message on failure) and never reloads. On success the user info is applied
     * through setUserInfo, and the relationship value then decides the follow-up.
     */
    private void handleUserInfoResult(QZoneResult result){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJaT5VyTzK4xvaR7gQTESzYG6+OKjjsdjQ9GXTKciwC3WeK8D8/jFUvQ==");
        handleResult(result, null, -1);
        if ((result != null) && (result.getSucceed())){

            BusinessUserInfoData data = (BusinessUserInfoData)result.getData();

            try{
                if (data != null){

                    setUserInfo(data);

                    // The banner text is only written to the log; this branch also sends a click
                    // report.
                    if(data.isRecipientYellowBanner){
                        String bannerText = businessUserInfo.nickName + "的黄钻即将到期";
                        if(QZLog.isEnabled()) {
                            QZLog.log(TAG, 2, "banner text = " + bannerText);
                        }
                        ClickReport.report("410", "1", "1");
                    }else{
                        if(QZLog.isEnabled()) {
                            QZLog.log(TAG, 2, "don't show banner");
                        }
                    }
                }
                boolean needRefreshHeader = false;
                if (businessUserInfo != null){
                    // Relationship values 3 through 9 clear the feeds on the own space and skip
                    // the header call. Any other value, 0 included, calls the header panel's
                    // runOnBackgroundThread with 1000.
                    switch (businessUserInfo.relationShip)
                    {
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            if (isOwnSpace())
                                feedService6.clearFeeds();
                            break;
                        default:
                            needRefreshHeader = true;
                            break;
                    }
                }

                if((needRefreshHeader) && (this.headerPanel != null))
                    this.headerPanel.runOnBackgroundThread(1000);

            }catch (Exception e)
            {

            }

            // Reached even when the block above threw, since its catch swallows every exception.
            // The dialog gets the cached user, which is the earlier one if this reply's data was
            // null.
            if (this.facadeDialog != null)
            {
                this.facadeDialog.setUserInfo(businessUserInfo);
            }
        }
    }

    /**
     * Action 1: on success reloadData runs at once.
     */
    private void handleFinishResult(QZoneResult result){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJQ3L8Y/vhGl40zJ/jOotwhQ2R8bY0evhD8sHJ27kwtKXGkFNf54Jd8g==");
        handleResult(result, null, 1);

    }

    /**
     * Action -1: nothing is reloaded; on success the resource string is shown as the toast.
     */
    private void handleFailedResult(QZoneResult result){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJNEKVOobOzrtIgmQwFqgXTXHj0gb5ADFiO+hC+2Y2nyh6GgNdoDbX3g==");
        handleResult(result, getString(2131366790), -1);
    }

    /**
     * Action 0: on success the user info is fetched again through refreshFriendInfo.
     */
    private void handleRetryResult(QZoneResult result)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJd2Cb02iTXT5UePNkuRDRbHHj0gb5ADFiO+hC+2Y2nyh6GgNdoDbX3g==");
        handleResult(result, null, 0);
    }

    /**
     * Passes a delay of 0, so handleDelayedResult runs the reload directly instead of posting a
     * task.
     */
    private void handleResult(QZoneResult result,String message, int action){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8zZNUGau2huRwpZ+qTZorc/Fbv4pQkE4lJlLZogXEYL9v5piSQiGrfTggQwrp0RKcy7CGq1gjpVH");
        handleDelayedResult(result, message, action, 0L);
    }

    /**
     * Action 0 refreshes the user info, 1 reloads the page data, and any other value reloads
     * nothing. A positive delay posts a task built with this activity instead of calling directly.
     * On success the toast shows message even when it is null; on failure it shows the result's
     * own message; a null result does nothing.
     */
    private void handleDelayedResult(QZoneResult result, String message, int action, long delay){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8zZNUGau2huRwpZ+qTZorc/Fbv4pQkE4lJlLZogXEYL9v5piSQiGrfTiqYpyiig3VfmImRak+Zd1");
        if (result != null){
            if (result.getSucceed()){
                if (action == 0){
                    if (delay > 0L)
                        getHandler().postDelayed(new FamousSpaceLoadTask(this), delay);
                    else
                        refreshFriendInfo();
                }else if (action == 1){
                    if (delay > 0L)
                        getHandler().postDelayed(new FamousSpaceFinishTask(this), delay);
                    else
                        reloadData();
                }
                showToast(message);
            }else{
                showToast(result.getMessage());
            }
        }
    }

    /**
     * Reached for codes 1000001 and 1000112. On success the cached follow flag is flipped, the
     * button and toast follow the new state, and setUserInfo re-renders the page, which rebuilds
     * the follow menu for the own famous space. On failure a server message takes priority over
     * the generic toast, which shows only when user info is cached.
     */
    private void handleFollowToggleResult(QZoneResult result){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJ6NfeQhUKkcHvSLxPfXQxdfLBydu5MLSlxpBTX+eCXfI=");
        if (result != null){
            if (result.getSucceed()){
                if (this.businessUserInfo != null){
                    boolean wasFollowed = this.businessUserInfo.isFollowed;
                    this.businessUserInfo.isFollowed = (wasFollowed ? false:true);
                    updateFollowButton(this.businessUserInfo);
                    this.permissionGranted = wasFollowed;
                    ToastUtil.showResToast(wasFollowed ? 2131366785:2131366784, 5);
                    setUserInfo(this.businessUserInfo);
                    // The Permission event carries hostUin, with code 3 when the user was followed
                    // before the toggle and 2 when not.
                    int i = wasFollowed ? 3:2;
                    EventCenter.getInstance().post("Permission", i, new Object[]{Long.valueOf(this.hostUin)});
                }
            }else if ((result.getMessage() != null) && (result.getMessage().length() > 0)){
                ToastUtil.showTypedToast(result.getMessage(), 4);
            }else if (this.businessUserInfo != null){
                ToastUtil.showResToast(2131366786, 4);
            }
        }
    }

    /**
     * The loading dialog is hidden first in every case, which also cancels the 5000 ms timeout
     * that sendVerifyAnswer posted.
     */
    private void handleRefreshResult(QZoneResult result){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJjWjJYQTM7lbYvtca1wSDQGuMj2P8yaybzsph8OZxvp8=");
        hideLoadingDialog();
        if (result != null){
            // On success the guest panel is told the verification passed and the list stops its
            // refreshing state; on failure the result's message is shown.
            if (result.getSucceed()){
                if (guestInfoPanel != null)
                    guestInfoPanel.onVerifySucceeded();
                listView.setRefreshing(false);
            }else{
                showToast(result.getMessage());
            }
        }
    }

    /**
     * Only a success shows a toast; a failed request stays silent.
     */
    private void handleAccessRequestResult(QZoneResult result){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJYvt9Rtm6UeVMgkPGzVmMImd2cWS7QjB7euQldNbW4yM=");
        if (result != null && result.getSucceed())
        {
            showToast("访问申请已发送");
        }
    }

    /**
     * Finds the button by the id 207 set in showFollowMenu. An uncertified user gets the button
     * hidden; a certified user gets the label for the current follow state. Nothing happens
     * without a user, a sheet or that button.
     */
    private void updateFollowButton(BusinessUserInfoData user){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh80Td+4T9VxdgrxF3jxTgZMgYQjasfnZSc5YkNuJ/J7zOSkKPB64uBs56ON1qXyNXeQ==");
        if (user != null)
        {
            Button button = null;
            if (this.actionSheetDialog != null)
                button = this.actionSheetDialog.findButtonById(207);
            if (button != null){
                if (user.isCertification){
                    button.setText(user.isFollowed ? 2131366763:2131366762);
                }else{
                    button.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Code 22 is checked for every source before the per-source branches. params[1] must be a
     * String: empty means the message failed, anything else that it succeeded, and a non-String
     * gives no toast.
     */
    @Override
    public void onEvent(Event event)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJEn5LDLSFYo4hkwYUL9elwOxM8QW5zgyA");
        super.onEvent(event);
        switch (event.what)
        {
            case 22:
            {
                Object[] params = (Object[])event.params;
                if ((params[1] instanceof String))
                {
                    if (TextUtils.isEmpty((String)params[1]))
                    {
                        ToastUtil.showToast("留言失败");
                        break;
                    }
                    ToastUtil.showToast("留言成功");
                }
                break;
            }
            default:
                break;
        }
        if ("Personalize".equals(event.source.getName()))
        {
            switch (event.what)
            {
                // Codes 4 and 11 reload the whole page.
                case 4:
                case 11:
                    reloadData();
                    break;
                // Code 5 refetches user info for the logged-in account, except on a famous space.
                case 5:
                    if (!QZoneUserHomeEntryLogic.isFamousSpace(this.hostUin))
                        QzoneFriendService.getInstance().fetchUserInfo(LoginData.getInstance().getUin(), getHandler());
                    break;
                case 7:
                    if (QZLog.isEnabled())
                        QZLog.log(TAG, 2, "onEventUIThread|EVENT_PERSONAL_DOT_CHANGE");
                    if (this.headerPanel != null)
                        this.headerPanel.refreshPersonalizeDot();
                    break;
                // Code 8 applies a cached cover only when the logged-in account owns this space; a
                // missing or empty params array passes null.
                case 8:
                    if (LoginData.getInstance().getUin() == this.hostUin)
                    {
                        Object[] args = (Object[])event.params;
                        CoverCacheData data = ((args != null) && (args.length > 0)) ? (CoverCacheData)args[0] : null;
                        if (this.headerPanel != null)
                            this.headerPanel.setCacheCover(this.hostUin, data);
                    }
                    break;
                default:
                    break;
            }
        }
        else if ("UnRead".equals(event.source.getName())){
            Object[] args = (Object[])event.params;
            if ((args != null) && (args.length > 0))
                handleUnreadCount((Bundle)args[0]);
        }
        else if ("WebPlugin".equals(event.source.getName())){
            // WebPlugin code 1 carries a Bundle with type and value strings, which
            // handleWebPluginMessage interprets.
            switch (event.what){
                case 1:
                {
                    Object[] args1 = (Object[])event.params;
                    if ((args1 != null) && (args1.length > 0)){
                        Bundle webBundle = (Bundle)args1[0];
                        String webPluginMessageType = webBundle.getString("type");
                        String webPluginMessageValue = webBundle.getString("value");
                        webBundle.getLong("uin");
                        handleWebPluginMessage(webPluginMessageType, webPluginMessageValue);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Type 1 sets special care in the header and on the cached user from value "1". Type 2 with
     * value "on" marks the space as permitted, and nothing here sets it back. Other types change
     * nothing.
     */
    private void handleWebPluginMessage(String messageType, String value){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8zZNUGau2huRMalVogntIErWvrvFdybOvS0NHDVF0Xl2y33qkiZKStuxfAOtVQFTwQ==");
        if ("1".equals(messageType)){
            if (this.headerPanel != null)
                this.headerPanel.setSpecialCare("1".equals(value));
            if (this.businessUserInfo != null)
                this.businessUserInfo.isSpecialCare = "1".equals(value);
        }else if ("2".equals(messageType)){
            if ("on".equals(value))
                this.permissionGranted = true;
        }else if (!"3".equals(messageType) && "4".equals(messageType)){
        }

    }

    /**
     * Returns the header cover's title alpha, or 255 when there is no cover container.
     */
    @Override
    public int getFailureCode()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh84kVdv0s/+qWP/UKA2xmKIMbaq+m1+8RfZQ+PNDsXPqd");
        if (this.headerPanel.getCoverContainer() != null)
            return this.headerPanel.getCoverContainer().getTitleAlpha();
        return 255;
    }

    /**
     * Acts only when the action string is non-empty and the int stored under the type key,
     * suffixed with the current unread type, equals that type. For unread type 5 the key ends in 5
     * and must hold 5. A missing key reads as 0 and fails unless the type is 0. It then refreshes
     * the header's personalize dot.
     */
    private void handleUnreadCount(Bundle paramBundle)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8zZNUGau2huR95Y0Ln1xCX35dQHRMi2/9yR7OP94rK3l");
        if (paramBundle == null)
            return;
        String str = paramBundle.getString("com.tencent.qq.syncQZoneUnreadAction");
        if ((str == null) || (TextUtils.isEmpty(str)))
            return;
        int i = paramBundle.getInt("com.tencent.qq.syncQZoneUnreadType" + QZoneConfigHelper.getUnreadType());
        if (i != QZoneConfigHelper.getUnreadType())
            return;
        if (QZLog.isEnabled())
            QZLog.log(QZoneLogTags.UNREAD, 2, "QZoneFamousSpaceHomePageActivityhandleUnreadCount");
        if (this.headerPanel != null)
            this.headerPanel.refreshPersonalizeDot();
    }

    /**
     * Each click is first appended as a text breadcrumb with the class name, the view id in hex,
     * group and menu, even when it then does nothing. Without user info nothing else happens. Menu
     * 6 goes to updateItemView before the restriction check, and a reverse-black user only gets a
     * log line.
     */
    @Override
    public void onItemClick(int group, int menu, View view)
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJZxYSsZYEKWdA0YsumSu299t4hxw68cKu");
        StringBuilder sb = new StringBuilder();
        sb.append("[Actvity] ").append(className);
        if (view != null)
            sb.append("  click view  id:").append(Integer.toHexString(view.getId()));
        sb.append(" id:").append(group).append(" what:").append(menu);

        RDMEtraMsgCollector.getInstance().addMessage(sb.toString());
        if (this.businessUserInfo == null)
            return;
        if (menu == 6){
            updateItemView(menu, view);
            return;
        }
        if (this.businessUserInfo.isReverseBlack){
            if (QZLog.isEnabled()){
                QZLog.log(TAG, 2, "this user is restricted");
            }
        }else{
            // group holds a view id. The answer button sends the verify answer, two ids open a
            // profile (the nearby one for nearby entries), two open the user detail page, and one
            // calls sendFriendRequest.
            switch (group){
                case 2131303289:
                    onVerifyAnswerClick(view);
                    return;
                case 2131303291:
                case 2131303299:
                    if (QZoneUserHomeEntryLogic.isNearbyEntry(this.qzoneEntry, this.hasTalk)){
                        QZoneUserHomeEntryLogic.openNearbyProfile(this, this.hostUin, this.nearbyProfile, getString(2131371532));
                        return;
                    }
                    QZoneUserHomeEntryLogic.openProfile(this, this.hostUin, this.nearbyProfile, 0);
                    return;
                case 2131303293:
                case 2131303300:
                    QZoneUserHomeEntryLogic.openUserDetail(this, this.hostUin, this.businessUserInfo, this.qzoneEntry);
                    return;
                case 2131303303:
                    sendFriendRequest();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Menu 1 calls sendFriendRequest, 3 opens the user detail page, 5 opens a profile the same way
     * as onItemClick, and 6 deletes the viewer's visit record.
     */
    @Override
    public void updateItemView(int menu, View view){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJZxYSsZYEKWc9Iag1rP70IA==");
        if (this.businessUserInfo == null)
            return;
        if (this.businessUserInfo.isReverseBlack)
            if (QZLog.isEnabled())
                QZLog.log(TAG, 2, "this user is restricted");
        switch (menu){
            case 1:
                sendFriendRequest();
                break;
            case 3:
                QZoneUserHomeEntryLogic.openUserDetail(this, this.hostUin, this.businessUserInfo, this.qzoneEntry);
                break;
            case 5:
                if (QZoneUserHomeEntryLogic.isNearbyEntry(this.qzoneEntry, this.hasTalk))
                {
                    QZoneUserHomeEntryLogic.openNearbyProfile(this, this.hostUin, this.nearbyProfile, getString(2131371532));
                }else{
                    QZoneUserHomeEntryLogic.openProfile(this, this.hostUin, this.nearbyProfile, 0);
                }
                break;
            // When offline it returns before the click report. A VIP deletes the record with the
            // reply routed to the handler (result 1000105 in handleWriteResult); anyone else is
            // sent to the open-VIP screen; both of these paths report the click.
            case 6:
                if (!NetworkState.isNetworkAvailable()){
                    showToast(2131366741);
                    return;
                }
                if (LoginData.getInstance().isVip()){
                    QzoneFriendService.getInstance().deleteVisitRecord(LoginData.getInstance().getUin(), this.hostUin, (byte)0, 0L, (byte)8, getHandler(), "");
                }else
                {
                    Intent intent = IntentFactory.getOpenVipIntent(this, "jhan_beidangshanchu", getString(2131366929), true, LoginData.getInstance().getUin(), LoginData.getInstance().isVip());
                    startActivity(intent);
                }
                ClickReport.reportWithFlag("328", "13", "", true);
                break;
            default:
                break;
        }

    }

    /**
     * The clicked view's tag must be a HashMap with question and answer entries; any other tag is
     * ignored with no feedback, while being offline shows a toast.
     */
    private void onVerifyAnswerClick(View view){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJA4wbCzIPwuE2Ku1YxP0roiJQfx/oAfyL");
        if (NetworkState.isNetworkAvailable()){
            if ((view != null) && (view.getTag() != null) && ((view.getTag() instanceof HashMap))){
                HashMap question = (HashMap)view.getTag();
                sendVerifyAnswer((String)question.get("question"), (String)question.get("answer"));
            }
        }else{
            showToast(2131366741);
        }
    }

    /**
     * Calls setVisitMode for the host with an empty string, and the reply comes back through the
     * activity's handler. A null service skips the call without a message.
     */
    private void sendFriendRequest(){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wD+/Yz0vKBJQjsOCFTxXE0/ZzTrGFcoCw6EPIKMuYWa");
        QzoneFriendService service = QzoneFriendService.getInstance();
        if (service != null){
            service.setVisitMode(this.hostUin, "", getHandler());
        }
    }

    /**
     * The loading dialog and its 5000 ms timeout start only after the request has been handed to
     * the service. hideLoadingDialog, reached from handleRefreshResult or the static hideLoading,
     * stops both.
     */
    private void sendVerifyAnswer(String question, String answer){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh85SAUU/vEwNlTMeG0zEu2GbqQus1XWFq9hseQoaT2ZH3s0ZcQO5+cBs=");
        QzoneFriendService service = QzoneFriendService.getInstance();
        if (service != null){
            service.answerQuestion(LoginData.getInstance().getUin(), this.hostUin, question, answer, getHandler());
            showLoadingDialog();
            getHandler().postDelayed(this.loadingTimeoutTask, 5000L);
        }
    }

    /** The famous user's info is asked for again (after a follow or an answer went through). */
    public void refreshFriendInfo() {
        updateFriendInfo();
    }

    /** The page's data is loaded again: the user's info and the feeds. */
    public void reloadData() {
        doRefresh2();
    }

    /**
     * The dialog is built once and reused, show is skipped while it is already showing, and any
     * exception from creating or showing it is dropped.
     */
    private void showLoadingDialog(){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh82nvJhLO3obbPJHcL7CWvHK3/WtuWkPWyJ4rwPz+MVS9");
        try{
            if (this.loadingDialog == null){
                this.loadingDialog = DialogUtils.createLoadingDialog(this);
                this.loadingDialog.setTitle(2131366791);
            }
            if (!(this.loadingDialog.isShowing()))
                this.loadingDialog.show();
        }
        catch (Exception e){

        }
    }

    /**
     * The timeout task is removed before dismissal, so it cannot fire after the dialog has been
     * closed this way; exceptions are dropped as in showLoadingDialog.
     */
    private void hideLoadingDialog(){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh87QrtBIAl0/O4yR8FkXvOn63/WtuWkPWyJ4rwPz+MVS9");
        try{
            getHandler().removeCallbacks(this.loadingTimeoutTask);
            if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
                this.loadingDialog.dismiss();
        }
        catch (Exception e) {}
    }

    /**
     * After the superclass update, a famous space with cached user info sends the web page the
     * opposite of the cached follow flag: isFollowed true sends isconcern 0, and false sends 1.
     * Nothing is sent when the permission service instance is null.
     */
    @Override
    public void updateFriendInfo(){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8ylpEyd4rRrwY5a96dvK3bUCVcDsSBFWkw==");
        super.updateFriendInfo();
        if ((QZoneUserHomeEntryLogic.isFamousSpace(this.hostUin)) && (this.businessUserInfo != null) && (QZonePermissionService.getInstance() != null))
        {
            boolean followed = this.businessUserInfo.isFollowed;
            sendConcernBroadcast(this, followed ? false:true, this.hostUin);
        }
    }

    /**
     * setPackage limits the broadcast to this app's own package, so only receivers inside the app
     * get it.
     */
    private void sendConcernBroadcast(Context context, boolean concern, long uin){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8wYTDjo+q9WeaViLcTzvxGqioTi3V3Q5gych/zjwpP42uJNiUsrquep0oYs+RyFBGfmImRak+Zd1");
        Intent i = new Intent();
        i.setAction("NativeCallJsAction");
        if (concern){
            i.putExtra("isconcern", 1);
        }else{
            i.putExtra("isconcern", 0);
        }
        i.putExtra("uin", uin);
        i.setPackage(context.getPackageName());
        context.sendBroadcast(i);
    }

    /**
     * The receiver instance is created on the first call and kept in jsCallReceiver, and the
     * filter accepts only JsCallNativeAction. From API 33 the not-exported flag keeps broadcasts
     * from other apps out.
     */
    private void registerJsReceiver(Context context){
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh85O43quMI6Ii6r1XLfxwbqXjc3RR8qHYAxzSDnutBznKorVMouEwtDI=");
        if (this.jsCallReceiver == null)
            this.jsCallReceiver = new FamousSpaceFollowReceiver(this);
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("JsCallNativeAction");
        if (Build.VERSION.SDK_INT >= 33)
            context.registerReceiver(this.jsCallReceiver, localIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            context.registerReceiver(this.jsCallReceiver, localIntentFilter);
    }

    /**
     * The facade visibility switch in the config defaults to "1", and any other value skips the
     * dialog. Otherwise the user info is refreshed and a new dialog for hostUin is shown.
     */
    public void showFacadeDialog()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh82nvJhLO3obbUBzIb5UR+WIccx0AAR5aOJmuTNPrFR/L");
        if (!QzoneConfig.getInstance().getConfig("QzoneFacade", "QZFacade_visible", "1").equals("1"))
            return;
        refreshFriendInfo();
        this.facadeDialog = new FacadeViewDialog(this);
        this.facadeDialog.setUserId(this.hostUin);
        this.facadeDialog.show();
    }

    /**
     * The space's owner is the host account, not the logged-in one.
     */
    @Override
    public long getOwnerUin()
    {
        PreciseLogCat_raven.getInstance().log(this,"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh84kVdv0s/+qWVxj15WepgaY=");
        return this.hostUin;
    }
}
