/*
 * Shows a swipeable set of photos with a top bar, a bottom bar and an action menu. It hands each
 * user action to the shared `pictureController`, which holds the photo list, the current index and
 * the like, count and collect state. The bars are built lazily by the first refresh after the
 * controller is ready; each later refresh rebinds the current photo's counts and description.
 * Actions that need the original picture go through `loadPictureAction`, which passes the
 * controller an odd result code for success (from `getUnlikeActionCode`). Results come back as
 * messages to `handleMessage`, which updates the `PhotoInfo` flags and redraws, and unknown
 * results are posted to a background handler thread. The public static accessors let helper
 * classes read and change this viewer's private fields and call its private methods.
 */
package com.syteria.preview;

import NS_MOBILE_PHOTO.EditPhoto;
import NS_MOBILE_PHOTO.stFaceTwitterExtData;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.business.BasePicureViewController;
import com.syteria.preview.service.PictureManager;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.util.JinYanUtils;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.widget.util.DialogUtils;
import com.syteria.widget.util.DialogUtils.LoadingDialog;
import com.tencent.biz.qrcode.activity.ScannerActivity;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.network.utils.PlatformUtil;
import com.tencent.imageboost.ImgProcessScan;
import com.tencent.mobileqq.activity.photo.PhotoUtils;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.qbar.QbarNative;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheetHelper;

import cooperation.qqfav.QfavHelper;
import cooperation.qzone.model.PhotoInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.PictureSelectorClickListener;
import unnamed.PictureViewerRefreshTask;
import unnamed.ConfigLoadCallback;
import unnamed.ShowPhotoTask;
import unnamed.RealTimeQrScanTask;
import unnamed.PostInfoRunnable;
import unnamed.PictureActionSheetListener;
import unnamed.PictureClickLoader;
import unnamed.TouchListener;
import unnamed.ClickLoaderOne;
import unnamed.ClickLoaderTwo;
import unnamed.ToolbarSlideInListener;
import unnamed.BigPictureTask;
import unnamed.ShareMenuListener;
import unnamed.CollectMenuListener;
import unnamed.QrScanMenuListener;
import unnamed.ReportClickListener;
import unnamed.SaveMenuListener;
import unnamed.ToolbarSlideOutListener;
import unnamed.BottomSlideInListener;
import unnamed.BottomSlideOutListener;
import unnamed.HandlerThreadShutdownTask;
import unnamed.CollectStateTask;
import unnamed.RealTimeResultHandler;
import android.app.Activity;

/**
 * Holds references into both bar layouts. Most of these fields stay null until
 * `refreshCurrentPhoto` builds the bars, so the methods that use them check for null first.
 */
public class QzonePictureViewer extends BasePictureViewer implements View.OnClickListener
{
  /**
   * Action codes taken by `loadPictureAction`, `getLikeActionCode` and `getUnlikeActionCode`,
   * numbered 1 to 5.
   */
  public static final int ACTION_COLLECT = 4;
  public static final int ACTION_COMMENT = 2;
  public static final int ACTION_DELETE = 5;
  public static final int ACTION_LIKE = 3;
  public static final int ACTION_SHARE = 1;
  public static final int DEFAULT_MODE = 2;
  public static final int MODE_COMMENTED = 7;
  public static final int MODE_LIKED = 5;
  public static final int MODE_SHARED = 6;
  /**
   * The QR check downsamples any image above this side squared. A 4000x3000 image has 12,000,000
   * pixels, more than 1,048,576. Its square root, about 3464, divided by 1024 gives 3.38, which
   * rounds up to a sample size of 4, so the decoded bitmap is about 1000x750.
   */
  static final int MAX_BITMAP_SIDE = 1024;
  /**
   * Built by `initTopBar` in full-screen mode only; outside that mode it stays null and the
   * top-bar code skips it.
   */
  private View topBar;
  /** The like button shows liked (turned by the user, kept until the answer). */
  private boolean likeToggled;
  /** A delayed show of the bars is pending. */
  private boolean delayedShowScheduled;
  /** The discover-more button was last asked to be shown. */
  private boolean discoverShown;
  /** Where the viewer was opened from (0 unknown), for the collect button. */
  private int viewSource;
  /**
   * Built once by `initFadeInAnimation` and replayed on the detail-toggle icon each time the
   * detail panel is switched.
   */
  private AlphaAnimation fadeInAnimation;
  /**
   * Built on first use by `animateTopBar(false)`. The bar height is read at build time and reused
   * on every later run.
   */
  private TranslateAnimation topBarSlideOutAnimation;
  private Button discoverMoreButton;
  private ImageButton menuButton;
  private ImageView likeIconView;
  private ProgressBar progressBar;
  private TextView pageCountView;
  private CellTextView shortDescView;
  /**
   * The sheet opened by `showActionSheet`, kept so a second one is not opened while it shows. Menu
   * items go through the base class's `actionSheet` instead.
   */
  private ActionSheet actionSheet;
  private View bottomBar;
  private TranslateAnimation topBarSlideInAnimation;
  private Button collectButton;
  private ImageView toggleDetailView;
  private TextView likeCountView;
  /**
   * Full description shown in editable mode. A tap opens the text panel, and the text that comes
   * back on request 7 is saved as the photo's description.
   */
  private CellTextView descriptionView;
  private View detailPanel;
  private TranslateAnimation detailPanelSlideOutAnimation;
  private ImageView likeActionView;
  private TextView loadingTextView;
  private View loadingOverlay;
  private TranslateAnimation detailPanelSlideInAnimation;
  private TextView loadingPercentView;
  private View loadingView;
  private View shareView;
  /**
   * Set through `setPendingInfoShow`. While true, `refreshCurrentPhoto` shows the bottom bar after
   * a `pendingIndex` delay instead of loading the config.
   */
  private boolean pendingInfoShow;
  private View specialActionView;
  /**
   * Set by `toggleLikeState` and read through `isLikeClicked`; nothing in this class sets it back
   * to false.
   */
  private boolean likeClicked;
  /**
   * Used as the delay in milliseconds for `showPhotoDelayed`. A value of 0 shows the bar at once.
   */
  private int pendingIndex;
  /**
   * Milliseconds, shared by every fade and slide animation built here.
   */
  private int animationDuration = 300;
  /**
   * Index seen by the previous refresh, -1 before the first one. When the index changes, the photo
   * at this index has its download state reset.
   */
  private int lastPosition = -1;
  /** The current page's original picture is loaded; a delete clears it until the next one loads. */
  private boolean currentPhotoLoaded;
  /**
   * Created on first use and shared by the delete and description-save requests. It is dismissed
   * when their results arrive in `handleMessage`.
   */
  LoadingDialog loadingDialog = null;

  public QzonePictureViewer()
  {
    // When the flag is set, asking for the class name makes the runtime load that class; nothing
    // is stored.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  // Accessors used by the helper classes in the unnamed package.
  public static int setPendingIndex(QzonePictureViewer viewer, int index)
  {
    // Returns the value it stored so a caller can use the assignment inside an expression;
    // `setPendingInfoShow` does the same.
    viewer.pendingIndex = index;
    return index;
  }

  public static View getTopBar(QzonePictureViewer viewer)
  {
    return viewer.topBar;
  }

  public static Button getCollectButton(QzonePictureViewer viewer)
  {
    return viewer.collectButton;
  }

  public static ImageView getLikeActionView(QzonePictureViewer viewer)
  {
    return viewer.likeActionView;
  }

  public static TextView getLoadingPercentView(QzonePictureViewer viewer)
  {
    return viewer.loadingPercentView;
  }

  public static void refreshLikeIcon(QzonePictureViewer viewer)
  {
    viewer.updateLikeIcon();
  }

  public static void showPhotoInfo(QzonePictureViewer viewer, PhotoInfo info)
  {
    viewer.bindPhotoInfo(info);
  }

  public static void showPhotoInfoDelayed(QzonePictureViewer viewer, PhotoInfo info, int delay)
  {
    viewer.showPhotoDelayed(info, delay);
  }

  public static boolean isLikeClicked(QzonePictureViewer viewer)
  {
    return viewer.likeClicked;
  }

  public static boolean setPendingInfoShow(QzonePictureViewer viewer, boolean pending)
  {
    viewer.pendingInfoShow = pending;
    return pending;
  }

  public static int unlikeActionCodeFor(QzonePictureViewer viewer, int action)
  {
    // Dispatches to the private code mapping so a helper can turn an action number into its
    // success result code.
    return viewer.getUnlikeActionCode(action);
  }

  public static View getDetailPanel(QzonePictureViewer viewer)
  {
    return viewer.detailPanel;
  }

  public static void scanQrCode(QzonePictureViewer viewer, PhotoInfo info)
  {
    viewer.scanQrCodeInPhoto(info);
  }

  public static int likeActionCodeFor(QzonePictureViewer viewer, int action)
  {
    return viewer.getLikeActionCode(action);
  }

  public static View getBottomBar(QzonePictureViewer viewer)
  {
    return viewer.bottomBar;
  }

  /** The viewer's primary bar, the top bar, which the hide animations hide first. */
  public static View getPrimaryView(QzonePictureViewer viewer)
  {
    return viewer.topBar;
  }

  /** The viewer's secondary bar, the bottom bar. */
  public static View getSecondaryView(QzonePictureViewer viewer)
  {
    return viewer.bottomBar;
  }

  public static View getLoadingView(QzonePictureViewer viewer)
  {
    return viewer.loadingView;
  }

  /** Opens the share panel for the current photo. */
  public static void sharePhoto(QzonePictureViewer viewer)
  {
    viewer.shareCurrentPhoto();
  }

  /** The feed's face-tag extra data (cell id and owner) sent with a face list update. */
  public static stFaceTwitterExtData getFaceTwitterExtData(QzonePictureViewer viewer)
  {
    return viewer.buildFaceTwitterExtData();
  }

  /** A value put into a url's query, encoded. */
  public String encodeUrl(String value)
  {
    // `Uri.encode` percent-encodes every character outside the unreserved set, so "a b&c" becomes
    // "a%20b%26c".
    return Uri.encode(value);
  }

  /** Opens the url's page, as the feed opens its report page. */
  public static void invokeOpenUrl(QzonePictureViewer viewer, String url)
  {
    QZoneFeedUtil.openUrl(viewer, url);
  }

  /** Shows or hides the menu item with this id, adding it on first show (see setMenuItemVisible). */
  public static void setMenuItemVisible(QzonePictureViewer viewer, int id, int textRes, int style, View.OnClickListener listener, boolean visible)
  {
    // Java picks the five-argument private instance method here, since this static one takes the
    // viewer as an extra first argument.
    viewer.setMenuItemVisible(id, textRes, style, listener, visible);
  }

  /**
   * Called from `refreshCurrentPhoto` only when in full-screen mode and `topBar` is still null. If
   * the inflation itself throws, `topBar` stays null and the next refresh tries again. A failure
   * after inflation leaves `topBar` set, so the bar is not rebuilt.
   */
  private void initTopBar()
  {
    try
    {
      topBar = inflater.inflate(2130904656, null);
      topBar.findViewById(2131303636).setOnClickListener(this);
      topBar.findViewById(2131303638).setOnClickListener(this);
      pageCountView = ((TextView)topBar.findViewById(2131303637));
      addTopView(topBar);
      // `INVISIBLE` rather than `GONE`, so the menu button's space stays in the bar's layout.
      if (this.pictureController.isMenuDisabled())
        topBar.findViewById(2131303638).setVisibility(View.INVISIBLE);
    }
    catch (Throwable throwable)
    {
      QZLog.logException(throwable);
    }
  }

  /**
   * Does nothing before the top bar exists. With more than one photo it shows a one-based
   * position; with one photo it hides the count.
   */
  private void updatePageCount()
  {
    if (pageCountView == null)
      return;
    if (this.pictureController.getCount() > 1)
    {
      // The `1 +` and the index are added as numbers before the string joins start, so index 2 of
      // 5 shows "3/5".
      pageCountView.setText(1 + this.pictureController.getCurrentIndex() + "/" + this.pictureController.getCount());
      if (pageCountView.getVisibility() == View.INVISIBLE)
        pageCountView.setVisibility(View.VISIBLE);
      return;
    }
    pageCountView.setVisibility(View.INVISIBLE);
  }

  protected void initBottomBar()
  {
    // Minimal mode uses a separate layout that has only a menu button, and none of the views below
    // are bound.
    if (BasePicureViewController.isMinimalMode())
    {
      initMinimalBottomBar();
      return;
    }
    this.bottomBar = this.inflater.inflate(2130904655, null);
    this.detailPanel = this.bottomBar.findViewById(2131303623);
    this.shortDescView = ((CellTextView)this.bottomBar.findViewById(2131303627));
    this.loadingOverlay = this.bottomBar.findViewById(2131303630);
    this.shareView = this.bottomBar.findViewById(2131303632);
    this.likeIconView = ((ImageView)this.bottomBar.findViewById(2131303629));
    this.likeCountView = ((TextView)this.bottomBar.findViewById(2131303633));
    this.likeActionView = ((ImageView)this.bottomBar.findViewById(2131303631));
    this.toggleDetailView = ((ImageView)this.bottomBar.findViewById(2131303634));
    this.toggleDetailView.setOnClickListener(this);
    this.specialActionView = this.bottomBar.findViewById(2131303624);
    // The special action view shows only in editable mode when the logged-in user is the feed
    // owner. It takes the short description's place in the bar.
    if ((BasePicureViewController.isEditableMode()) && (LoginData.getInstance().getUin() == this.pictureController.feedInfo.ownerUin))
    {
      this.specialActionView.setVisibility(View.VISIBLE);
      this.shortDescView.setVisibility(View.GONE);
    }
    else
    {
      this.specialActionView.setVisibility(View.GONE);
    }
    this.descriptionView = ((CellTextView)this.bottomBar.findViewById(2131303626));
    this.descriptionView.setCellClickable(false);
    this.descriptionView.setOnClickListener(this);
    this.specialActionView.setOnClickListener(this);
    // Full-screen mode shows the detail panel from the start and drops the toggle icon. Otherwise
    // the whole bar starts `GONE`, and `refreshCurrentPhoto` decides when to show it.
    if (BasePicureViewController.isFullScreenMode())
    {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.likeCountView.getLayoutParams();
      layoutParams.rightMargin = ViewUtils.dpToPx(12.0F);
      this.likeCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130842034, 0);
      this.likeCountView.setCompoundDrawablePadding(ViewUtils.dpToPx(10.0F));
      this.toggleDetailView.setVisibility(View.GONE);
    }
    else
    {
      this.detailPanel.setVisibility(View.INVISIBLE);
      this.bottomBar.setVisibility(View.GONE);
    }
    this.loadingOverlay.setOnClickListener(this);
    this.likeActionView.setOnClickListener(this);
    this.shareView.setOnClickListener(this);
    this.likeIconView.setOnClickListener(this);
    this.likeCountView.setOnClickListener(this);
    this.shortDescView.setTextColor(getResources().getColor(2131427968));
    this.shortDescView.setCellClickable(false);
    this.shortDescView.setClickable(false);
    // The bar is still built and bound when this check fails, but it is not added to the window.
    if ((this.pictureController.isBottomBarEnabled()) && (!this.pictureController.isMenuDisabled()))
      addBottomView(this.bottomBar);
  }

  /**
   * Built lazily by `setLoadingVisible`; it fills the whole content container and sits on top of
   * the picture.
   */
  private void initLoadingView()
  {
    this.loadingView = LayoutInflater.from(this).inflate(2130904638, null);
    this.progressBar = ((ProgressBar)this.loadingView.findViewById(2131297404));
    this.loadingPercentView = ((TextView)this.loadingView.findViewById(2131303535));
    this.loadingTextView = ((TextView)this.loadingView.findViewById(2131302007));
    getContentContainer().addView(this.loadingView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
  }

  /**
   * Built on the first request to show it. It starts invisible, and `setDiscoverVisible` controls
   * it after that.
   */
  private void initDiscoverButton()
  {
    this.discoverMoreButton = new Button(this);
    this.discoverMoreButton.setBackgroundDrawable(getResources().getDrawable(2130842015));
    this.discoverMoreButton.setText("发现更多精美配图");
    this.discoverMoreButton.setTextColor(getResources().getColor(2131427406));
    this.discoverMoreButton.setTextSize(15.0F);
    this.discoverMoreButton.setOnClickListener(new PictureSelectorClickListener(this));
    this.discoverMoreButton.setPadding(ViewUtils.dpToPx(20.0F), ViewUtils.dpToPx(2.0F), ViewUtils.dpToPx(20.0F), ViewUtils.dpToPx(2.0F));
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Rule verbs 12 and 14 are `RelativeLayout`'s `ALIGN_PARENT_BOTTOM` and `CENTER_HORIZONTAL`,
    // and -1 is `RelativeLayout.TRUE`. This centres the button near the bottom edge.
    layoutParams.addRule(12, -1);
    layoutParams.addRule(14, -1);
    // The button is lifted by a fifth of the screen height; on a 1920-pixel-high screen that is
    // 384 pixels.
    layoutParams.bottomMargin = ((int)(0.2D * ViewUtils.getScreenHeight()));
    this.discoverMoreButton.setVisibility(View.INVISIBLE);
    getContentContainer().addView(this.discoverMoreButton, layoutParams);
  }

  @Override
  public void IOnConfigurationChanged(Configuration configuration)
  {
    super.IOnConfigurationChanged(configuration);
    // The discover-more button is always hidden in landscape (orientation 2). In portrait it
    // returns to its last requested state and the views are refreshed.
    if (this.discoverMoreButton != null)
    {
      if (configuration.orientation == 2)
        this.discoverMoreButton.setVisibility(View.INVISIBLE);
      else
      {
        this.discoverMoreButton.setVisibility(this.discoverShown ? View.VISIBLE : View.INVISIBLE);
        refreshViews();
      }
    }
  }

  /**
   * Showing resets the progress to 0 and clears the size text so a new download starts from empty.
   * The percent view appears only in full-screen mode, but hiding clears it in every mode.
   */
  public void setLoadingVisible(boolean visible)
  {
    if (this.loadingView == null)
      initLoadingView();
    if (visible)
    {
      this.progressBar.setProgress(0);
      this.progressBar.setVisibility(View.VISIBLE);
      this.loadingTextView.setText("");
      this.loadingTextView.setVisibility(View.VISIBLE);
      this.loadingView.setVisibility(View.VISIBLE);
      if (BasePicureViewController.isFullScreenMode())
        this.loadingPercentView.setVisibility(View.VISIBLE);
    }
    else
    {
      this.progressBar.setVisibility(View.GONE);
      this.loadingTextView.setVisibility(View.GONE);
      this.loadingView.setVisibility(View.GONE);
      this.loadingPercentView.setVisibility(View.GONE);
    }
  }

  /**
   * Showing the share view hides the like action view. Hiding the share view leaves the like
   * action view as it is.
   */
  public void setSharePanelVisible(boolean visible)
  {
    if (visible)
    {
      this.shareView.setVisibility(View.VISIBLE);
      this.likeActionView.setVisibility(View.GONE);
      return;
    }
    this.shareView.setVisibility(View.GONE);
  }

  /**
   * The bundle carries a percentage and a total byte count. At 100 only the bar and the size text
   * hide; the overlay itself stays until `setLoadingVisible(false)`.
   */
  public void updateDownloadProgress(Bundle bundle)
  {
    int progress = bundle.getInt("progress");
    long totalSize = bundle.getLong("totalSize");
    if (progress == 100)
    {
      this.progressBar.setVisibility(View.GONE);
      this.loadingTextView.setVisibility(View.GONE);
      return;
    }
    if (this.progressBar != null)
    {
      this.progressBar.setVisibility(View.VISIBLE);
      this.progressBar.setProgress(progress * 100);
    }
    if (this.loadingTextView != null)
    {
      this.loadingTextView.setVisibility(View.VISIBLE);
      // `progress * totalSize` is computed as a long, then divided as a float. At 40 percent of
      // 2,000,000 bytes that is 800000.0, and both sizes are formatted for display.
      String text = PhotoUtils.formatFileSize(this, progress * totalSize / 100.0F) + "/" + PhotoUtils.formatFileSize(this, totalSize);
      this.loadingTextView.setText(text);
    }
  }

  /**
   * Minimal mode's bar holds only the menu button; its click opens `showActionSheet` through
   * `onClick`.
   */
  protected void initMinimalBottomBar()
  {
    this.bottomBar = this.inflater.inflate(2130904636, null);
    this.menuButton = ((ImageButton)this.bottomBar.findViewById(2131303533));
    this.menuButton.setOnClickListener(this);
    addBottomView(this.bottomBar);
  }

  /**
   * Reuses a single instance and sets its duration again on each call, so a change to
   * `animationDuration` applies on the next use.
   */
  private void initFadeInAnimation()
  {
    if (this.fadeInAnimation == null)
      this.fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
    this.fadeInAnimation.setDuration(this.animationDuration);
  }

  /**
   * Builds the animation but does not start it. Slide-in moves the bar from one bar height above
   * its place down to it; slide-out moves it up by that height. Each direction gets its own
   * listener.
   */
  private void animateTopBar(boolean slideIn)
  {
    if (this.topBar == null)
      return;
    int height = this.topBar.getHeight();
    if (slideIn)
    {
      this.topBarSlideInAnimation = new TranslateAnimation(0.0F, 0.0F, -height, 0.0F);
      this.topBarSlideInAnimation.setDuration(this.animationDuration);
      this.topBarSlideInAnimation.setAnimationListener(new ToolbarSlideInListener(this));
      return;
    }
    this.topBarSlideOutAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -height);
    this.topBarSlideOutAnimation.setDuration(this.animationDuration);
    this.topBarSlideOutAnimation.setAnimationListener(new ToolbarSlideOutListener(this));
  }

  /**
   * Builds but does not start the animation. Despite the flag's name, `true` builds the animation
   * that moves the panel down by its height, and `false` builds the one that brings it up from
   * that offset into place. `toggleBarsVisibility` and `onClick` use `true` to hide a visible
   * panel.
   */
  private void animateDetailPanel(boolean slideIn)
  {
    if (this.detailPanel == null)
      return;
    int height = this.detailPanel.getHeight();
    if (slideIn)
    {
      this.detailPanelSlideInAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, height);
      this.detailPanelSlideInAnimation.setDuration(this.animationDuration);
      this.detailPanelSlideInAnimation.setAnimationListener(new BottomSlideInListener(this));
      return;
    }
    this.detailPanelSlideOutAnimation = new TranslateAnimation(0.0F, 0.0F, height, 0.0F);
    this.detailPanelSlideOutAnimation.setDuration(this.animationDuration);
    this.detailPanelSlideOutAnimation.setAnimationListener(new BottomSlideOutListener(this));
  }

  @Override
  public void onDestroy()
  {
    // Loading is stopped and the controller released before the base class tears down. The
    // shutdown task is posted to the normal handler thread, so it runs after this method returns.
    this.pictureController.stopLoading();
    this.pictureController.release();
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new HandlerThreadShutdownTask(this));
    super.onDestroy();
  }

  /**
   * Called once the controller holds its data: the bars are built by the first refresh, which
   * creates them lazily.
   */
  @Override
  protected void initContentView()
  {
    refreshViews();
  }

  @Override
  protected void refreshViews()
  {
    // An exception while binding the photo is logged, so the page count below is still updated.
    try
    {
      refreshCurrentPhoto();
    }
    catch (Exception exception)
    {
      QZLog.logException(exception);
    }
    updatePageCount();
  }

  @Override
  protected void onMenuInit()
  {
    super.onMenuInit();
    // The collect button is added to the base class's sheet only when collecting is enabled for
    // `viewSource`. `refreshCollectState` later checks that this button exists.
    if (this.pictureController.isCollectEnabled(this.viewSource))
      this.collectButton = super.actionSheet.addButton("收藏", 5, new CollectMenuListener(this));
  }

  @Override
  protected void refreshCollectState()
  {
    // Asks the controller for the current photo's collect state only when the collect button was
    // added; the answer goes to a `CollectStateTask`.
    if ((this.pictureController.isCollectEnabled(this.viewSource)) && (this.collectButton != null))
      this.pictureController.queryCollectState(new CollectStateTask(this), this.pictureController.getCurrentPhotoKey(), false);
  }

  @Override
  public void handleMessage(Message message)
  {
    // Messages that do not unpack to a result are ignored. Each case below keys on the result's
    // `what` code.
    QZoneResult result = QZoneResult.unpack(message);
    if (result == null)
      return;
    switch (result.what)
    {
    case 999905:
      // Comment result: on success the controller records the new comment and the counts are
      // redrawn. On failure the server message is shown, along with any tip for the return code.
      if (result.getSucceed())
      {
        ToastUtil.show("评论成功");
        this.pictureController.onCommentAdded(this.pictureController.getCurrentPhoto());
        refreshViews();
        return;
      }
      ToastUtil.show(result.getMessage());
      JinYanUtils.showTipForCode(this, result.getReturnCode());
      return;
    case 999906:
      // `likeCurrentPhoto` flips the like locally before the request is sent. A failed like result
      // flips it back and redraws, showing the server message only when it is not empty.
      if (!result.getSucceed())
      {
        this.pictureController.toggleLike(this.pictureController.getCurrentPhoto());
        refreshViews();
        if ((result.getMessage() != null) && (result.getMessage().length() > 0))
          ToastUtil.show(result.getMessage());
      }
      return;
    case 999909:
      // Three codes (999909, 1000023 and 1000038) share the same handling. The loading dialog is
      // dismissed, and on success the current photo is removed, which may close the viewer.
      dismissLoadingDialog();
      if (result.getSucceed())
      {
        onPhotoDeleted();
        return;
      }
      ToastUtil.show(result.getMessage());
      return;
    case 1000023:
      dismissLoadingDialog();
      if (result.getSucceed())
      {
        onPhotoDeleted();
        return;
      }
      ToastUtil.show(result.getMessage());
      return;
    case 1000028:
    {
      // Collect results carry the photo key. The controller is told the request finished in either
      // case, and a failure also reverts the local collect state before any message is shown.
      String collectKey = (String)result.getData();
      this.pictureController.onCollectFinished(collectKey);
      if (result.getSucceed())
      {
        // On success this result opens the favourites page for the logged-in user instead of
        // showing a toast.
        QfavHelper.openFavorites(this, LoginData.getInstance().getUinString(), true, null, false);
        return;
      }
      this.pictureController.revertCollect(collectKey);
      if (!TextUtils.isEmpty(result.getMessage()))
        ToastUtil.show(result.getMessage());
      return;
    }
    case 1000029:
    {
      String collectKey = (String)result.getData();
      this.pictureController.onCollectFinished(collectKey);
      if (result.getSucceed())
      {
        ToastUtil.show(getString(2131366845), 5);
        return;
      }
      this.pictureController.revertCollect(collectKey);
      if (!TextUtils.isEmpty(result.getMessage()))
        ToastUtil.show(result.getMessage());
      return;
    }
    case 1000030:
      return;
    case 1000038:
      dismissLoadingDialog();
      if (result.getSucceed())
      {
        onPhotoDeleted();
        return;
      }
      ToastUtil.show(result.getMessage());
      return;
    case 1000060:
      // The payload is the progress bundle read by `updateDownloadProgress`.
      updateDownloadProgress((Bundle)result.getData());
      return;
    case 1000061:
      // Codes 1000061 to 1000070 come from `loadPictureAction`: odd codes are successes and even
      // codes failures. On 1000061 the original is marked cached, the share view and loading
      // overlay are hidden, and the photo is redrawn.
      this.pictureController.getCurrentPhoto().originalCached = Boolean.TRUE;
      this.currentPhotoLoaded = true;
      setSharePanelVisible(false);
      setLoadingVisible(false);
      refreshCurrentPhoto();
      return;
    case 1000062:
      // Failure for action 1: the toast is shown and the share view comes back, so the user can
      // try again.
      ToastUtil.show(2131370156);
      setSharePanelVisible(true);
      setLoadingVisible(false);
      return;
    case 1000063:
      this.pictureController.getCurrentPhoto().downloadState = PhotoInfo.DOWNLOAD_STATE_DONE;
      setLoadingVisible(false);
      refreshCurrentPhoto();
      return;
    case 1000064:
      this.pictureController.getCurrentPhoto().downloadState = PhotoInfo.DOWNLOAD_STATE_NONE;
      setLoadingVisible(false);
      return;
    case 1000065:
      this.pictureController.getCurrentPhoto().downloadState = PhotoInfo.DOWNLOAD_STATE_NONE;
      this.pictureController.getCurrentPhoto().originalCached = Boolean.TRUE;
      setLoadingVisible(false);
      // Success for action 3: the original is cached, so the share panel opens at once.
      showSharedState();
      refreshCurrentPhoto();
      return;
    case 1000066:
    // Failures for actions 3, 4 and 5 share one handling: a toast, then the download state is
    // cleared and the photo redrawn.
    case 1000068:
    case 1000070:
      ToastUtil.show(2131370156);
      this.pictureController.getCurrentPhoto().downloadState = PhotoInfo.DOWNLOAD_STATE_NONE;
      setLoadingVisible(false);
      refreshCurrentPhoto();
      return;
    case 1000067:
      this.pictureController.getCurrentPhoto().downloadState = PhotoInfo.DOWNLOAD_STATE_NONE;
      this.pictureController.getCurrentPhoto().originalCached = Boolean.TRUE;
      setLoadingVisible(false);
      // Success for action 4 opens the comment panel.
      showCommentedState();
      refreshCurrentPhoto();
      return;
    case 1000069:
      this.pictureController.getCurrentPhoto().downloadState = PhotoInfo.DOWNLOAD_STATE_NONE;
      this.pictureController.getCurrentPhoto().originalCached = Boolean.TRUE;
      setLoadingVisible(false);
      // Success for action 5 likes the photo unless it is already liked.
      showLikedState();
      refreshCurrentPhoto();
      return;
    case 1000118:
      dismissLoadingDialog();
      if (result.getSucceed())
      {
        ToastUtil.show(2131366919, 5);
        return;
      }
      // A failure shows the server message when there is one, and a fixed string otherwise.
      if (!TextUtils.isEmpty(result.getMessage()))
      {
        ToastUtil.show(result.getMessage());
        return;
      }
      ToastUtil.show(2131366920);
      return;
    default:
      // Any other code is handed to a `RealTimeResultHandler` on the real-time handler thread, not
      // handled on this one.
      QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new RealTimeResultHandler(this, result));
      return;
    }
  }

  /**
   * The controller applies the result to the current index first. The redraw is then posted
   * through the message handler, so it runs after this call returns.
   */
  public void onQzoneResult(QZoneResult result)
  {
    if (result != null)
    {
      this.pictureController.handleResult(result, this.pictureController.getCurrentIndex());
      getMessageHandler().post(new PictureViewerRefreshTask(this));
    }
  }

  private void refreshCurrentPhoto()
  {
    int index = this.pictureController.getCurrentIndex();
    // Paging away clears the previous photo's download state. This happens before the ready check,
    // so it runs even while the controller is not ready.
    if ((this.lastPosition != index) && (this.pictureController.getPhoto(this.lastPosition) != null))
      this.pictureController.getPhoto(this.lastPosition).downloadState = PhotoInfo.DOWNLOAD_STATE_NONE;
    this.lastPosition = index;
    // Nothing below runs until the controller has its data; the bars are then built on the first
    // refresh that passes this check.
    if (!this.pictureController.isReady())
      return;
    if ((BasePicureViewController.isFullScreenMode()) && (this.topBar == null))
      initTopBar();
    if (this.bottomBar == null)
      initBottomBar();
    // Minimal mode stops after its bar is built; it has no counts or description to bind.
    if (BasePicureViewController.isMinimalMode())
      return;
    PhotoInfo info = this.pictureController.getCurrentPhoto();
    if (info == null)
      return;
    if (BasePicureViewController.isFullScreenMode())
    {
      bindPhotoInfo(info);
      return;
    }
    // The bottom bar is shown only for photos with business parameters. If the bar is already
    // visible it is bound straight away. Otherwise it is shown after a delay when one is pending,
    // or after the config load.
    if (info.busiParam != null)
    {
      if ((this.bottomBar != null) && (this.bottomBar.getVisibility() == View.VISIBLE))
      {
        bindPhotoInfo(info);
        return;
      }
      if (this.pendingInfoShow)
      {
        showPhotoDelayed(info, this.pendingIndex);
        return;
      }
      QZoneConfigHelper.loadConfig(new ConfigLoadCallback(this, info));
      return;
    }
    // A photo without business parameters hides the bottom bar.
    this.bottomBar.setVisibility(View.GONE);
  }

  /**
   * A delay of 0 shows the bar and binds at once. Otherwise a single `ShowPhotoTask` is posted,
   * and later calls are ignored until `bindPhotoInfo` clears the flag. A page change during the
   * delay does not replace the info the task carries.
   */
  private void showPhotoDelayed(PhotoInfo info, int delay)
  {
    if (delay == 0)
    {
      this.bottomBar.setVisibility(View.VISIBLE);
      bindPhotoInfo(info);
      return;
    }
    if (!this.delayedShowScheduled)
    {
      this.delayedShowScheduled = true;
      getMessageHandler().postDelayed(new ShowPhotoTask(this, info), delay);
    }
  }

  private void bindPhotoInfo(PhotoInfo info)
  {
    // Cleared first so that a delayed show can be scheduled again after this bind, whoever called
    // it.
    this.delayedShowScheduled = false;
    // The like icon and both counts come from the controller's current state rather than from the
    // info passed in; the info supplies only the description.
    if (this.pictureController.isLiked())
      this.likeIconView.setImageResource(2130842035);
    else
      this.likeIconView.setImageResource(2130842038);
    int likeCount = this.pictureController.getLikeCount();
    int commentCount = this.pictureController.getCommentCount();
    String text = "";
    // With both counts zero or below, or when the controller hides counts, a fixed details label
    // is shown instead.
    if (((likeCount <= 0) && (commentCount <= 0)) || (this.pictureController.isCountHidden()))
    {
      text = "详情";
    }
    else
    {
      // Each count above 99 shows as "99+". For 120 likes and 5 comments, the text is the like
      // label with "99+", a space, then the comment part (which starts with its own space) with
      // "5".
      if (likeCount > 0)
      {
        String countText = "" + likeCount;
        text = "赞 " + (likeCount > 99 ? "99+" : countText);
        if (commentCount > 0)
          text = text + " ";
      }
      if (commentCount > 0)
      {
        String countText = "" + commentCount;
        text = text + " 评 " + (commentCount > 99 ? "99+" : countText);
      }
    }
    this.likeCountView.setText(text);
    if (TextUtils.isEmpty(info.desc))
    {
      this.shortDescView.setVisibility(View.GONE);
    }
    else
    {
      this.shortDescView.setRichText(info.desc + " ");
      this.shortDescView.setVisibility(View.VISIBLE);
    }
    // In editable mode the full description view replaces the short one, and an empty description
    // shows a placeholder prompt.
    if (BasePicureViewController.isEditableMode())
    {
      if (TextUtils.isEmpty(info.desc))
        this.descriptionView.setRichText("添加描述...");
      else
        this.descriptionView.setRichText(info.desc);
      this.descriptionView.setVisibility(View.VISIBLE);
      this.shortDescView.setVisibility(View.GONE);
    }
    else
    {
      this.descriptionView.setVisibility(View.GONE);
    }
    postPhotoInfo(info);
    loadRealTimeInfo(info);
    // When the controller remembers the detail panel as open, binding a new photo replays the
    // toggle icon's fade and the panel's slide into place.
    if ((this.pictureController != null) && (this.pictureController.isDetailPanelShown()) && (this.detailPanel != null) && (this.toggleDetailView != null))
    {
      this.toggleDetailView.setImageResource(2130842023);
      initFadeInAnimation();
      this.toggleDetailView.startAnimation(this.fadeInAnimation);
      if (this.detailPanelSlideOutAnimation == null)
        animateDetailPanel(false);
      this.detailPanel.startAnimation(this.detailPanelSlideOutAnimation);
    }
  }

  /**
   * Picks each animation from the bar's current visibility but sets no visibility itself. The
   * percent view is hidden with the top bar and shown again when the bar slides back in.
   */
  @Override
  public void toggleBarsVisibility()
  {
    if (this.topBar != null)
    {
      if (this.topBar.getVisibility() == View.VISIBLE)
      {
        if ((this.loadingPercentView != null) && (this.loadingPercentView.getVisibility() == View.VISIBLE))
          this.loadingPercentView.setVisibility(View.INVISIBLE);
        if (this.topBarSlideOutAnimation == null)
          animateTopBar(false);
        this.topBar.startAnimation(this.topBarSlideOutAnimation);
      }
      else
      {
        if ((this.loadingPercentView != null) && (this.loadingPercentView.getVisibility() == View.INVISIBLE))
          this.loadingPercentView.setVisibility(View.VISIBLE);
        if (this.topBarSlideInAnimation == null)
          animateTopBar(true);
        this.topBar.startAnimation(this.topBarSlideInAnimation);
      }
    }
    if (this.detailPanel == null)
      return;
    // A visible detail panel gets the animation that moves it down; a hidden one gets the
    // animation that brings it up.
    if (this.detailPanel.getVisibility() == View.VISIBLE)
    {
      if (this.detailPanelSlideInAnimation == null)
        animateDetailPanel(true);
      this.detailPanel.startAnimation(this.detailPanelSlideInAnimation);
      return;
    }
    if (this.detailPanelSlideOutAnimation == null)
      animateDetailPanel(false);
    this.detailPanel.startAnimation(this.detailPanelSlideOutAnimation);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
    // Request 2 returns comment text, an image list, a cache key and a private flag. All of these
    // go to the controller with the message handler, which later receives the comment result.
    case 2:
      if (resultCode == Activity.RESULT_OK)
      {
        String content = data.getStringExtra("contentIntentKey");
        ArrayList<String> imageList = data.getStringArrayListExtra("imageListContentIntentKey");
        String cacheKey = data.getStringExtra("extraCacheKey");
        boolean privateComment = data.getBooleanExtra("extraPrivateComment", false);
        this.pictureController.commentPhoto(cacheKey, imageList, content, privateComment, getMessageHandler());
      }
      break;
    case 5:
      // Result code 293 closes the viewer. Any other result falls through to the publish case, so
      // an OK result is also published.
      if (resultCode == 293)
      {
        finish();
        return;
      }
      // falls through to the publish case
    case 200:
      if (resultCode == Activity.RESULT_OK)
      {
        // Opens the publish screen with the returned web picture url and no draft saving, then
        // closes this viewer.
        Intent publishIntent = IntentFactory.createPublishIntent(this, 0, false, "QZonePictureViewer", 23);
        publishIntent.putExtra("mood_web_pic_url", data.getStringExtra("mood_web_pic_url"));
        publishIntent.putExtra("key_need_save_draft", false);
        startActivity(publishIntent);
        finish();
        return;
      }
      break;
    case 7:
      // Request 7 is the panel opened by `commentCurrentPhoto`. Its text becomes the current
      // photo's description locally, and the photo is rebound before the edit request is sent for
      // that single photo id.
      if (resultCode == Activity.RESULT_OK)
      {
        String content = data.getStringExtra("contentIntentKey");
        String cacheKey = data.getStringExtra("extraCacheKey");
        ArrayList llocList = new ArrayList();
        PhotoInfo info = this.pictureController.getCurrentPhoto();
        if (info == null)
          return;
        llocList.add(info.photoId);
        info.desc = content;
        EditPhoto editPhoto = new EditPhoto();
        editPhoto.desc = content;
        showLoadingDialogForSave();
        bindPhotoInfo(info);
        this.pictureController.editPhotos(getMessageHandler(), info.albumId, llocList, editPhoto, 2, null, cacheKey);
      }
      break;
    case 20130528:
      // This result carries the photo id under "lloc" and is applied only when it matches the
      // current photo.
      if (data != null)
      {
        String lloc = data.getStringExtra("lloc");
        PhotoInfo info = this.pictureController.getCurrentPhoto();
        if ((!TextUtils.isEmpty(lloc)) && (info != null) && (lloc.equals(info.photoId)))
        {
          if (data.getBooleanExtra("is_deleted", false))
          {
            onPhotoDeleted();
            break;
          }
          boolean myLike = data.getBooleanExtra("mylike", false);
          int likeNum = data.getIntExtra("like_num", 0);
          int commentNum = data.getIntExtra("comment_num", 0);
          // For app id 311 the like belongs to the feed. When the feed's liked state changes and
          // the photo belongs to the feed, every photo's like count moves by one. For example,
          // liking a three-photo feed whose photos each had 4 likes gives each of them 5.
          if (this.pictureController.feedInfo.appId == 311)
          {
            if ((this.pictureController.belongsToFeed(info)) && (this.pictureController.feedInfo.isLiked != myLike))
            {
              PhotoInfo[] photos = this.pictureController.getPhotos();
              int length = photos.length;
              for (int index = 0; index < length; index++)
              {
                PhotoInfo photo = photos[index];
                if (myLike)
                  photo.likeNum += 1;
                else
                  photo.likeNum -= 1;
                photo.isLiked = myLike;
              }
            }
            this.pictureController.feedInfo.isLiked = myLike;
            this.pictureController.feedInfo.likeCount = likeNum;
            this.pictureController.feedInfo.commentCount = commentNum;
          }
          else
          {
            // Other apps keep likes and comments per photo, so only the current photo takes the
            // returned values.
            info.isLiked = myLike;
            info.likeNum = likeNum;
            info.commentNum = commentNum;
          }
          refreshViews();
        }
      }
      break;
    default:
      break;
    }
    // The base class sees every request, except where a branch above returned first: the close and
    // publish paths, and request 7 with no current photo.
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Called with the like state from before the toggle. A photo that was not liked gets one icon
   * plus the loaded animation; a liked one gets the other icon without animation.
   */
  private void updateLikeImage(boolean liked)
  {
    if (!liked)
    {
      this.likeIconView.setImageResource(2130842035);
      Animation animation = AnimationUtils.loadAnimation(this, 2130968764);
      this.likeIconView.startAnimation(animation);
      return;
    }
    this.likeIconView.setImageResource(2130842038);
  }

  private void shareCurrentPhoto()
  {
    // The panel opens in mode 2 with a fixed title and the controller's share url. The click
    // report code depends on editable mode.
    String shareUrl = this.pictureController.getShareUrl();
    openActionPanel(this, 2, getResources().getString(2131366553), null, shareUrl);
    ClickReport.report(BasePicureViewController.isEditableMode() ? "583" : "582", "2", "");
  }

  public void jumpToExternal(long id)
  {
    QZoneJumpExternalManager.jumpToUserHome(this, id, -1);
  }

  private stFaceTwitterExtData buildFaceTwitterExtData()
  {
    stFaceTwitterExtData extData = new stFaceTwitterExtData();
    // The feed's cell id and owner go in as the tag data's id and owner.
    extData.tid = this.pictureController.feedInfo.cellId;
    extData.owneruin = this.pictureController.feedInfo.ownerUin;
    return extData;
  }

  public void loadRealTimeInfo(PhotoInfo info)
  {
    // Skipped when the full bottom bar was never built, which includes minimal mode. The QR scan
    // task is posted to the real-time handler thread.
    if ((this.shareView == null) || (info == null))
      return;
    QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new RealTimeQrScanTask(this, info));
  }

  public void postPhotoInfo(PhotoInfo info)
  {
    if (info == null)
      return;
    // Posted, not run here, so the runnable executes after the current bind finishes.
    getMessageHandler().post(new PostInfoRunnable(this, info));
  }

  /** Redraws the views bound to the current photo (posted after a server result). */
  public void refresh()
  {
    refreshViews();
  }

  /** The original is ready after a share request: the share panel opens for the current photo. */
  private void showSharedState()
  {
    this.currentPhotoLoaded = true;
    shareCurrentPhoto();
  }

  /** The original is ready after a comment request: the comment panel opens for the current photo. */
  private void showCommentedState()
  {
    this.currentPhotoLoaded = true;
    commentCurrentPhoto();
  }

  /** The original is ready after a like request: the current photo is liked unless it already is. */
  private void showLikedState()
  {
    this.currentPhotoLoaded = true;
    PhotoInfo info = this.pictureController.getCurrentPhoto();
    if ((info != null) && (!info.isLiked))
      likeCurrentPhoto();
  }

  /** The first item of the minimal mode's sheet collects the current photo. */
  public void onActionSheetConfirm()
  {
    // Action 4 takes the download path in `loadPictureAction`, and its result is handled under
    // code 1000067.
    loadPictureAction(ACTION_COLLECT);
  }

  /**
   * The like is applied locally before the request is sent: the icon first, using the old state,
   * then the toggle, the request and a redraw. A failed result (999906) toggles it back.
   */
  private void likeCurrentPhoto()
  {
    PhotoInfo info = this.pictureController.getCurrentPhoto();
    if (info == null)
      return;
    updateLikeImage(info.isLiked);
    this.pictureController.toggleLike(info);
    this.pictureController.praisePhoto(getMessageHandler());
    refreshViews();
    // The feed action is reported only for a like, not an unlike, and only when the viewer was
    // opened from a feed.
    if ((info.isLiked) && (this.pictureController.feedInfo.fromFeed))
      FeedEnv.reportFeedAction(this.pictureController.feedInfo.feedKey, "3");
    ClickReport.report(BasePicureViewController.isEditableMode() ? "583" : "582", "1", "");
  }

  /**
   * Removing the last photo closes the viewer; otherwise the next current photo is drawn.
   */
  private void onPhotoDeleted()
  {
    this.currentPhotoLoaded = false;
    this.pictureController.removeCurrentPhoto();
    if (this.pictureController.getCount() == 0)
    {
      finish();
      return;
    }
    refreshViews();
  }

  protected void showActionSheet()
  {
    if (this.pictureController.getCurrentPhoto() == null)
      return;
    // A new sheet is built only when none is showing. It has one button, id 3, and a cancel
    // button, and its listener receives the sheet so it can close it.
    if ((this.actionSheet == null) || (!this.actionSheet.isShowing()))
    {
      ActionSheet sheet = (ActionSheet)ActionSheetHelper.createDialog(this, null);
      sheet.addButton(getString(2131366646), 3);
      sheet.addCancelButton(2131367129);
      sheet.setOnButtonClickListener(new PictureActionSheetListener(this, sheet));
      sheet.show();
      this.actionSheet = sheet;
    }
  }

  private void reportCurrentPhoto()
  {
    // Opens the photo's detail page and reports the click; from a feed it also reports feed action
    // "5".
    this.pictureController.openDetail(this);
    if (this.pictureController.feedInfo.fromFeed)
      FeedEnv.reportFeedAction(this.pictureController.feedInfo.feedKey, "5");
    ClickReport.report(BasePicureViewController.isEditableMode() ? "583" : "582", "3", "");
  }

  @Override
  public void onClick(View view)
  {
    // The ids come from the top, bottom and minimal bar layouts inflated above.
    switch (view.getId())
    {
    case 2131303533:
      showActionSheet();
      break;
    case 2131303536:
      loadPictureAction(2);
      break;
    case 2131303624:
    case 2131303626:
      commentCurrentPhoto();
      break;
    case 2131303629:
      likeCurrentPhoto();
      break;
    case 2131303630:
      shareCurrentPhoto();
      break;
    case 2131303631:
      toggleLikeState();
      break;
    case 2131303632:
      loadPictureAction(1);
      break;
    case 2131303633:
      reportCurrentPhoto();
      break;
    case 2131303634:
      ClickReport.report("582", "4", "");
      // The detail toggle exists only with the full bottom bar, where `detailPanel` is also bound.
      // The controller stores the choice so that `bindPhotoInfo` restores it on the next photo.
      if (this.fadeInAnimation == null)
        initFadeInAnimation();
      if (this.detailPanel.getVisibility() == View.VISIBLE)
      {
        this.toggleDetailView.setImageResource(2130842022);
        this.toggleDetailView.startAnimation(this.fadeInAnimation);
        if (this.detailPanelSlideInAnimation == null)
          animateDetailPanel(true);
        this.detailPanel.startAnimation(this.detailPanelSlideInAnimation);
        this.pictureController.setDetailPanelShown(false);
        break;
      }
      this.toggleDetailView.setImageResource(2130842023);
      this.toggleDetailView.startAnimation(this.fadeInAnimation);
      if (this.detailPanelSlideOutAnimation == null)
        animateDetailPanel(false);
      this.detailPanel.startAnimation(this.detailPanelSlideOutAnimation);
      this.pictureController.setDetailPanelShown(true);
      break;
    case 2131303636:
      ClickReport.report("583", "4", "");
      finish();
      break;
    case 2131303638:
      initMenuItems();
      break;
    default:
      break;
    }
  }

  private void commentCurrentPhoto()
  {
    // The cache key joins user, album and photo ids with underscores, so user 12345, album A and
    // photo P give "12345_A_P". The entered text, at most 200 characters, comes back as request 7.
    PhotoInfo info = this.pictureController.getCurrentPhoto();
    Intent intent = new Intent(this, FeedActionPanelActivity.class);
    intent.putExtra("feedTextAutoFillKey", info.desc);
    intent.putExtra("needtransemoj", 1);
    String cacheKey = LoginData.getInstance().getUin() + "_" + info.albumId + "_" + info.photoId;
    intent.putExtra("extraCacheKey", cacheKey);
    intent.putExtra("inputmax", 200);
    intent.putExtra("showaticon", 0);
    intent.putExtra("extraIsSystemTransparentBar", 0);
    intent.putExtra("canVertical", true);
    startActivityForResult(intent, 7);
    ClickReport.report("368", "7", "");
  }

  /**
   * Flips a local flag and passes it to the controller; no request is sent here. The like action
   * icon is redrawn from the flag.
   */
  private void toggleLikeState()
  {
    this.likeClicked = true;
    this.likeToggled = !this.likeToggled;
    this.pictureController.setLikeToggled(this.likeToggled);
    updateLikeIcon();
  }

  private void updateLikeIcon()
  {
    this.likeActionView.setImageResource(this.likeToggled ? 2130842037 : 2130842036);
  }

  public void setDiscoverVisible(boolean visible)
  {
    // Ignored when there is no controller or no discover-more content. Otherwise the request is
    // remembered even in landscape, so rotating back to portrait restores it.
    if ((this.pictureController == null) || (!this.pictureController.hasDiscoverMore()))
      return;
    this.discoverShown = visible;
    if ((visible) && (this.discoverMoreButton == null))
      initDiscoverButton();
    if (visible)
    {
      // In landscape the button stays hidden. Portrait shows it and sends the exposure report.
      if (getResources().getConfiguration().orientation != 2)
      {
        this.discoverMoreButton.setVisibility(View.VISIBLE);
        ClickReport.report(4, "", new int[] { 301, 16, 1 });
      }
      return;
    }
    if (this.discoverMoreButton != null)
      this.discoverMoreButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Failure result codes, one per action: action 3 gives 1000066, and any action other than 1 to 4
   * gives 1000070.
   */
  private int getLikeActionCode(int action)
  {
    if (action == 1)
      return 1000062;
    if (action == 2)
      return 1000064;
    if (action == 3)
      return 1000066;
    if (action == 4)
      return 1000068;
    return 1000070;
  }

  /**
   * Success result codes, one per action: action 1 gives 1000061, and any action other than 1 to 4
   * gives 1000069. `loadPictureAction` passes this code to the controller.
   */
  private int getUnlikeActionCode(int action)
  {
    if (action == 1)
      return 1000061;
    if (action == 2)
      return 1000063;
    if (action == 3)
      return 1000065;
    if (action == 4)
      return 1000067;
    return 1000069;
  }

  public void loadPictureAction(int action)
  {
    PictureClickLoader pictureLoader = new PictureClickLoader(this, action);
    // The memory cache is skipped, the disk cache is used, and the original is kept, so the
    // full-size file is fetched.
    ImageLoader.Options options = ImageLoader.Options.obtain();
    options.useMemoryCache = false;
    options.useDiskCache = true;
    options.mtype = "qzBigPicd";
    options.keepOriginal = true;
    // Actions 1, 3, 4 and 5 download with the overlay shown, and its touch listener takes touches
    // while it shows. Actions 3 to 5 also mark the loading photo as loading before the download
    // starts.
    if ((action == 1) || (action == 3) || (action == 4) || (action == 5))
    {
      setLoadingVisible(true);
      this.loadingView.setOnTouchListener(new TouchListener(this));
      if ((action == 3) || (action == 4) || (action == 5))
      {
        this.pictureController.getLoadingPhoto().downloadState = PhotoInfo.DOWNLOAD_STATE_LOADING;
        refreshCurrentPhoto();
      }
      int successCode = getUnlikeActionCode(action);
      this.pictureController.downloadPicture(getMessageHandler(), pictureLoader, options, successCode);
      // A tap on the percent view (full-screen mode) or on the overlay (otherwise) goes to a
      // listener holding the same loader and options.
      if (BasePicureViewController.isFullScreenMode())
        this.loadingPercentView.setOnClickListener(new ClickLoaderOne(this, pictureLoader, options));
      else
        this.loadingView.setOnClickListener(new ClickLoaderTwo(this, pictureLoader, options));
      return;
    }
    // Action 2 is handed to a `BigPictureTask` on the normal handler thread instead; any other
    // action value does nothing.
    if (action == 2)
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new BigPictureTask(this, pictureLoader, options, options));
  }

  private void dismissLoadingDialog()
  {
    try
    {
      // Skipped while the activity is finishing. Any exception from the dialog is logged rather
      // than thrown.
      if ((!isFinishing()) && (this.loadingDialog != null) && (this.loadingDialog.isShowing()))
        this.loadingDialog.dismiss();
      return;
    }
    catch (Exception exception)
    {
      QZLog.logException(exception);
    }
  }

  /**
   * Besides showing the dialog, this sends the delete request, whose result closes the dialog in
   * `handleMessage`. Without a network it only shows a toast.
   */
  public void showLoadingDialog()
  {
    if (!PictureManager.getInstance().checkNetworkConnect())
    {
      ToastUtil.show(2131366800);
      return;
    }
    if (this.loadingDialog == null)
      this.loadingDialog = DialogUtils.createLoadingDialog(this);
    this.loadingDialog.show();
    this.pictureController.deletePhoto(getMessageHandler());
  }

  /**
   * Shows only the dialog; the caller sends its own request afterwards.
   */
  protected void showLoadingDialogForSave()
  {
    if (!PictureManager.getInstance().checkNetworkConnect())
    {
      ToastUtil.show(2131366800);
      return;
    }
    if (this.loadingDialog == null)
      this.loadingDialog = DialogUtils.createLoadingDialog(this);
    this.loadingDialog.show();
  }

  @Override
  public void initMenuItems()
  {
    if (this.pictureController.isMenuDisabled())
      return;
    super.initMenuItems();
    // Menu items use ids 1, 4, 9, 10 and 7. Each one is shown or hidden on every call to match the
    // current photo.
    setMenuItemVisible(1, 2131366647, 0, new ShareMenuListener(this), BasePicureViewController.canShare(this.pictureController.getCurrentPhoto()));
    // Collect is also offered in minimal mode once the controller is ready, even when the photo
    // itself cannot be collected.
    setMenuItemVisible(4, 2131366646, 1, new CollectMenuListener(this),
        BasePicureViewController.canCollect(this.pictureController.getCurrentPhoto()) || BasePicureViewController.isMinimalMode() && this.pictureController.isReady());
    // The QR check decodes and scans the cached image on this thread the first time for each
    // photo. Later calls read the answer stored on the photo.
    setMenuItemVisible(9, 2131366648, 0, new QrScanMenuListener(this), checkPhotoHasQrCode(this.pictureController.getCurrentPhoto()));
    setMenuItemVisible(10, 2131367091, 0, new ReportClickListener(this), this.pictureController.canReport());
    setMenuItemVisible(7, 2131366649, 1, new SaveMenuListener(this), this.pictureController.canSave());
    finishMenuSetup();
  }

  private void setMenuItemVisible(int id, int textRes, int style, View.OnClickListener listener, boolean visible)
  {
    // Does nothing until the base class has built its sheet.
    if (super.actionSheet == null)
      return;
    Button button = super.actionSheet.findButtonById(id);
    if (visible)
    {
      if (button == null)
      {
        // A new item goes at the end of the sheet (index equal to the button count). Later calls
        // only change its visibility, and hiding an item that was never added does nothing.
        super.actionSheet.addButtonWithIdRes(id, textRes, style, super.actionSheet.getButtonCount(), listener);
        return;
      }
      button.setVisibility(View.VISIBLE);
      return;
    }
    if (button != null)
    {
      button.setVisibility(View.GONE);
      return;
    }
  }

  @Override
  public void finish()
  {
    super.finish();
    // The exit transition is set only when the reported platform version is 7 or more, with a
    // separate pair of animations for full-screen mode.
    if (PlatformUtil.version() >= 7)
    {
      if (!BasePicureViewController.isFullScreenMode())
        overridePendingTransition(2130968763, 2130968762);
      else
        overridePendingTransition(2130968587, 2130968588);
    }
  }

  private void scanQrCodeInPhoto(PhotoInfo info)
  {
    // Works only on the cached file for the photo's url. If nothing is cached, the scanner is not
    // opened.
    if (info == null)
      return;
    ImageLoader imageLoader = ImageLoader.getInstance();
    File file = null;
    if (!TextUtils.isEmpty(info.url))
      file = imageLoader.getCachedFile(info.url);
    if (file == null)
      return;
    Intent intent = new Intent(getOutActivity(), ScannerActivity.class);
    // The same absolute path goes in both as the photo path and as the decode result extra.
    intent.putExtra("PhotoConst.SINGLE_PHOTO_PATH", file.getAbsolutePath());
    intent.putExtra("QRDecode", true);
    intent.putExtra("QRDecodeResult", file.getAbsolutePath());
    getOutActivity().startActivity(intent);
  }

  private boolean checkPhotoHasQrCode(PhotoInfo info)
  {
    if (info == null)
      return false;
    // A stored answer is returned without scanning again. Missing files and native load failures
    // return false without storing an answer, so a later call tries again.
    if (info.hasQrCode != null)
      return info.hasQrCode.booleanValue();
    ImageLoader imageLoader = ImageLoader.getInstance();
    File file = null;
    if (!TextUtils.isEmpty(info.url))
      file = imageLoader.getCachedFile(info.url);
    if (file == null)
      return false;
    try
    {
      // A native link error while setting up the scanner returns false before `Release` is
      // reached.
      QbarNative.Init(2, 0, "ANY", "UTF-8");
      int[] readers = { 2, 0 };
      QbarNative.SetReaders(readers, readers.length);
    }
    catch (UnsatisfiedLinkError error)
    {
      QZLog.logException(error);
      return false;
    }
    Uri uri = Uri.fromFile(file);
    int scanResult = -1;
    try
    {
      ContentResolver contentResolver = getOutActivity().getContentResolver();
      BitmapFactory.Options options = new BitmapFactory.Options();
      // The first decode reads only the image size, and the stream is reopened for the real
      // decode.
      options.inJustDecodeBounds = true;
      InputStream stream = contentResolver.openInputStream(uri);
      BitmapFactory.decodeStream(stream, null, options);
      stream.close();
      int outWidth = options.outWidth;
      int outHeight = options.outHeight;
      // The same options object is reused for the real decode, so the sample size set next applies
      // to it.
      options.inJustDecodeBounds = false;
      // Downsample large images so the scanned bitmap holds about MAX_BITMAP_SIDE * MAX_BITMAP_SIDE pixels
      if (outWidth * outHeight > MAX_BITMAP_SIDE * MAX_BITMAP_SIDE)
        options.inSampleSize = ((int)Math.ceil(Math.sqrt(outWidth * outHeight) / MAX_BITMAP_SIDE));
      else
        options.inSampleSize = 1;
      try
      {
        stream = contentResolver.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        stream.close();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The ARGB pixels are read out and the bitmap is recycled before the grey conversion, so
        // both pixel arrays, but not the bitmap, are held during the scan.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        byte[] grayPixels = new byte[width * height];
        ImgProcessScan.convertToGray(pixels, grayPixels, width, height);
        scanResult = QbarNative.ScanImage(grayPixels, width, height, 0);
      }
      catch (OutOfMemoryError error)
      {
        stream.close();
        scanResult = -1;
      }
    }
    catch (IOException exception)
    {
      QZLog.logException(exception);
    }
    catch (RuntimeException exception)
    {
      QZLog.logException(exception);
    }
    catch (UnsatisfiedLinkError error)
    {
      QZLog.logException(error);
    }
    // `Release` runs after every scan attempt, including ones that ended in a caught exception.
    QbarNative.Release();
    // Only a scan result of 1 is stored as "has a QR code"; -1, any other value and every caught
    // failure are stored as false.
    if (scanResult == 1)
    {
      info.hasQrCode = Boolean.valueOf(true);
      return true;
    }
    info.hasQrCode = Boolean.valueOf(false);
    return false;
  }

  @Override
  protected void reloadCurrentPage()
  {
    super.reloadCurrentPage();
    if (this.pictureController != null)
      this.pictureController.queryCollectState(null, this.pictureController.getCurrentPhotoKey(), false);
  }
}
