package com.syteria.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.local.business.BannerImageData;
import com.syteria.album.local.ui.base.LocalRecentPhotoCheckManager;
import com.syteria.app.ResourcePreloader;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.component.banner.CoverBubbleBanner;
import com.syteria.component.banner.manager.TopBannerManager;
import com.syteria.config.BaseConfig;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.cover.business.QZoneWidgetControllerDecorator;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.QZoneCoverContainer;
import com.syteria.cover.ui.QzoneAvatarDecorator;
import com.syteria.cover.ui.QzoneFacadeDecorator;
import com.syteria.cover.ui.QzoneVipDecorator;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.hdasync.HdAsync;
import com.syteria.navigationbar.NavigatorBar;
import com.syteria.feed.business.service.QZoneFeedAlertService;
import com.syteria.util.AccessibilityUtils;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.MediaStoreImgUtil;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.AbsListView;

import common.config.service.QzoneConfig;

import cooperation.qzone.model.CoverCacheData;
import cooperation.qzone.util.PerfTracer;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.AvatarClickListener;
import unnamed.WidgetRefreshMainTask;
import unnamed.WidgetRefreshBackgroundTask;
import unnamed.BgImageListener;
import unnamed.HeaderWidgetRefreshAction;
import unnamed.HeaderDataBackgroundTask;
import unnamed.InputClickListener;
import unnamed.DelayedHeaderUpdateTask;
import unnamed.HeaderWidgetRefreshRunnable;
import unnamed.AvatarLongClickListener;
import unnamed.BackgroundLoadTask;
import unnamed.HeaderAlertRefreshRunnable;
import unnamed.BannerShowTask;
import unnamed.HeaderLoadMainTask;
import unnamed.HeaderLoadBackgroundTask;
import unnamed.FeedsLoadMainTask;
import unnamed.FeedsLoadBackgroundTask;
import unnamed.PhotoBubbleTask;
import android.graphics.Color;
import android.app.Activity;

/**
 * Header of the friend-feed list: cover, avatar, widget, input bar and photo bubble, driven by the
 * activity's lifecycle, scroll callbacks and messages. Fields are only set after the header view
 * is inflated, so most methods null-check them first.
 */
public class QZoneFeedsHeader
{
  public static final String TAG = "QZoneFeedsHeader";
  private static final int PADDING_FACTOR = 3;
  private ImageView addImageButton;
  public QZoneFriendFeedActivity activity;
  private View.OnClickListener clickListener;
  public QzoneAvatarDecorator avatarDecorator;
  private AsyncImageView bgImageView;
  private LinearLayout bubbleLayout;
  private CoverBubbleBanner bubbleBanner;
  public QZoneCoverContainer coverContainer;
  private AsyncImageView coverImageView;
  private QZoneFeedService feedService;
  public QzoneFacadeDecorator facadeDecorator;
  public View headerView;
  public int headerPadding;
  private TextView inputTextView;
  private boolean isDefaultBanner = true;
  private ImageInfo localImageInfo;
  QZonePullToRefreshListView listView;
  private PhotoBubbleTask photoBubbleTask;
  boolean needRefresh;
  private int paddingPx;
  boolean paused;
  public int scrollOffset;
  private int widgetId = 0;
  /** Set until the header's first widget request has gone out. */
  private boolean firstWidgetLoad = true;
  private boolean newFlag;
  private QZoneWidgetControllerDecorator widgetController;
  private NavigatorBar navigatorBar;
  public QzoneVipDecorator vipDecorator;
  
  /**
   * Static accessors let the helper task and listener classes reach private members of a given
   * header instance.
   */
  public static View findActivityView(QZoneFeedsHeader header, int id)
  {
    return header.findHeaderView(id);
  }
  
  public static ImageView getAddImageButton(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    return paramQZoneFeedsHeader.addImageButton;
  }
  
  public static LinearLayout getBubbleLayout(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    return paramQZoneFeedsHeader.bubbleLayout;
  }
  
  public static LinearLayout setBubbleLayout(QZoneFeedsHeader paramQZoneFeedsHeader, LinearLayout paramLinearLayout)
  {
    paramQZoneFeedsHeader.bubbleLayout = paramLinearLayout;
    return paramLinearLayout;
  }
  
  public static TextView getInputTextView(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    return paramQZoneFeedsHeader.inputTextView;
  }
  
  public static CoverBubbleBanner getBubbleBanner(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    return paramQZoneFeedsHeader.bubbleBanner;
  }
  
  public static CoverBubbleBanner setBubbleBanner(QZoneFeedsHeader paramQZoneFeedsHeader, CoverBubbleBanner paramCoverBubbleBanner)
  {
    paramQZoneFeedsHeader.bubbleBanner = paramCoverBubbleBanner;
    return paramCoverBubbleBanner;
  }
  
  /**
   * True for the header's first widget request only (the server then sends the whole widget);
   * asking counts as making that request.
   */
  public static boolean isFirstLoad(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    boolean first = paramQZoneFeedsHeader.firstWidgetLoad;
    paramQZoneFeedsHeader.firstWidgetLoad = false;
    return first;
  }

  public static QZoneWidgetControllerDecorator getWidgetController(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    return paramQZoneFeedsHeader.widgetController;
  }
  
  public static QZoneFeedService getFeedService(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    return paramQZoneFeedsHeader.feedService;
  }
  
  public static NavigatorBar getNavigatorBar(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    return paramQZoneFeedsHeader.navigatorBar;
  }
  
  public static ImageInfo getLocalImageInfo(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    return paramQZoneFeedsHeader.localImageInfo;
  }
  
  public static ImageInfo setLocalImageInfo(QZoneFeedsHeader paramQZoneFeedsHeader, ImageInfo paramImageInfo)
  {
    paramQZoneFeedsHeader.localImageInfo = paramImageInfo;
    return paramImageInfo;
  }
  
  public static AsyncImageView getBgImageView(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    return paramQZoneFeedsHeader.bgImageView;
  }
  
  public static AsyncImageView setCoverImageView(QZoneFeedsHeader paramQZoneFeedsHeader, AsyncImageView paramAsyncImageView)
  {
    paramQZoneFeedsHeader.coverImageView = paramAsyncImageView;
    return paramAsyncImageView;
  }
  
  public static PhotoBubbleTask getPhotoBubbleTask(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    return paramQZoneFeedsHeader.photoBubbleTask;
  }
  
  public static PhotoBubbleTask setPhotoBubbleTask(QZoneFeedsHeader paramQZoneFeedsHeader, PhotoBubbleTask paramPhotoBubbleTask)
  {
    paramQZoneFeedsHeader.photoBubbleTask = paramPhotoBubbleTask;
    return paramPhotoBubbleTask;
  }
  
  public static void requestDelayedHeaderUpdate(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    paramQZoneFeedsHeader.scheduleDelayedHeaderUpdate();
  }
  
  public static void launchActivity(QZoneFeedsHeader paramQZoneFeedsHeader, Intent paramIntent)
  {
    paramQZoneFeedsHeader.startHostActivity(paramIntent);
  }
  
  public static void updateInputText(QZoneFeedsHeader header, String text)
  {
    header.setInputText(text);
  }
  
  public static void updateWidget(QZoneFeedsHeader header, boolean showToast)
  {
    header.refreshWidget(showToast);
  }
  
  public static boolean isDefaultBanner(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    return paramQZoneFeedsHeader.isDefaultBanner;
  }
  
  public static AsyncImageView getCoverImageView(QZoneFeedsHeader paramQZoneFeedsHeader)
  {
    return paramQZoneFeedsHeader.coverImageView;
  }
  
  public QZoneFeedsHeader(QZoneFriendFeedActivity activity)
  {
    // Has no effect on behaviour; it only references a class when the flag is on.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.clickListener = new InputClickListener(this);
    this.activity = activity;
    // The header view comes from a preloader and may be null; attachListView and the init methods
    // then return early.
    this.headerView = ResourcePreloader.getInstance().getHeadView(this.activity);
    this.feedService = QZoneFeedService.getInstance();
  }
  
  public void attachListView(QZonePullToRefreshListView listView)
  {
    this.listView = listView;
    if ((this.headerView == null) || (this.listView == null)) {
      return;
    }
    // Padding worked example: a dimension of 99 px gives (99 + 1) * 3 / 2 = 150 px. Integer
    // division truncates, so 100 px gives 151.
    this.paddingPx = ((1 + this.activity.getResources().getDimensionPixelSize(2131494217)) * 3 / 2);
    // Only the top padding is kept; left, right and bottom are forced to zero.
    this.listView.setPadding(0, listView.getPaddingTop() + this.paddingPx, 0, 0);
    this.listView.getListView().addHeaderView(this.headerView);
    // The cover needs the list's new top padding, so it must be set up after setPadding.
    initCoverContainer();
  }
  
  public void initHeaderViews()
  {
    // Requires a non-null headerView, unlike the other init methods, and must run before avatar
    // and widget code relies on these fields.
    this.avatarDecorator = ((QzoneAvatarDecorator)this.headerView.findViewById(2131302940));
    // This description is replaced a few lines below by the built accessibility text.
    this.avatarDecorator.setContentDescription(this.activity.getResources().getText(2131366848));
    this.facadeDecorator = new QzoneFacadeDecorator(this.activity.getApplicationContext());
    this.avatarDecorator.setFacadeDecorator(this.facadeDecorator);
    this.facadeDecorator.setDrawableCallBack(this.avatarDecorator);
    this.vipDecorator = new QzoneVipDecorator(this.activity.getApplicationContext());
    this.facadeDecorator.setVipDecorator(this.vipDecorator);
    this.avatarDecorator.loadAvatar(this.activity, LoginData.getInstance().getUin(), false);
    this.avatarDecorator.setContentDescription(AccessibilityUtils.buildDescription("我的头像", "点击可进入我的空间"));
    this.avatarDecorator.refreshView();
    this.avatarDecorator.setAvatarClickListener(new AvatarClickListener(this));
    this.avatarDecorator.setAvatarLongClickListener(new AvatarLongClickListener(this));
    RelativeLayout localRelativeLayout = (RelativeLayout)this.headerView.findViewById(2131303277);
    ViewGroup.LayoutParams localLayoutParams = localRelativeLayout.getLayoutParams();
    // The title bar row is forced to the configured title bar height so the header lines up under
    // it.
    localLayoutParams.height = BaseConfig.getTitleBarHeight();
    localRelativeLayout.setLayoutParams(localLayoutParams);
    this.widgetController = ((QZoneWidgetControllerDecorator)this.headerView.findViewById(2131302996));
    PerfTracer.traceEnd("FriendFeed_initHeader2");
  }
  
  public void onListScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    if (this.coverContainer != null)
    {
      // Once the header bottom, adjusted by scroll offset and padding, goes above zero, the cover
      // is paused. It resumes only while the screen is not paused, so scrolling cannot restart it
      // in the background.
      if ((this.headerView != null) && (this.headerView.getBottom() - this.scrollOffset + this.headerPadding < 0)) {
        this.coverContainer.pauseCover();
      } else if ((this.coverContainer.isCoverPaused()) && (!this.paused)) {
        this.coverContainer.resumeCover();
      }
    }
    if ((this.facadeDecorator != null) && (this.avatarDecorator != null))
    {
      // The avatar animation runs only while the avatar is visible.
      if (!this.avatarDecorator.isShown()) {
        this.facadeDecorator.stopAnimation();
      } else {
        this.facadeDecorator.startAnimation();
      }
    }
    positionBubble();
  }
  
  public void startBackgroundLoad()
  {
    // The background load goes on its own thread, and the delayed normal-thread task is queued as
    // well.
    QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new BackgroundLoadTask(this));
    postBackgroundTask();
  }
  
  /**
   * Returns null when no banner should show. With the recent-photo config on, a latest gallery
   * image or a pending bubble image also gives null, so the bubble wins over the banner.
   */
  public BannerStruct getRecentPhotoBanner()
  {
    BannerStruct localBannerStruct = null;
    if (QZoneConfigHelper.getRecentPhotoConfig() != 0)
    {
      ImageInfo latestImage = null;
      try
      {
        latestImage = MediaStoreImgUtil.findBubbleImage(this.activity);
      }
      catch (Throwable localThrowable2) {}
      if ((latestImage != null) || (this.localImageInfo != null)) {
        return localBannerStruct;
      }
    }
    long l1 = 0L;
    BannerImageData localBannerImageData;
    try
    {
      // The start time is taken only when logging is on, so the cost is measured only then.
      if (QZLog.isLoggable()) {
        l1 = System.currentTimeMillis();
      }
      // Any error, or a null result, from the new-image check gives null rather than throwing.
      localBannerImageData = LocalRecentPhotoCheckManager.get().getBannerImageData();
      if (QZLog.isLoggable()) {
        QZLog.debug("QZoneFeedsHeader", 2, "checkNewImages cost:" + (System.currentTimeMillis() - l1));
      }
      if (localBannerImageData == null) {
        return localBannerStruct;
      }
    }
    catch (Throwable localThrowable1)
    {
      return localBannerStruct;
    }
    ArrayList localArrayList = localBannerImageData.images;
    int j = localBannerImageData.count;
    // A banner is made only with at least one image; type 3 marks it as the recent-photo banner.
    if ((localArrayList != null) && (localArrayList.size() > 0))
    {
      localBannerStruct = new BannerStruct();
      localBannerStruct.bannerType = 3;
      localBannerStruct.imageInfos = localArrayList;
      localBannerStruct.imageCount = j;
      localBannerStruct.bannerTitle = this.activity.getResources().getString(2131367047);
    }
    return localBannerStruct;
  }
  
  private void initNavigatorBar()
  {
    if (this.headerView != null)
    {
      this.navigatorBar = ((NavigatorBar)this.headerView.findViewById(2131303280));
      this.navigatorBar.setParent(this.activity);
      // Unread state is loaded on the real-time thread after the bar has a parent.
      QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new HeaderAlertRefreshRunnable(this));
    }
  }
  
  /**
   * Handles an unread-sync bundle. Keys are read with a numeric suffix for 0 through 30; missing
   * ints read as 0 and match no case.
   */
  private void handleUnreadBundle(Bundle paramBundle)
  {
    if (paramBundle == null) {
      return;
    }
    String str = paramBundle.getString("com.tencent.qq.syncQZoneUnreadAction");
    if ((str == null) || (TextUtils.isEmpty(str))) {
      return;
    }
    if (this.navigatorBar != null) {
      this.navigatorBar.refreshUnread();
    }
    for (int i = 0; i < 31; i++)
    {
      int k = paramBundle.getInt("com.tencent.qq.syncQZoneUnreadType" + i);
      // For the clean action, type 1 hides top banner 2 and type 26 hides top banner 11.
      if (TextUtils.equals(str, "syncQZoneUnreadActionClean"))
      {
        if (k == 1) {
          TopBannerManager.getInstance(this.activity).hideBanner(2);
        } else if (k == 26) {
          TopBannerManager.getInstance(this.activity).hideBanner(11);
        }
      }
      else if ((TextUtils.equals(str, "syncQZoneUnreadActionChange")) && (k == 1))
      {
        boolean hasDownloadPush = paramBundle.getBoolean("com.tencent.qq.existQzoneDLPush", false);
        String message = paramBundle.getString("com.tencent.qq.syncQZoneUnreadMessage1");
        // An empty message ends the whole loop, not just this iteration.
        if (TextUtils.isEmpty(message)) {
          return;
        }
        // The push banner shows only while the navigator bar is hidden, there is unread of this
        // type, and no other push exists. Otherwise the bar's unread refresh covers it.
        if ((this.navigatorBar != null) && (!this.navigatorBar.isShown()) && (QZoneFeedAlertService.getInstance().getUnreadCount(k) > 0) && (!hasDownloadPush))
        {
          long l2 = paramBundle.getLong("com.tencent.qq.syncQZoneUnreadUin1", 0L);
          BannerStruct localBannerStruct = new BannerStruct();
          localBannerStruct.bannerType = 2;
          localBannerStruct.bannerIndex = 1;
          localBannerStruct.bannerId = l2;
          localBannerStruct.bannerTitle = message;
          TopBannerManager.getInstance(this.activity).dispatchBannerData(localBannerStruct);
        }
      }
    }
  }
  
  public void showBanner(BannerStruct paramBannerStruct)
  {
    // The banner is shown half a second later on the activity handler, not right away.
    this.activity.getHandler().postDelayed(new BannerShowTask(this, paramBannerStruct), 500L);
  }
  
  private void initInputViews()
  {
    if (this.headerView == null) {
      return;
    }
    // With the input bar config off, the whole input row is hidden and inputTextView stays null,
    // so setInputText does nothing.
    if (QZoneConfigHelper.getInputBarConfig() != 0)
    {
      this.inputTextView = ((TextView)this.headerView.findViewById(2131303787));
      this.inputTextView.setOnClickListener(this.clickListener);
      this.inputTextView.setContentDescription("说点什么吧");
      this.addImageButton = ((ImageView)this.headerView.findViewById(2131303788));
      this.addImageButton.setOnClickListener(this.clickListener);
      this.addImageButton.setContentDescription("添加图片");
    }
    else
    {
      this.headerView.findViewById(2131303786).setVisibility(View.GONE);
    }
  }
  
  private void setInputText(String text)
  {
    if (this.inputTextView != null)
    {
      // Empty or null text falls back to the hint.
      String str = TextUtils.isEmpty(text) ? "说点什么吧..." : text;
      this.inputTextView.setText(str);
      this.inputTextView.setContentDescription("说点什么吧");
    }
  }
  
  private void initCoverContainer()
  {
    PerfTracer.traceStart("FriendFeed_initHeader_Cover");
    if (this.headerView == null) {
      return;
    }
    this.coverContainer = ((QZoneCoverContainer)this.headerView.findViewById(2131302994));
    this.coverContainer.setContentDescription("背景商城");
    this.coverContainer.setActivity(this.activity);
    this.activity.setCoverContainer(this.coverContainer);
    this.coverContainer.setHandler(this.activity.getHandler());
    // Reads listView, so attachListView must set it first.
    this.coverContainer.setVisiblePadding(this.listView.getPaddingTop(), 0);
    this.coverContainer.setCacheCover(LoginData.getInstance().getUinString());
    PerfTracer.traceEnd("FriendFeed_initHeader_Cover");
  }
  
  public void onListOffsetChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    positionBubble();
    if (this.coverContainer != null) {
      this.coverContainer.updateScroll(-paramInt2, this.paddingPx);
    }
    // Padding is only adjusted when one of the offsets is nonzero. The offset is clamped to at
    // least the list's top padding, so the visible padding is never above 0. Example: top padding
    // 150 and offset 200 give -50.
    if (((paramInt2 != 0) || (paramInt4 != 0)) && (this.coverContainer != null))
    {
      int i = paramInt2 <= this.listView.getPaddingTop() ? this.listView.getPaddingTop() : paramInt2;
      this.coverContainer.setVisiblePadding(this.listView.getPaddingTop() - i, 0);
    }
  }
  
  /**
   * Order matters: the navigator and input views are built before the cover and widget load, then
   * header data is queued. paramBoolean only gates the logging-time avatar refresh.
   */
  public void loadHeaderData(boolean paramBoolean)
  {
    initNavigatorBar();
    initInputViews();
    if (this.coverContainer != null) {
      this.coverContainer.loadCover();
    }
    if (this.widgetController != null)
    {
      this.widgetController.startLoading();
      this.widgetController.requestRefresh();
    }
    updateHeaderState(false);
    if ((this.avatarDecorator != null) && (!paramBoolean) && (QZLog.isLoggable())) {
      this.avatarDecorator.refreshView();
    }
    // Background work on the normal thread is followed by main-thread work on the main looper.
    HdAsync.create(this).addAction(new HeaderLoadBackgroundTask(this, QzoneHandlerThreadFactory.getLooper("Normal_HandlerThread"))).addAction(new HeaderLoadMainTask(this, Looper.getMainLooper())).start();
    postBackgroundTask();
  }
  
  public void onResume()
  {
    this.paused = false;
    // Animation, widget refresh and background work restart only after someone calls
    // setNeedRefresh(true). The flag is never cleared here.
    if (this.needRefresh)
    {
      if (this.facadeDecorator != null) {
        this.facadeDecorator.startAnimation();
      }
      if (this.widgetController != null) {
        this.widgetController.setNextRefresh();
      }
      postBackgroundTask();
    }
    if (this.coverContainer != null)
    {
      this.coverContainer.resumeCover();
      View localView = this.activity.getTitleBar();
      if (localView != null) {
        // Keeps the title bar transparency in step with the cover.
        localView.getBackground().setAlpha(this.coverContainer.coverAlpha);
      }
    }
    if (this.bubbleBanner != null) {
      this.bubbleBanner.hideIfClicked();
    }
  }
  
  public void releaseCover()
  {
    if (this.coverContainer != null) {
      this.coverContainer.release();
    }
  }
  
  public void onPause()
  {
    this.paused = true;
    if (this.widgetController != null) {
      this.widgetController.cancelRefresh();
    }
    if (this.coverContainer != null) {
      this.coverContainer.pauseCover();
    }
    if (this.facadeDecorator != null) {
      this.facadeDecorator.stopAnimation();
    }
    // Drops the bubble image and cancels its load on pause, so the bubble has to be shown again
    // after resume. This assumes coverImageView was set along with bubbleLayout.
    if (this.bubbleLayout != null)
    {
      this.coverImageView.setImageDrawable(null);
      this.coverImageView.cancelAsyncLoad();
      this.bubbleLayout.setVisibility(View.GONE);
      this.localImageInfo = null;
    }
    if (this.photoBubbleTask != null) {
      getMainHandler().removeCallbacks(this.photoBubbleTask);
    }
  }
  
  public void setNeedRefresh(boolean needRefresh)
  {
    // Only moves the flag from false to true; passing false never clears it.
    if ((needRefresh) && (!this.needRefresh)) {
      this.needRefresh = true;
    }
  }
  
  /**
   * The page was opened with the "newflag" extra (new content waiting): the header keeps the flag
   * and asks for its widget and cover to refresh on the next resume.
   */
  public void setNewFlag(boolean newFlag)
  {
    this.newFlag = newFlag;
    setNeedRefresh(newFlag);
  }
  
  public boolean isNewFlag()
  {
    return this.newFlag;
  }
  
  private void refreshAvatar()
  {
    if (this.avatarDecorator != null) {
      this.avatarDecorator.updateAvatar(LoginData.getInstance().getUin());
    }
  }
  
  public void onAvatarUpdate(boolean paramBoolean)
  {
    if (paramBoolean) {
      refreshAvatar();
    }
  }
  
  public void onDestroy()
  {
    if (this.coverContainer != null) {
      this.coverContainer.destroy();
    }
    if (this.facadeDecorator != null)
    {
      this.facadeDecorator.stopAnimation();
      this.facadeDecorator.recycle();
    }
    if (this.navigatorBar != null) {
      this.navigatorBar.destroy();
    }
  }
  
  public void onFeedsLoaded(QZoneResult paramQZoneResult)
  {
    if (this.bubbleBanner != null) {
      this.bubbleBanner.hide();
    }
    if (this.avatarDecorator != null)
    {
      this.avatarDecorator.loadAvatar(this.activity, LoginData.getInstance().getUin(), false);
      this.avatarDecorator.refreshView();
    }
    // The cover cache is refreshed only on success; the later steps run either way.
    if ((paramQZoneResult.getSucceed()) && (this.coverContainer != null))
    {
      String str = LoginData.getInstance().getUinString();
      // The cover data may be missing from the bundle and is then passed on as null.
      CoverCacheData localCoverCacheData = (CoverCacheData)paramQZoneResult.getBundle().getParcelable("CoverCacheData");
      this.coverContainer.setCacheCover(str, localCoverCacheData);
    }
    HdAsync.create(this).addAction(new FeedsLoadBackgroundTask(this, QzoneHandlerThreadFactory.getLooper("Normal_HandlerThread"))).addAction(new FeedsLoadMainTask(this, Looper.getMainLooper())).start();
    scheduleDelayedHeaderUpdate();
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
    // Both request codes reload the avatar only when the result is RESULT_OK (-1).
    case 101: 
      if ((resultCode == Activity.RESULT_OK) && (this.avatarDecorator != null)) {
        this.avatarDecorator.loadAvatar(this.activity, LoginData.getInstance().getUin(), false);
      }
      break;
    case 102: 
      if ((resultCode == Activity.RESULT_OK) && (this.avatarDecorator != null)) {
        this.avatarDecorator.loadAvatar(this.activity, LoginData.getInstance().getUin(), false);
      }
      break;
    default: 
      break;
    }
  }
  
  public void handleMessage(Message msg)
  {
    // Unpacked before the switch; cases that read it check for null.
    QZoneResult localQZoneResult = QZoneResult.unpack(msg);
    switch (msg.what)
    {
    case 3: 
      updateHeaderState(true);
      break;
    // Message 1193 adds a full-size background image behind the list (index 0) once, then clears
    // the list background so the image shows. Message 1194 undoes this. Both need coverContainer
    // to be non-null.
    case 1193: 
      if (this.bgImageView == null)
      {
        this.bgImageView = new AsyncImageView(this.activity);
        RelativeLayout localRelativeLayout1 = (RelativeLayout)this.listView.getParent();
        RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        localRelativeLayout1.addView(this.bgImageView, 0, localLayoutParams3);
      }
      this.bgImageView.setAsyncImageListener(new BgImageListener(this));
      this.bgImageView.setAsyncImage((String)msg.obj);
      // RGB_565 halves the memory per pixel compared with ARGB_8888, at the cost of alpha.
      this.bgImageView.setDecodeConfig(Bitmap.Config.RGB_565);
      this.bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
      ViewUtils.setViewAlpha(this.headerView, this.coverContainer.coverAlpha);
      if (this.activity.getTitleBar() != null) {
        this.activity.getTitleBar().getBackground().setAlpha(this.coverContainer.coverAlpha);
      }
      this.activity.refreshAdapter();
      this.listView.setBackgroundColor(Color.TRANSPARENT);
      break;
    case 1194: 
      if (this.bgImageView != null)
      {
        RelativeLayout localRelativeLayout2 = (RelativeLayout)this.listView.getParent();
        localRelativeLayout2.removeView(this.bgImageView);
        this.bgImageView = null;
      }
      ViewUtils.setViewAlpha(this.headerView, this.coverContainer.coverAlpha);
      if (this.activity.getTitleBar() != null) {
        this.activity.getTitleBar().getBackground().setAlpha(this.coverContainer.coverAlpha);
      }
      this.activity.refreshAdapter();
      this.listView.setBackgroundColor(this.activity.getResources().getColor(2131428016));
      break;
    case 999924: 
      if ((localQZoneResult != null) && (localQZoneResult.getSucceed()) && (this.avatarDecorator != null)) {
        this.avatarDecorator.loadAvatar(this.activity, LoginData.getInstance().getUin(), false);
      }
      break;
    case 1000032: 
      // On success the widget refresh runs asynchronously; on failure the error text shows in the
      // widget and header data is reloaded.
      if ((localQZoneResult != null) && (localQZoneResult.getSucceed()))
      {
        if (this.widgetController != null) {
          HdAsync.create(this).addAction(new WidgetRefreshBackgroundTask(this, QzoneHandlerThreadFactory.getLooper("Normal_HandlerThread"))).addAction(new WidgetRefreshMainTask(this, Looper.getMainLooper(), localQZoneResult)).start();
        }
        break;
      }
      setWidgetMessage(localQZoneResult != null ? localQZoneResult.getMessage() : null);
      updateHeaderState(false);
      break;
    case QzoneWidgetService.WHAT_WIDGET_DATA: 
      Object widgetData = msg.obj;
      if ((widgetData != null) && (this.widgetController != null)) {
        this.widgetController.setData(widgetData);
      }
      // Any widget data message marks the banner as non-default, even with null data.
      this.isDefaultBanner = false;
      break;
    case 20140716: 
      this.widgetController.requestLayout();
      break;
    case QzoneWidgetService.WHAT_WIDGET_ERROR: 
      String str2 = (String)msg.obj;
      if (this.widgetController != null) {
        this.widgetController.showLoadResult(str2);
      }
      break;
    default: 
      break;
    }
    // Every message, handled above or not, is also forwarded to the cover, which gets the activity
    // again if it lost it.
    if (this.coverContainer != null)
    {
      if (this.coverContainer.getActivity() == null) {
        this.coverContainer.setActivity(this.activity);
      }
      this.coverContainer.handleMessage(msg);
    }
  }
  
  public void onEvent(Event event)
  {
    Object[] params = (Object[])event.params;
    if ("Personalize".equals(event.source.getName()))
    {
      switch (event.what)
      {
      case 8: 
        CoverCacheData localCoverCacheData = null;
        if ((params != null) && (params.length > 0)) {
          localCoverCacheData = (CoverCacheData)params[0];
        }
        if (this.coverContainer != null) {
          this.coverContainer.setCacheCover(LoginData.getInstance().getUinString(), localCoverCacheData);
        }
        break;
      case 9: 
        if (this.widgetController != null) {
          this.widgetController.requestRefresh();
        }
        // The time is absolute uptime, not a delay, so 500 ms is already past and the message is
        // handled as soon as possible.
        this.activity.getHandler().sendEmptyMessageAtTime(3, 500L);
        break;
      default: 
        break;
      }
    }
    else if (("UnRead".equals(event.source.getName())) && (params != null) && (params.length > 0) && (params[0] != null) && ((params[0] instanceof Bundle)))
    {
      try
      {
        handleUnreadBundle((Bundle)params[0]);
      }
      catch (Throwable localThrowable)
      {
        QZLog.error("QZoneFeedsHeader", 1, "handleUnreadCount unreasonable error,", localThrowable);
      }
    }
  }
  
  private void updateHeaderState(boolean paramBoolean)
  {
    HdAsync.create(this).addAction(new HeaderDataBackgroundTask(this, QzoneHandlerThreadFactory.getLooper("Normal_HandlerThread"))).addAction(new HeaderWidgetRefreshAction(this, Looper.getMainLooper(), paramBoolean)).start();
  }
  
  private void setWidgetMessage(String message)
  {
    if (this.widgetController != null) {
      this.widgetController.showLoadResult(message);
    }
  }
  
  public int getCoverAlpha()
  {
    if (this.coverContainer != null) {
      return this.coverContainer.coverAlpha;
    }
    // Fully opaque when there is no cover.
    return 255;
  }
  
  private void refreshWidget(boolean showToast)
  {
    this.widgetId = QzoneWidgetService.getWidgetId(this.activity, LoginData.getInstance().getUinString());
    // A widget ID of -1 means no widget for this account. The widget is reloaded only when the ID
    // changes, but the toast flag is always applied.
    if ((this.widgetId == -1) || (this.widgetController == null)) {
      return;
    }
    if (this.widgetController.getControllerType() != this.widgetId) {
      this.widgetController.initController(this.activity, this.activity.getHandler(), this.widgetId);
    }
    this.widgetController.setShowToast(showToast);
  }
  
  private void scheduleDelayedHeaderUpdate()
  {
    this.activity.getHandler().postDelayed(new DelayedHeaderUpdateTask(this), 500L);
  }
  
  /**
   * Keeps the photo bubble next to the add-image button; when the button is
   * off screen the bubble task is posted instead.
   */
  private void positionBubble()
  {
    View contentLayout = this.activity.getContentLayout();
    if ((this.addImageButton == null) || (this.localImageInfo == null) || (this.bubbleLayout == null) || (!this.bubbleLayout.isShown()) || (contentLayout == null)) {
      return;
    }
    int[] buttonLocation = new int[2];
    this.addImageButton.getLocationOnScreen(buttonLocation);
    int[] contentLocation = new int[2];
    contentLayout.getLocationOnScreen(contentLocation);
    int i = BaseApplication.getContext().getResources().getDimensionPixelSize(2131494435);
    float f = BaseConfig.getDensity();
    // Target position: the button's right edge minus a dimension and 28 dp, rounded to px. At
    // density 2.0, 28 dp is 56 px.
    float f1 = buttonLocation[0] + this.addImageButton.getWidth() - i - (int)(28.0F * f + 0.5F);
    float f2 = buttonLocation[1] + this.addImageButton.getWidth() - (int)(f * 10.0F + 0.5F);
    // If the target is off the left edge, not below the content view, or the button is hidden, the
    // bubble is handed to the task instead. Any earlier task is cancelled first so only one stays
    // queued.
    if ((f1 <= 0.0F) || (f2 <= contentLayout.getHeight() + contentLocation[1]) || (!this.addImageButton.isShown()))
    {
      if (this.photoBubbleTask != null) {
        getMainHandler().removeCallbacks(this.photoBubbleTask);
      }
      this.photoBubbleTask = new PhotoBubbleTask(this, this.localImageInfo.path);
      getMainHandler().post(this.photoBubbleTask);
      return;
    }
    int[] parentLocation = new int[2];
    ((ViewGroup)this.bubbleLayout.getParent()).getLocationOnScreen(parentLocation);
    float f3 = f1 - parentLocation[0];
    float f4 = f2 - parentLocation[1];
    // Before API 11 there is no View.setY, so margins are set instead.
    if (Build.VERSION.SDK_INT < 11)
    {
      ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)this.bubbleLayout.getLayoutParams();
      if (localMarginLayoutParams.topMargin != f4)
      {
        localMarginLayoutParams.setMargins((int)f3, (int)f4, 0, 0);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(localMarginLayoutParams);
        this.bubbleLayout.setLayoutParams(localLayoutParams);
      }
    }
    else if (f4 != this.bubbleLayout.getY())
    {
      this.bubbleLayout.setY((int)f4);
    }
  }
  
  /**
   * The feed list finished loading a page: the list under the header has been laid out anew, so
   * the photo bubble is moved back beside the add-image button.
   */
  public void onLoadCompleted(boolean hasMore)
  {
    positionBubble();
  }

  public void showPhotoBubble()
  {
    if ((this.localImageInfo == null) || (this.localImageInfo.path == null) || (this.bubbleLayout == null) || (!this.bubbleLayout.isShown())) {
      return;
    }
    // The delay is read in seconds and defaults to 2, so 2000 ms. A previously queued bubble task
    // is cancelled so only the latest one runs.
    long l = QzoneConfig.getInstance().getConfig("PhotoUpload", "ExposePhotoBubbleScrollShowTime", 2) * 1000L;
    if (this.photoBubbleTask != null) {
      getMainHandler().removeCallbacks(this.photoBubbleTask);
    }
    this.photoBubbleTask = new PhotoBubbleTask(this, this.localImageInfo.path);
    getMainHandler().postDelayed(this.photoBubbleTask, l);
  }
  
  private Handler getMainHandler()
  {
    return this.activity.getHandler();
  }
  
  private void startHostActivity(Intent paramIntent)
  {
    this.activity.startActivity(paramIntent);
  }
  
  private View findHeaderView(int id)
  {
    return this.activity.findViewById(id);
  }
  
  private void postBackgroundTask()
  {
    // Each call queues another delayed task; calls are not merged.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").postDelayed(new HeaderWidgetRefreshRunnable(this), 500L);
  }
  
  public View getHeaderView()
  {
    return this.headerView;
  }
}
