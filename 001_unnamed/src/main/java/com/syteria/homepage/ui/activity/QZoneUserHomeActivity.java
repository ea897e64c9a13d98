/*
 * Shows a user's space home page, either the logged-in user's own page or a guest's view of
 * another account (as QZoneUserHomeEntryLogic.isGuest decides). onCreate builds the
 * pull-to-refresh list with its guest info and header panels; when a host account is set,
 * ensureMusicListener then wires the per-host feed service, the adapter, the background-music
 * listener and the event observers. Service replies arrive as handler messages: handleMessage
 * unpacks each into a QZoneResult, and handleCommentResult routes it by its what code to handlers
 * for user info, following, special care, visit records and refreshes. EventCenter events from the
 * Personalize, UnRead and WebPlugin sources are handled on the UI thread in onEventUIThread, and
 * onDestroy releases the panels, adapter, service and float view.
 */
package com.syteria.homepage.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syteria.Facade.ui.FacadeViewDialog;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.component.ActionSheetDialog;
import com.syteria.component.banner.YellowDiamondRemindFeeBanner;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.floatobject.business.model.FloatCacheData;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.homepage.ui.component.HeaderPanel;
import com.syteria.music.IBackgroundMusicListener;
import com.syteria.music.QQMusicManager;
import com.syteria.music.business.QusicService;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.jump.QZoneJumpInternalManager;
import com.syteria.util.jump.QzoneJumpSpecialFamousSpaceHelper;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.widget.util.DialogUtils;

import common.config.service.QzoneConfig;

import cooperation.qzone.RDMEtraMsgCollector;
import cooperation.qzone.model.CoverCacheData;
import cooperation.qzone.util.NetworkState;
import cooperation.qzone.util.PerfTracer;
import cooperation.qzone.util.QZoneLogTags;

import java.util.HashMap;

import mqq.app.MobileQQ;

import unnamed.DoRefreshTask;
import unnamed.MoreClickListener;
import unnamed.MusicListener;
import unnamed.SettingsOpenListener;
import unnamed.UpdateFriendInfoTask;
import unnamed.UserHomeActionClickListener;
import unnamed.UserHomeHolder;

public class QZoneUserHomeActivity extends QzoneHomePageBaseActivity
{
  private static boolean debugFlag = false;
  /**
   * Created only by showFacade, and only when the QzoneFacade config allows it, so it can stay
   * null for the whole life of the page; every use checks for null.
   */
  private FacadeViewDialog facadeDialog;
  /**
   * Feed service for hostUin, fetched in ensureMusicListener and released in onDestroy. It stays
   * null when onCreate skipped data init, and getBaseFeedService and getFeedService both return
   * it.
   */
  private QZoneFeedService feedService7;
  /**
   * Built lazily by showLoading2 on the first answer to a verification question, then reused for
   * later answers.
   */
  private DialogUtils.LoadingDialog loadingDialog;
  private IBackgroundMusicListener musicListener2;
  /**
   * Created by setLoadState. onUpdateExtraInfo uses it without a null check, so setLoadState has
   * to run before any banner update.
   */
  private YellowDiamondRemindFeeBanner yellowDiamondBanner;
  /**
   * Same value as the literal 1000 that initHeader passes to attachHeader and that
   * handleUserInfoResult passes to runOnBackgroundThread.
   */
  public final int headerOffset = 1000;
  /**
   * Set after the first onResume tries showFacade, so the facade dialog is attempted at most once
   * per activity instance.
   */
  private boolean hasInitFacade;
  private boolean hasShownFacade;
  /**
   * A single instance is both posted and removed, so removeCallbacks in dismissLoading can cancel
   * the 5-second auto-dismiss that sendVerifyAnswer schedules.
   */
  private QZoneUserHomeActivity.DismissLoadingTask dismissLoadingTask = new QZoneUserHomeActivity.DismissLoadingTask();
  /**
   * Read by isImmersiveEnabled, so immersive mode is on unless this flag is cleared.
   */
  public boolean refreshEnabled = true;
  private View.OnClickListener moreClickListener = new MoreClickListener(this);
  private View.OnClickListener settingsClickListener = new SettingsOpenListener(this);
  /** The "more" action sheet of a guest's view, built by showMoreButton. */
  /** Set once recommendations were asked for; each later resume shows them again (onStop stops the float view). */
  private boolean needRecommendFriends;

  public QZoneUserHomeActivity()
  {
    // keeps the class from being pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static QZonePullToRefreshListView getListView(QZoneUserHomeActivity paramQZoneUserHomeActivity)
  {
    // Static accessor that gives code outside the class the page's pull-to-refresh list, which
    // pauseFeedViews prepares during onCreate.
    return paramQZoneUserHomeActivity.listView;
  }

  public static QZoneFeedService getFeedService(QZoneUserHomeActivity activity)
  {
    return activity.getFeedService();
  }

  public static void dismissLoading(QZoneUserHomeActivity activity)
  {
    // Also removes any pending auto-dismiss task, not just the dialog.
    activity.dismissLoading();
  }

  /** The refresh's answer was handled: onRefreshFinished for the pull listener. */
  public static void finishRefresh(QZoneUserHomeActivity activity)
  {
    activity.onRefreshFinished();
  }

  /** The "more" action sheet built by showMoreButton; null before the user info arrived. */
  public static ActionSheetDialog getMoreActionSheet(QZoneUserHomeActivity activity)
  {
    return activity.actionSheetDialog;
  }

  @Override
  public long getOwnerUin()
  {
    // The owner of the page on display is the host account, which may differ from the logged-in
    // account.
    return this.hostUin;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Each traceStart is paired with a traceEnd of the same name, so the nested spans measure
    // parsing and creation separately.
    PerfTracer.traceStart("UserHome_onCreate");
    super.onCreate(savedInstanceState);
    PerfTracer.traceStart("UserHome_parseIntent");
    // Runs before the UI is built because initHeader and shouldInitData read hostUin, which must
    // hold its value by then.
    restoreState(savedInstanceState);
    PerfTracer.traceEnd("UserHome_parseIntent");
    pauseFeedViews();
    // The method name aside, this is the data init: it runs only for a non-zero host and registers
    // observers, the feed service, the adapter and the music listener.
    if (shouldInitData())
      ensureMusicListener();
    // Paired with tryDecreaseDepth in onDestroy; the increase runs even when data init was
    // skipped.
    UserHomeDepthHelper.tryIncreaseDepth();
    PerfTracer.traceEnd("UserHome_onCreate");
  }

  /** Data init needs an account to show: the host given or the logged-in one (0 when nobody is logged in). */
  private boolean shouldInitData()
  {
    return this.hostUin != 0L;
  }

  /** Reports the home page's opening to the combined-edition statistics, as the feed screens do. */
  @Override
  public void reportCombinedEditionClick()
  {
    ClickReport.report("568", "2", "2", "结合版", true);
  }

  protected boolean isLatecyWaitRuntime()
  {
    // Always true, so the base class treats this page as one that waits for the app runtime.
    return true;
  }

  @Override
  public boolean isTitleBarCustomized()
  {
    return false;
  }

  @Override
  public boolean isImmersiveEnabled()
  {
    return this.refreshEnabled;
  }

  @Override
  public void onLayoutSet()
  {
    // Once the left button exists the layout has already been wired, so later calls return and do
    // not look up the views again.
    if (this.leftButton != null)
      return;
    this.contentLayout = ((ViewGroup)findViewById(2131369717));
    this.titleBarBackground = ((ViewGroup)findViewById(2131369715));
    this.shadowView = ((ViewGroup)findViewById(2131369716));
    disableHardwareAccel(this.contentLayout);
    initLeftButton(this.contentLayout);
    initRightButton(this.contentLayout);
    // For entry 256 the intent gets a "返回" (back) label for the left view before applyLeftText
    // reads it; other entries keep whatever label the intent carried.
    if (this.qzoneEntry == 256)
      getIntent().putExtra("leftViewText", "返回");
    applyLeftText(getIntent());
  }

  @Override
  public void onResume()
  {
    PerfTracer.traceStart("UserHome_onResume");
    // The facade is skipped on entry 256, but hasInitFacade stays false in that case, so every
    // resume re-checks this condition.
    if ((!this.hasInitFacade) && (this.qzoneEntry != 256))
    {
      showFacade();
      this.hasInitFacade = true;
    }
    // isVisible triggers an immediate refresh plus a feed refresh, then is cleared, so a later
    // resume refreshes only if something sets it again.
    if (this.isVisible)
    {
      postRefreshDelayed(0L);
      refreshFeed();
    }
    this.isVisible = false;
    super.onResume();
    if (this.headerPanel != null)
      this.headerPanel.onResume();
    // Recommendations shown once are shown again on every later resume, because
    // showRecommendFriends sets this flag and nothing shown here clears it.
    if (this.needRecommendFriends)
      showRecommendFriends();
    reserved();
    PerfTracer.traceEnd("UserHome_onResume");
    PerfTracer.traceActivity(this);
  }

  private void reserved()
  {
  }

  @Override
  public void registerEventObservers()
  {
    // Called from ensureMusicListener, so these observers exist only when data init ran. The codes
    // listed match the cases handled in onEventUIThread: Personalize 2, 4, 5, 7, 8, 11 and 12;
    // UnRead 1; WebPlugin 1.
    super.registerEventObservers();
    EventCenter.getInstance().addObserver(this, "Personalize", new int[] { 2, 4, 5, 7, 8, 11, 12 });
    EventCenter.getInstance().addObserver(this, "UnRead", new int[] { 1 });
    EventCenter.getInstance().addObserver(this, "WebPlugin", new int[] { 1 });
  }

  @Override
  public void onDestroy()
  {
    // Teardown runs before super.onDestroy so that the panels, widgets, receiver, adapter and feed
    // service are released while the base state still exists.
    if (this.headerPanel != null)
      this.headerPanel.destroy();
    if (this.fireCrackerWidget != null)
      this.fireCrackerWidget.destroy();
    if (this.signInReceiver != null)
      unregisterReceiver(this.signInReceiver);
    if (this.adapter != null)
      ((QZoneUserHomeAdapter)this.adapter).release();
    if (this.feedService7 != null)
      this.feedService7.release();
    if (this.headerPanel != null)
      this.headerPanel.destroy();
    UserHomeDepthHelper.tryDecreaseDepth();
    if (this.floatItemView != null)
    {
      this.floatItemView.destroy();
      ((FrameLayout)this.listView.getParent()).removeView(this.floatItemView);
      this.floatItemView = null;
    }
    if (this.facadeDialog != null)
      this.facadeDialog.recycle();
    super.onDestroy();
  }

  @Override
  public QZoneBaseFeedService getBaseFeedService()
  {
    return this.feedService7;
  }

  @Override
  public void onFeedResultHandled(QZoneResult paramQZoneResult)
  {
    // Failed or missing results change nothing: neither the cover nor the float recommendation is
    // touched.
    if ((paramQZoneResult == null) || (!paramQZoneResult.getSucceed()))
      return;
    if (this.headerPanel != null)
      this.headerPanel.onCoverResult(paramQZoneResult);
    FloatCacheData localFloatCacheData = (FloatCacheData)paramQZoneResult.getBundle().getParcelable("FloatCacheData");
    // The recommendation is shown again only when the float data is new. For example, with no
    // float view, or with a view whose floatId is "a" and data whose strId is "b",
    // showRecommendFriends runs; with "a" and "a" it does not.
    if ((localFloatCacheData != null) && (
      (this.floatItemView == null) || (!localFloatCacheData.strId.equals(this.floatItemView.floatId))))
      showRecommendFriends();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // the menu key is consumed here
    if (keyCode == 82)
      return true;
    return super.onKeyDown(keyCode, event);
  }

  protected void pauseFeedViews()
  {
    PerfTracer.traceStart("UserHome_initUI");
    setLaterContentViewId(2130904877);
    initListView();
    this.listView.setActTAG("actFPSQZoneUserHome");
    this.listView.setEmptyEnabled(false);
    initHeader();
    createFooterDefault();
    showLoadingImage();
    // applyTransparentTitle runs only when initHeader produced a header panel.
    if (this.headerPanel != null)
      applyTransparentTitle();
    PerfTracer.traceEnd("UserHome_initUI");
  }

  @Override
  public void setLoadState(int topMargin)
  {
    // Binds the yellow-diamond banner into this layout slot. A topMargin of -1 keeps the slot's
    // current margin, and any other value replaces it. Each call creates a new banner object.
    View localView = findViewById(2131369719);
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)localView.getLayoutParams();
    if (topMargin != -1)
      localLayoutParams.topMargin = topMargin;
    localView.setLayoutParams(localLayoutParams);
    this.yellowDiamondBanner = new YellowDiamondRemindFeeBanner(this);
    this.yellowDiamondBanner.bindView(localView);
  }

  @Override
  protected void onUpdateExtraInfo(boolean show, String bannerTitle)
  {
    // A null title keeps the banner's previous data and only toggles its visibility; a non-null
    // title replaces the data with a type-7 banner first.
    if (bannerTitle != null)
    {
      BannerStruct localBannerStruct = new BannerStruct();
      localBannerStruct.bannerTitle = bannerTitle;
      localBannerStruct.bannerType = 7;
      if (QZLog.isLoggable())
        QZLog.log(this.logTag, 2, "showRemindFeeBanner = " + localBannerStruct.bannerTitle);
      this.yellowDiamondBanner.setData(localBannerStruct);
    }
    this.yellowDiamondBanner.showBanner(show);
  }

  @Override
  public void ensureMusicListener()
  {
    PerfTracer.traceStart("UserHome_initData");
    // The flag is set and the app runtime is awaited before the services below are used.
    this.flagVolatile = true;
    waitAppRuntime();
    registerEventObservers();
    this.feedService7 = QZoneFeedService.getUserFeedService(this.hostUin);
    // The adapter wraps the inner list that pauseFeedViews already built, so data init must follow
    // UI init, as onCreate orders them.
    this.adapter = new QZoneUserHomeAdapter(this, this.listView.getInnerListView());
    // The space's background music list reaches the home page's music listener.
    updateContentView();
    loadHomeOrGuest();
    runOnRealTimeThread();
    PerfTracer.traceEnd("UserHome_initData");
  }

  @Override
  public QZoneFeedService getFeedService()
  {
    return this.feedService7;
  }

  @Override
  protected void updateContentView()
  {
    // Each call adds a new listener to the music UI; the shown code calls it once per data init.
    this.musicListener2 = new MusicListener(this);
    QQMusicManager.getInstance().getMusicUI().addBackgroundMusicListener(this.musicListener2);
  }

  private void initHeader()
  {
    PerfTracer.traceStart("UserHome_initHeader");
    this.guestInfoPanel = new GuestInfoPanel(this, this.hostUin);
    this.guestInfoPanel.initView(null, this);
    // For guests only, the cover container is padded by the list's top offset so that the cover
    // starts below it.
    if ((QZoneUserHomeEntryLogic.isGuest(this.hostUin)) && (this.guestInfoPanel.getCoverContainer() != null))
      this.guestInfoPanel.getCoverContainer().setVisiblePadding(this.listView.getTopOffset(), 0);
    this.guestInfoPanel.setListener(this);
    this.headerPanel = new HeaderPanel(this, this.hostUin);
    this.headerPanel.initView(null, this);
    if (this.headerPanel != null)
      this.headerPanel.attachHeader(this.listView.getInnerListView(), getHandler(), 1000, this.listView.getTopOffset());
    PerfTracer.traceEnd("UserHome_initHeader");
  }

  @Override
  public void setUserInfo(BusinessUserInfoData businessUserInfo)
  {
    this.businessUserInfo = businessUserInfo;
    // A null info with a guest panel present clears the panel and returns early, so the header,
    // title and buttons keep their previous state.
    if ((businessUserInfo == null) && (this.guestInfoPanel != null))
    {
      this.guestInfoPanel.setUserInfo(null);
      return;
    }
    // Calls the base class's updateContentView, not this class's override, so no extra music
    // listener is registered here.
    super.updateContentView();
    if (this.headerPanel != null)
      this.headerPanel.updatePanels(this.hostUin, businessUserInfo);
    if (businessUserInfo != null)
    {
      // The title and header show name when it is non-empty and fall back to nickName otherwise.
      if (!TextUtils.isEmpty(businessUserInfo.name))
      {
        clearHeaderTitle(businessUserInfo.name);
        setHeaderName(businessUserInfo.name);
      }
      else
      {
        clearHeaderTitle(businessUserInfo.nickName);
        setHeaderName(businessUserInfo.nickName);
      }
    }
    if (this.guestInfoPanel != null)
    {
      this.guestInfoPanel.setUserInfo(businessUserInfo);
      if ((QZLog.isLoggable()) && (businessUserInfo != null))
        QZLog.log(this.logTag, 2, "isReverseBlack:" + businessUserInfo.isReverseBlack);
      // A reverse-blacklisted user's content is hidden after the info is set; onItemClick also
      // blocks most clicks for such users.
      if ((businessUserInfo != null) && (businessUserInfo.isReverseBlack))
        this.guestInfoPanel.hideContent();
    }
    // Guests get the "more" sheet and lose the loading view; the owner instead gets the loading
    // image turned into a settings entry, and the right button is hidden.
    if (QZoneUserHomeEntryLogic.isGuest(this.hostUin))
    {
      showMoreButton();
      if (this.loadingView != null)
        this.loadingView.setVisibility(View.GONE);
      return;
    }
    showSettingsButton();
    if (this.rightButton != null)
      this.rightButton.setVisibility(View.GONE);
  }

  private void showMoreButton()
  {
    // When the logged-in account is a famous-content space, no sheet is built and the right button
    // stays as it was, so getMoreActionSheet keeps returning null.
    if (QzoneJumpSpecialFamousSpaceHelper.getInstance().isContentTypeFamousSpace(LoginData.getInstance().getUin()))
    {
      QZLog.log(this.logTag, 1, "is content type famous space,not show more button");
      return;
    }
    this.actionSheetDialog = new ActionSheetDialog(this, 2131492953);
    // A followable host gets a single follow or unfollow button with id 207, labelled from
    // isFollowed; updateFollowButton later finds it by that id.
    if (QZoneUserHomeEntryLogic.isFollowable(this.businessUserInfo, this.hostUin))
    {
      int i = (this.businessUserInfo != null) && (this.businessUserInfo.isFollowed) ? 2131564238 : 2131564237;
      Button localButton2 = this.actionSheetDialog.addButtonRes(i, 0, this.clickListener);
      if (localButton2 != null)
        localButton2.setId(207);
    }
    else
    {
      if ((!QZoneUserHomeEntryLogic.hideOptionByInfo(this.businessUserInfo, this.hostUin)) && (!QZoneUserHomeEntryLogic.hideOptionByUin(this.hostUin, this.businessUserInfo)))
      {
        // 加为好友 off the nearby path and 发消息 take the page's own listener (friend request, chat).
        Button localButton1 = this.actionSheetDialog.addButtonRes(2131564264, 0, QZoneUserHomeEntryLogic.isNearbyEntry(this.qzoneEntry, this.hasTalk) ? this.clickListener : new UserHomeActionClickListener(this));
        if (localButton1 != null)
          localButton1.setId(206);
      }
      // The id-203 entry is added only for guests, and only on the branch where the host is not
      // followable.
      if (QZoneUserHomeEntryLogic.isGuest(this.hostUin))
      {
        Button localButton1 = this.actionSheetDialog.addButtonRes(2131564274, 0, new UserHomeActionClickListener(this));
        if (localButton1 != null)
          localButton1.setId(203);
      }
    }
    // Labels the right button "更多" (more); moreClickListener opens the action sheet built above.
    this.rightButton.setText("更多");
    this.rightButton.setVisibility(View.VISIBLE);
    this.rightButton.setOnClickListener(this.moreClickListener);
  }

  private void showSettingsButton()
  {
    // Reuses the loading image view as the settings entry: it gets an icon, a height cap, the
    // label "设置" (settings) and the settings listener.
    showLoadingImage();
    if (this.loadingImage != null)
    {
      this.loadingImage.setImageResource(2130838755);
      this.loadingImage.setMaxHeight((int)getResources().getDimension(2131232274));
      this.loadingImage.setContentDescription("设置");
      setLoadingWord("设置");
      this.loadingImage.setVisibility(View.VISIBLE);
      this.loadingImage.setOnClickListener(this.settingsClickListener);
    }
  }

  @Override
  protected void clearHeaderTitle(String nickname)
  {
    if (QZoneUserHomeEntryLogic.isGuest(this.hostUin))
    {
      // A guest's page is titled with the nickname, or with the host number when the nickname is
      // empty, e.g. empty and 12345 gives "12345". The owner's page always reads "我的空间" (my
      // space).
      setTitle(TextUtils.isEmpty(nickname) ? String.valueOf(this.hostUin) : nickname);
      return;
    }
    setTitle("我的空间");
  }

  @Override
  public void handleMessage(Message msg)
  {
    // The base class handles the message first, then this class routes the unpacked result, and
    // the header panel finally sees the raw message too.
    super.handleMessage(msg);
    handleCommentResult(QZoneResult.unpack(msg));
    if (this.headerPanel != null)
      this.headerPanel.handleMessage(msg);
  }

  protected void handleCommentResult(QZoneResult paramQZoneResult)
  {
    if (paramQZoneResult == null)
      return;
    // Both 1000112 and 1000001 go to the follow handler. The default case returns, so only 1000116
    // leaves the switch and reaches handleSpecialCare.
    switch (paramQZoneResult.what)
    {
    default:
      return;
    case 999935:
      handleRefreshResult(paramQZoneResult);
      return;
    case 999937:
      handleRetryResult(paramQZoneResult);
      return;
    case 999946:
      handleMessageResult(paramQZoneResult);
      return;
    case 999924:
      handleUserInfoResult(paramQZoneResult);
      return;
    case 999929:
      handleHeaderResult(paramQZoneResult);
      return;
    case 1000112:
    case 1000001:
      handleFollowResult(paramQZoneResult);
      return;
    case 1000042:
      handleAccessRequestResult(paramQZoneResult);
      return;
    case 1000105:
      showToast("成功删除本次访问记录");
      // A deleted visit record is marked on both the facade and the guest panel, whichever of them
      // exists.
      if (this.facadeDialog != null)
        this.facadeDialog.setVisitDeleted(true);
      if (this.guestInfoPanel != null)
        this.guestInfoPanel.setDeleted(true);
      return;
    case 1000116:
    }
    handleSpecialCare(paramQZoneResult);
  }

  private void handleSpecialCare(QZoneResult paramQZoneResult)
  {
    if ((paramQZoneResult == null) || (!paramQZoneResult.getSucceed()))
    {
      showToast("设置失败", 4);
      return;
    }
    // Data must be an Integer. The value 1 means special care was set, and any other value takes
    // the "cancelled" path. This method uses headerPanel and businessUserInfo without checks, so
    // both must be set already.
    int i = ((Integer)paramQZoneResult.getData()).intValue();
    if (i == 1)
    {
      showToast("设置成功", 5);
      this.headerPanel.setSpecialCare(true);
    }
    else
    {
      showToast("已取消特别关心", 5);
      this.headerPanel.setSpecialCare(false);
    }
    this.businessUserInfo.isSpecialCare = (i != 0);
  }

  private void handleUserInfoResult(QZoneResult paramQZoneResult)
  {
    // Mode -1 runs no follow-up action, so this only shows the failure message, or a null toast on
    // success.
    finishWithResult(paramQZoneResult, null, -1);
    if ((paramQZoneResult == null) || (!paramQZoneResult.getSucceed()))
      return;
    BusinessUserInfoData localBusinessUserInfoData = (BusinessUserInfoData)paramQZoneResult.getData();
    try
    {
      if (localBusinessUserInfoData != null)
      {
        setUserInfo(localBusinessUserInfoData);
        // With the user's info shown, the space's background music list is asked for; its
        // listener (updateContentView) fills the music player.
        QusicService.getInstance().pullBackgroundMusicList(this.hostUin);
        if (localBusinessUserInfoData.isRecipientYellowBanner)
        {
          // Reads the field that setUserInfo just stored, which is the same object as the local
          // data.
          String str = this.businessUserInfo.nickName + "的黄钻即将到期";
          if (QZLog.isLoggable())
            QZLog.log(this.logTag, 2, "banner text = " + str);
          onUpdateExtraInfo(true, str);
          ClickReport.report("410", "1", "1");
        }
        else
        {
          if (QZLog.isLoggable())
            QZLog.log(this.logTag, 2, "don't show banner");
          onUpdateExtraInfo(false, null);
        }
      }
      boolean refreshHeader;
      if (this.businessUserInfo != null)
      {
        // these relationships clear the feeds instead of refreshing the header
        switch (this.businessUserInfo.relationShip)
        {
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
          this.feedService7.clearFeeds();
          refreshHeader = false;
          break;
        default:
          refreshHeader = true;
        }
      }
      else
        refreshHeader = false;
      if ((refreshHeader) && (this.headerPanel != null))
        this.headerPanel.runOnBackgroundThread(1000);
    }
    catch (Exception localException)
    {
    }
    // Gets the stored field, which keeps the previous info when this result carried none.
    if (this.facadeDialog != null)
      this.facadeDialog.setUserInfo(this.businessUserInfo);
  }

  private void handleRefreshResult(QZoneResult paramQZoneResult)
  {
    // Mode 1 reruns doRefresh2 on success.
    finishWithResult(paramQZoneResult, null, 1);
  }

  private void handleMessageResult(QZoneResult paramQZoneResult)
  {
    // Mode -1 only shows the given success text.
    finishWithResult(paramQZoneResult, getString(2131564265), -1);
  }

  private void handleRetryResult(QZoneResult paramQZoneResult)
  {
    // Mode 0 reruns updateFriendInfo on success.
    finishWithResult(paramQZoneResult, null, 0);
  }

  private void finishWithResult(QZoneResult result, String message, int mode)
  {
    // Always passes a delay of 0, so the follow-up runs synchronously instead of being posted.
    finishWithDelay(result, message, mode, 0L);
  }

  private void finishWithDelay(QZoneResult paramQZoneResult, String message, int mode, long delayMs)
  {
    if (paramQZoneResult == null)
      return;
    // On success, mode 0 updates the friend info and mode 1 refreshes; a positive delay posts that
    // work to the handler. The given message is then toasted. On failure, the result's own message
    // is shown instead.
    if (paramQZoneResult.getSucceed())
    {
      if (mode == 0)
      {
        if (delayMs > 0L)
          getHandler().postDelayed(new UpdateFriendInfoTask(this), delayMs);
        else
          updateFriendInfo();
      }
      else if (mode == 1)
      {
        if (delayMs > 0L)
          getHandler().postDelayed(new DoRefreshTask(this), delayMs);
        else
          doRefresh2();
      }
      showToast(message);
      return;
    }
    showToast(paramQZoneResult.getMessage());
  }

  private void handleFollowResult(QZoneResult paramQZoneResult)
  {
    if (paramQZoneResult == null)
      return;
    if (paramQZoneResult.getSucceed())
    {
      // A success with no stored user info is ignored, since there is no follow state to toggle.
      if (this.businessUserInfo == null)
        return;
      // Flips the stored state and derives everything from the old value. For example, wasFollowed
      // true becomes unfollowed, needPermissionRefresh becomes true, the unfollow toast shows and
      // Permission event 3 is posted; false gives the follow toast, event 2 and no permission
      // refresh.
      boolean wasFollowed = this.businessUserInfo.isFollowed;
      this.businessUserInfo.isFollowed = (!wasFollowed);
      updateFollowButton(this.businessUserInfo);
      this.needPermissionRefresh = wasFollowed;
      ToastUtil.showRes(wasFollowed ? 2131564260 : 2131564259, 5);
      fetchUserInfoAsync(this.businessUserInfo);
      EventCenter.getInstance().post("Permission", wasFollowed ? 3 : 2, new Object[] { Long.valueOf(this.hostUin) });
      return;
    }
    // A failure with a server message shows that message; without one, a generic error resource is
    // shown, but only when user info exists.
    if ((paramQZoneResult.getMessage() != null) && (paramQZoneResult.getMessage().length() > 0))
    {
      showToast(paramQZoneResult.getMessage());
      return;
    }
    if (this.businessUserInfo != null)
      ToastUtil.showRes(2131564261, 4);
  }

  private void handleHeaderResult(QZoneResult paramQZoneResult)
  {
    // Closes the loading dialog that sendVerifyAnswer opened and cancels its 5-second fallback,
    // whatever the result.
    dismissLoading();
    if (paramQZoneResult != null)
    {
      if (paramQZoneResult.getSucceed())
      {
        if (this.guestInfoPanel != null)
          this.guestInfoPanel.onVerifySucceeded();
        // On success the guest panel learns that verification passed and the pull-to-refresh state
        // is ended.
        this.listView.setRefreshing(false);
        return;
      }
      showToast(paramQZoneResult.getMessage());
    }
  }

  private void handleAccessRequestResult(QZoneResult paramQZoneResult)
  {
    if ((paramQZoneResult != null) && (paramQZoneResult.getSucceed()))
      showToast("访问申请已发送");
  }

  private void updateFollowButton(BusinessUserInfoData paramBusinessUserInfoData)
  {
    if (paramBusinessUserInfoData == null)
      return;
    Button localButton = null;
    // The id-207 button exists only when showMoreButton took the followable branch; otherwise
    // there is nothing to update.
    if (this.actionSheetDialog != null)
      localButton = this.actionSheetDialog.findButtonById(207);
    if (localButton == null)
      return;
    // A certified user keeps the button and gets a relabel from the new follow state; anyone else
    // has it hidden.
    if (paramBusinessUserInfoData.isCertification)
    {
      localButton.setText(paramBusinessUserInfoData.isFollowed ? 2131564238 : 2131564237);
      return;
    }
    localButton.setVisibility(View.GONE);
  }

  @Override
  public void onEventUIThread(Event paramEvent)
  {
    super.onEventUIThread(paramEvent);
    // Code 22 is checked for every source before the source-specific dispatch. Its second param
    // being a String decides the toast: an empty string shows "留言失败" (message failed) and text
    // shows "留言成功" (message sent).
    switch (paramEvent.what)
    {
    case 22:
      Object[] resultParams = (Object[])paramEvent.params;
      if (resultParams[1] instanceof String)
      {
        if (TextUtils.isEmpty((String)resultParams[1]))
        {
          ToastUtil.show("留言失败");
          break;
        }
        ToastUtil.show("留言成功");
      }
      break;
    default:
      break;
    }
    if ("Personalize".equals(paramEvent.source.getName()))
    {
      switch (paramEvent.what)
      {
      case 2:
      case 4:
      case 11:
      case 12:
        doRefresh2();
        break;
      case 5:
        // Only the owner's page refetches the logged-in user's info, with the reply going to this
        // page's handler.
        if (!QZoneUserHomeEntryLogic.isGuest(this.hostUin))
          QzoneFriendService.getInstance().fetchUserInfo(LoginData.getInstance().getUin(), getHandler());
        break;
      case 7:
        if (QZLog.isLoggable())
          QZLog.log(this.logTag, 2, "onEventUIThread|EVENT_PERSONAL_DOT_CHANGE");
        if (this.headerPanel != null)
          this.headerPanel.refreshPersonalizeDot();
        break;
      case 8:
        // A cover change is applied only when the logged-in account owns this page. The cover
        // comes from the first param, or is null when there are no params.
        if (LoginData.getInstance().getUin() == this.hostUin)
        {
          Object[] coverParams = (Object[])paramEvent.params;
          CoverCacheData localCoverCacheData = (coverParams != null) && (coverParams.length > 0) ? (CoverCacheData)coverParams[0] : null;
          if (this.headerPanel != null)
            this.headerPanel.setCacheCover(this.hostUin, localCoverCacheData);
        }
        break;
      default:
        break;
      }
    }
    else if ("UnRead".equals(paramEvent.source.getName()))
    {
      Object[] unreadParams = (Object[])paramEvent.params;
      if ((unreadParams != null) && (unreadParams.length > 0))
        handleUnreadBundle((Bundle)unreadParams[0]);
    }
    else if ("WebPlugin".equals(paramEvent.source.getName()))
    {
      switch (paramEvent.what)
      {
      case 1:
        Object[] pluginParams = (Object[])paramEvent.params;
        if ((pluginParams != null) && (pluginParams.length > 0))
        {
          Bundle localBundle = (Bundle)pluginParams[0];
          String str1 = localBundle.getString("type");
          String str2 = localBundle.getString("value");
          // The uin is read and then discarded; only type and value reach the handler.
          localBundle.getLong("uin");
          handleWebPluginEvent(str1, str2);
        }
        break;
      default:
        break;
      }
    }
  }

  private void handleWebPluginEvent(String type, String value)
  {
    // Type "1" sets special care on or off, and only the value "1" turns it on. Type "2" with the
    // value "on" asks for a permission refresh, which this handler never clears.
    if ("1".equals(type))
    {
      if (this.headerPanel != null)
        this.headerPanel.setSpecialCare("1".equals(value));
      if (this.businessUserInfo != null)
        this.businessUserInfo.isSpecialCare = "1".equals(value);
    }
    else if ("2".equals(type))
    {
      if ("on".equals(value))
        this.needPermissionRefresh = true;
    }
    else if ((!"3".equals(type)) && ("4".equals(type)))
    {
      // types 3 and 4 are not handled
    }
  }

  @Override
  public int getFailureCode()
  {
    // Despite its name, this returns the header cover's title alpha, or 255 (fully opaque) when
    // there is no cover container. headerPanel must be non-null.
    if (this.headerPanel.getCoverContainer() != null)
      return this.headerPanel.getCoverContainer().getTitleAlpha();
    return 255;
  }

  private void handleUnreadBundle(Bundle paramBundle)
  {
    if (paramBundle == null)
      return;
    String str = paramBundle.getString("com.tencent.qq.syncQZoneUnreadAction");
    // The bundle must carry a non-empty action, and under the type key suffixed with the
    // configured unread type it must hold that same type. For example, with type 3 the key ending
    // in "Type3" must hold 3 before the dot is refreshed.
    if ((str != null) && (!TextUtils.isEmpty(str)) && (paramBundle.getInt("com.tencent.qq.syncQZoneUnreadType" + QZoneConfigHelper.getUnreadType()) == QZoneConfigHelper.getUnreadType()))
    {
      if (QZLog.isLoggable())
        QZLog.log(QZoneLogTags.LOG_TAG_UNREAD, 2, this.logTag + "handleUnreadCount");
      if (this.headerPanel != null)
        this.headerPanel.refreshPersonalizeDot();
    }
  }

  @Override
  public void onItemClick(int id, int what, View paramView)
  {
    // Every click is logged to the message collector first, even when no user info has arrived
    // yet.
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("[Actvity] ").append(this.pageName);
    if (paramView != null)
      localStringBuilder.append("  click view  id:").append(Integer.toHexString(paramView.getId()));
    localStringBuilder.append(" id:").append(id).append(" what:").append(what);
    RDMEtraMsgCollector.getInstance().addMessage(localStringBuilder.toString());
    if (this.businessUserInfo == null)
      return;
    // Action 6 (deleting the visit record) is handed to updateItemView before the restriction
    // check, so restricted users can still use it.
    if (what == 6)
    {
      updateItemView(what, paramView);
      return;
    }
    if (this.businessUserInfo.isReverseBlack)
    {
      if (QZLog.isLoggable())
        QZLog.log(this.logTag, 2, "this user is restricted");
      return;
    }
    // Ids without a case return through default; 2131369709 is the only id that leaves the switch,
    // and it opens the message board.
    switch (id)
    {
    default:
      return;
    case 2131369673:
      onQuestionClick(paramView);
      return;
    case 2131369683:
    case 2131369675:
      if (QZoneUserHomeEntryLogic.shouldOpenNearbyProfile(this.qzoneEntry, this.hasTalk))
      {
        QZoneUserHomeEntryLogic.openNearbyProfile(this, this.hostUin, this.nearbyProfile, getString(2131569072));
        return;
      }
      QZoneUserHomeEntryLogic.openProfile(this, this.hostUin, this.nearbyProfile, 2);
      return;
    case 2131369687:
      sendFriendRequest();
      return;
    case 2131369677:
    case 2131369684:
      QZoneUserHomeEntryLogic.openUserPage(this, this.hostUin, this.businessUserInfo, this.qzoneEntry);
      return;
    case 2131369711:
      QZoneUserHomeEntryLogic.openUserDetail(this, this.hostUin, this.businessUserInfo);
      return;
    case 2131369704:
      QZoneJumpInternalManager.openBlogList(this, this.hostUin, this.businessUserInfo.name, "getMainPage");
      return;
    case 2131369702:
      QZoneJumpInternalManager.openMoodList(this, this.hostUin, this.businessUserInfo.name, "getMainPage");
      return;
    case 2131369706:
      QZoneJumpInternalManager.openAlbumList(this, this.hostUin, "getMainPage");
      return;
    case 2131369709:
    }
    QZoneUserHomeEntryLogic.openMessageBoard((Activity)this, this.hostUin);
  }

  @Override
  public void updateItemView(int what, View view)
  {
    if (this.businessUserInfo == null)
      return;
    // Unlike onItemClick, a restriction here is only logged and does not block the action.
    if ((this.businessUserInfo.isReverseBlack) && (QZLog.isLoggable()))
      QZLog.log(this.logTag, 2, "this user is restricted");
    // Codes 2 and 4 return like unknown codes, and only code 6 leaves the switch to reach the
    // visit-record deletion below.
    switch (what)
    {
    case 2:
    case 4:
    default:
      return;
    case 3:
      QZoneUserHomeEntryLogic.openUserPage(this, this.hostUin, this.businessUserInfo, this.qzoneEntry);
      return;
    case 5:
      if (QZoneUserHomeEntryLogic.shouldOpenNearbyProfile(this.qzoneEntry, this.hasTalk))
      {
        QZoneUserHomeEntryLogic.openNearbyProfile(this, this.hostUin, this.nearbyProfile, getString(2131569072));
        return;
      }
      QZoneUserHomeEntryLogic.openProfile(this, this.hostUin, this.nearbyProfile, 0);
      return;
    case 1:
      sendFriendRequest();
      return;
    case 6:
    }
    // Deleting a visit record needs a network connection. A VIP account deletes it directly, and
    // others are sent to open VIP first; the click is reported in both cases.
    if (!NetworkState.isNetworkAvailable())
    {
      showToastRes(2131564216);
      return;
    }
    if (LoginData.getInstance().isVip())
      QzoneFriendService.getInstance().deleteVisitRecord(LoginData.getInstance().getUin(), this.hostUin, (byte)0, 0L, (byte)8, getHandler(), "");
    else
      startActivity(IntentFactory.getOpenVipIntent(this, "jhan_beidangshanchu", getString(2131564404), true, LoginData.getInstance().getUin(), LoginData.getInstance().isVip()));
    ClickReport.reportWithFlag("328", "13", "", true);
  }

  private void onQuestionClick(View paramView)
  {
    if (NetworkState.isNetworkAvailable())
    {
      // The tag must be a HashMap holding the question and the answer; with network but no such
      // tag, the click does nothing.
      if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof HashMap)))
      {
        HashMap localHashMap = (HashMap)paramView.getTag();
        sendVerifyAnswer((String)localHashMap.get("question"), (String)localHashMap.get("answer"));
      }
      return;
    }
    showToastRes(2131564216);
  }

  private void sendFriendRequest()
  {
    QzoneFriendService localQzoneFriendService = QzoneFriendService.getInstance();
    // Uses setVisitMode with an empty string and this page's handler; the reply comes back through
    // handleMessage.
    if (localQzoneFriendService != null)
      localQzoneFriendService.setVisitMode(this.hostUin, "", getHandler());
  }

  private void sendVerifyAnswer(String question, String answer)
  {
    QzoneFriendService localQzoneFriendService = QzoneFriendService.getInstance();
    if (localQzoneFriendService != null)
    {
      localQzoneFriendService.answerQuestion(LoginData.getInstance().getUin(), this.hostUin, question, answer, getHandler());
      // The dialog is shown and a 5000 ms auto-dismiss is posted, so the dialog closes even if no
      // reply arrives; a reply calls dismissLoading first and cancels it.
      showLoading2();
      getHandler().postDelayed(this.dismissLoadingTask, 5000L);
    }
  }

  private void showLoading2()
  {
    try
    {
      // The dialog is built and titled only once, and show is skipped while it is already showing;
      // any exception is swallowed.
      if (this.loadingDialog == null)
      {
        this.loadingDialog = DialogUtils.createLoadingDialog(this);
        this.loadingDialog.setTitle(2131564266);
      }
      if (!this.loadingDialog.isShowing())
        this.loadingDialog.show();
      return;
    }
    catch (Exception localException)
    {
    }
  }

  private void dismissLoading()
  {
    try
    {
      // The pending auto-dismiss is removed first so that it cannot fire after a reply has already
      // closed the dialog.
      getHandler().removeCallbacks(this.dismissLoadingTask);
      if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
        this.loadingDialog.dismiss();
      return;
    }
    catch (Exception localException)
    {
    }
  }

  public void showFacade()
  {
    // Shown unless the config holds a value other than "1"; the default "1" makes it visible when
    // the key is absent. updateFriendInfo runs before the dialog is built.
    if (QzoneConfig.getInstance().getConfig("QzoneFacade", "QZFacade_visible", "1").equals("1"))
    {
      updateFriendInfo();
      this.facadeDialog = new FacadeViewDialog(this);
      this.facadeDialog.setUserId(this.hostUin);
      this.facadeDialog.show();
    }
  }

  @Override
  public void showRecommendFriends()
  {
    // The recommendation work runs on the named background handler thread, and the flag makes
    // onResume repeat it.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new UserHomeHolder(this));
    this.needRecommendFriends = true;
  }

  /**
   * A named inner class rather than a lambda, so the single instance held in dismissLoadingTask
   * can be both posted and removed.
   */
  class DismissLoadingTask
    implements Runnable
  {
    DismissLoadingTask()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
      QZoneUserHomeActivity.this.dismissLoading();
    }
  }

  class StatusConstants
  {
    static final int ONE_VALUE = 1;
    static final int ZERO_VALUE = 0;

    StatusConstants()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
    }
  }
}
