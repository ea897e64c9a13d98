/*
 * Runs a personal album photo or video list screen whose activity must be a
 * QZonePersonalPhotoListActivity, since most view work is cast and handed to it. initFromIntent
 * reads the album identity from extras or a QQ url, then creates the photo lists and starts the
 * album, video and share services. Loads go through those services, and handleLoadResult,
 * handleRefreshResult and onPhotosLoaded turn the results into footer, empty, error or redirect
 * states. viewMode 0 collects NetImageInfo picks in selectedImages for finishWithResult, while
 * viewMode 1 keeps cache entries in selectedItems and drives the select bar. Nested listeners
 * handle per-photo and per-day selection and open editors.
 */
package com.syteria.album.ui.controller;

import NS_MOBILE_PHOTO.Album;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.QZoneVideoService;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.AlbumDataOutShare;
import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.album.ui.activity.QZonepersonalAlbumOpRightManager;
import com.syteria.album.ui.activity.SelectedPhotoGridAdapter;
import com.syteria.album.ui.adapter.QZoneBasePhotoAdapter;
import com.syteria.album.ui.adapter.QzoneVideoListAdapter;
import com.syteria.album.ui.base.QZoneAlbumListFooterSateManager;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.OutSiteShareService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.reminder.service.VipReminderService;
import com.syteria.util.QZLog;
import com.syteria.util.ToolUtils;
import com.syteria.util.ViewUtils;
import com.syteria.util.image.NetImageInfo;
import com.syteria.proxy.albumcomponent.ui.widget.HorizontalListView;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.component.network.utils.PlatformUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.widget.IconPopupWindow;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.AbsListView;
import com.tencent.widget.GridView;

import cooperation.qzone.model.DbCacheData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.RefreshTask;
import unnamed.RefreshListener;
import unnamed.ScrollListener;
import unnamed.InflateListener;
import unnamed.RetryClickListener;
import unnamed.ControllerHandler;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import mqq.app.MobileQQ;
import com.syteria.album.business.model.TimeLine;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.commoncode.module.photo.ui.adapter.PhotoListAdapter;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.util.NumberUtil;
import cooperation.qzone.model.GpsInfo4LocalImage;
import cooperation.qzone.model.LocalImageShootInfo;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import unnamed.SelectAllConfirmListener;
import unnamed.SelectAllCancelListener;
import unnamed.SaveTimeCancelListener;
import unnamed.SaveTimeConfirmListener;
import android.app.Activity;

public class BasePhotoModelController
  implements View.OnClickListener
{
  /**
   * finishWithResult writes the same literal as an extra, holding selectionChanged.
   */
  public static final String KEY_SELECTED_HAS_CHANGE = "key_selected_has_change";
  /**
   * LocalConfig key read by updateHintVisibility; a missing value counts as true, so the hint
   * shows until the key is stored as false.
   */
  public static final String KEY_SHOW_OLD_VIDEO_HINT = "key_show_old_video_hint";
  /**
   * buildHasMoreKey repeats this literal, puts the album id straight after it, then adds "_" and
   * the owner uin.
   */
  private static final String KEY_PHOTOLIST_HAS_MORE_PREFIX = "KEY_PHOTOLIST_HASMORE_PRE";
  /**
   * buildVideoHasMoreKey repeats this literal with an extra "_" before the owner uin; no album id
   * is part of the key.
   */
  private static final String KEY_VIDEO_HAS_MORE_PREFIX = "key_video_hasmore_pre";
  public static final String LOG_TAG = "BasePhotoModelController";
  /**
   * Values of viewMode: 0 browses and fills selectedImages, 1 selects and fills selectedItems.
   */
  public static final int MODE_BROWSE = 0;
  public static final int MODE_SELECT = 1;
  /**
   * showSelectionUi sets pageSize to one of these two, and canAddMoreImages uses pageSize as the
   * select-mode limit.
   */
  public static final int DEFAULT_PAGE_SIZE = 50;
  public static final int VIDEO_PAGE_SIZE = 3;
  /**
   * Values stored in viewState by setPageState: 0 enables loading, 1 disables it.
   */
  public static final int VIEW_STATE_FIRST = 0;
  public static final int VIEW_STATE_SECOND = 1;
  /**
   * Static, so when initWxApi drops it to 3 on a screen narrower than 480, every instance sees
   * that value.
   */
  public static int gridColumns = 4;
  protected int anonymity;
  public HorizontalScrollView photoScrollView;
  protected HorizontalListView horizontalList;
  protected String albumAnswer;
  public String albumCover;
  public String albumId;
  public String albumName;
  public QZoneAlbumService albumService;
  private boolean canPrefetch = true;
  public long faceUin;
  private boolean mqqFlag;
  public BaseActivity activity;
  protected int albumRights;
  /**
   * Grouped form of photos built by the adapter's groupPhotos; onPhotosLoaded clears it first, and
   * exitSelectionMode keeps the old list if grouping returns null.
   */
  protected List displayPhotos;
  protected String faceNickname;
  protected String faceUrl;
  protected String extraText;
  public ImageView headerImage;
  protected ArrayList pendingList;
  /**
   * Passed as the business parameters of each page request; loadAlbumCache replaces it with the
   * cached album's busi_param, and loadMore in sorting mode replaces it with sortingParams.
   */
  protected Map busiParam = new HashMap();
  public int loadedCount = 0;
  protected int photoCount;
  public boolean needHideKeyboard = true;
  /**
   * Select-mode limit; showSelectionUi sets it to 3 for video albums and 50 for others.
   */
  public int pageSize = 50;
  protected TextView countView;
  /**
   * Browse-mode limit on selectedImages; -1 (the default) or 0 means no limit. It is read from the
   * intent only when entering from a face album.
   */
  public int maxSelectCount = -1;
  public int currentIndex;
  /**
   * Select-mode selection of cache entries; setSelectedItems takes the caller's list itself, not a
   * copy, and trimRemovedPhotos prunes entries no longer in photos.
   */
  public List selectedItems;
  /**
   * Set on each add to or removal from selectedImages and never cleared here; finishWithResult
   * reports it to the caller.
   */
  protected boolean selectionChanged = false;
  protected Dialog loadingDialog = null;
  public View footerView;
  public GridView selectedGrid;
  protected SelectedPhotoGridAdapter selectedAdapter;
  protected TextView actionButton;
  protected TextView secondaryButton;
  protected TextView tertiaryButton;
  protected List photos;
  protected int albumTheme;
  private int enterModel;
  protected OutSiteShareService outSiteShareService;
  protected VipReminderService vipReminderService;
  protected IWXAPI wxApi;
  protected LinearLayout oldVideoHintLayout;
  protected TextView tipText;
  public TextView statusText;
  protected String qqUrl;
  protected View sortButton;
  protected int bottomMargin;
  protected TextView statusTextView = null;
  /**
   * Current mode, MODE_BROWSE or MODE_SELECT; title, limit checks and selection tests branch on
   * it.
   */
  public int viewMode = 0;
  protected int operateMask;
  protected AlbumDataOutShare shareData;
  protected IconPopupWindow iconPopupWindow;
  protected View headerView;
  public QzoneFriendService friendService;
  protected View selectBar;
  public TextView emptyHintText;
  protected TextView totalNumText;
  public TextView subtitleView;
  protected View placeholderView;
  public TextView hintText;
  protected TextView titleText;
  protected boolean refreshEnabled = true;
  protected String albumQuestion;
  protected int viewState = 0;
  protected AlbumSocialInfoCacheData socialInfo;
  /**
   * Browse-mode picks, seeded from the intent's input images and copied into the result by
   * finishWithResult; membership uses NetImageInfo.equals through contains.
   */
  public ArrayList selectedImages = new ArrayList();
  protected Intent launchIntent;
  /**
   * In sorting mode, a true value makes finishWithResult report RESULT_OK even when success is
   * false.
   */
  protected boolean sortingChanged = false;
  /**
   * Taken from the intent as a HashMap (null when absent); loadMore puts key 2 mapped to "1" into
   * it and shares the same map as busiParam.
   */
  protected HashMap sortingParams;
  private Bundle arguments;
  public ShareMenu shareMenu;
  public boolean hasLoadedOnce;
  public ImageView arrowImage;
  public String placeholderText;
  public Drawable defaultDrawable;
  public Dialog dialog = null;
  /**
   * updateSelectedPreview sends message 0 to it after 200 ms; service results go to the activity's
   * handler from getHandler, not here.
   */
  public Handler handler = new ControllerHandler(this);
  /**
   * Boxed owner uin that most load, save and key-building calls unbox, so it must be set from the
   * intent, QQ url or bundle first; isOtherUserAlbum treats null as someone else's album.
   */
  public Long albumOwnerUin;
  public Context context;
  /**
   * Set by enterEditMode before showSelectionUi, so updateTitle picks the editing title;
   * exitSelectionMode clears it along with viewMode.
   */
  public boolean isInSelectMode = false;
  public boolean pendingRefresh;
  /**
   * Read from the intent; it hides the select bar in favour of the sort button, makes upload times
   * show, and changes how finishWithResult and loadMore behave.
   */
  public boolean isSortingMode = false;
  public boolean singleModelNoBigImage = false;
  
  /**
   * Only stores the two references; fields from the intent, the lists and the services stay unset
   * until initFromIntent runs.
   */
  public BasePhotoModelController(Context context, BaseActivity activity)
  {
    this.context = context;
    this.activity = activity;
  }
  
  public void initFromIntent(Intent intent)
  {
    // Parsing comes first because initServices reads albumTheme and faceUin, and initWxApi creates
    // the lists that later loads fill.
    parseIntentExtras(intent);
    initWxApi();
    initServices();
  }
  
  public void onResumeHook() {}
  
  public void onPauseHook() {}
  
  public void hideKeyboard()
  {
    this.needHideKeyboard = true;
    // Clears the soft keyboard from the activity's decor view, which peekDecorView returns only if
    // the window already created it.
    ToolUtils.hideSoftInput(this.context, this.activity.getWindow().peekDecorView());
  }
  
  public void dismissShareMenu()
  {
    if (this.shareMenu != null) {
      this.shareMenu.dismiss();
    }
  }
  
  /**
   * Only drops the reference; the dialog itself is not dismissed here.
   */
  public void clearDialog()
  {
    if (this.dialog != null) {
      this.dialog = null;
    }
  }
  
  public void onDestroyHook() {}
  
  public void saveState(Bundle bundle)
  {
    // albumOwnerUin is unboxed here, so it must be non-null before state is saved; restoreState
    // reads these four keys back.
    bundle.putLong("key_album_owner_uin", this.albumOwnerUin.longValue());
    bundle.putString("key_album_id", this.albumId);
    bundle.putString("key_album_name", this.albumName);
    bundle.putInt("key_personal_album_enter_model", this.enterModel);
  }
  
  public void restoreState(Bundle bundle)
  {
    // A null bundle leaves every field as it was; a missing uin comes back as 0 and a missing
    // enter model as 0, which isEnterFromHome treats as home.
    this.arguments = bundle;
    if (this.arguments != null)
    {
      this.albumOwnerUin = Long.valueOf(this.arguments.getLong("key_album_owner_uin", 0L));
      this.albumId = this.arguments.getString("key_album_id");
      this.albumName = this.arguments.getString("key_album_name");
      this.enterModel = this.arguments.getInt("key_personal_album_enter_model", 0);
    }
  }
  
  public void enterEditMode()
  {
    // Set before showSelectionUi so that its updateTitle call chooses the in-select title over the
    // plain select title.
    this.isInSelectMode = true;
    if (getPhotoAdapter() != null) {
      ((QZoneBasePhotoAdapter)getPhotoAdapter()).setShowUploadTime(true);
    }
    showSelectionUi();
  }
  
  public void refreshInBackground(boolean refresh)
  {
    // Work runs on the shared handler thread with this name, so the caller's thread is not
    // blocked; the refresh flag is passed on to RefreshTask.
    QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new RefreshTask(this, refresh));
  }
  
  public void stopRefreshing()
  {
    if (getRefreshListView() != null) {
      getRefreshListView().setRefreshing(false);
    }
  }
  
  protected void setupSortingView()
  {
    // selectBar must be non-null here, since it is hidden without a check; the sort button's
    // clicks come back to onClick and reach onSortModeChanged(true).
    if (this.isSortingMode)
    {
      this.selectBar.setVisibility(View.GONE);
      this.sortButton = this.activity.findViewById(2131301525);
      this.sortButton.setVisibility(View.VISIBLE);
      this.sortButton.setOnClickListener(this);
    }
  }
  
  protected void bindListView()
  {
    ((QZonePersonalPhotoListActivity)this.activity).setRefreshListView((QZonePullToRefreshListView)this.activity.findViewById(2131301517));
    ((QZonePersonalPhotoListActivity)this.activity).getRefreshListView().setOnRefreshListener(new RefreshListener(this));
    ((QZonePersonalPhotoListActivity)this.activity).getRefreshListView().setOnScrollListener(new ScrollListener(this));
    ViewStub emptyStub = (ViewStub)this.activity.findViewById(2131301518);
    // The inflate listener is attached before the stub becomes the empty view, so it is in place
    // when the list first shows the empty state.
    if (emptyStub != null)
    {
      emptyStub.setOnInflateListener(new InflateListener(this));
      getRefreshListView().setEmptyView(emptyStub);
    }
  }
  
  public void updateLoadMoreState()
  {
    if (this.albumService != null)
    {
      // The footer is only changed when the service reports at least one photo; then state 5 means
      // more pages are flagged for this album and 4 means none.
      if (this.albumService.getPhotoCount(this.albumId) > 0)
      {
        if (QZoneAlbumListFooterSateManager.hasMore(buildHasMoreKey(this.albumOwnerUin.longValue(), this.albumId))) {
          setFooterState(5);
        } else {
          setFooterState(4);
        }
      }
      // For video albums the old-video hint is re-evaluated whether or not the footer changed.
      if (isVideoAlbum()) {
        updateHintVisibility();
      }
    }
  }
  
  protected void showEmptyHint()
  {
    updateTitle();
    // Title is refreshed before the empty text is set, so both match the current mode.
    getEmptyTextView().setText(2131365114);
  }
  
  public boolean onBackPress()
  {
    return false;
  }
  
  public void onShareDataChanged() {}
  
  public void showSelectionUi()
  {
    this.viewMode = 1;
    if (isVideoAlbum())
    {
      ClickReport.report("", "", "", new int[] { 354, 1 });
      this.pageSize = 3;
      this.oldVideoHintLayout.setVisibility(View.GONE);
    }
    else
    {
      this.pageSize = 50;
    }
    ((QZoneBasePhotoAdapter)getPhotoAdapter()).setSelectMode(true);
    setViewVisibleAnimated(this.headerView, false);
    setViewVisibleAnimated(this.footerView, false);
    // The list is created on first entry and cleared on later ones, with the adapter's own
    // selection cleared too, so each session starts empty.
    if (this.selectedItems == null)
    {
      this.selectedItems = new ArrayList();
    }
    else
    {
      this.selectedItems.clear();
      if (getPhotoAdapter() != null) {
        ((QZoneBasePhotoAdapter)getPhotoAdapter()).clearSelection();
      }
    }
    updateTitle();
    // In sorting mode the empty text stays visible; otherwise it is hidden while selecting.
    if ((getEmptyTextView() != null) && (!this.isSortingMode)) {
      getEmptyTextView().setVisibility(View.GONE);
    }
    if (getTitleTextView() != null)
    {
      getTitleTextView().setText(getTitleResId());
      if (this.isSortingMode) {
        getTitleTextView().setVisibility(View.GONE);
      }
    }
    // The sorting view is set up only when a select bar exists, since setupSortingView
    // dereferences selectBar; the line after this block dereferences it too.
    if (this.selectBar != null) {
      setupSortingView();
    }
    // All action buttons start disabled until updateSelectionButtons sees a non-empty selection;
    // the first one is hidden for video albums.
    if (this.actionButton != null)
    {
      this.actionButton.setEnabled(false);
      if (isVideoAlbum()) {
        this.actionButton.setVisibility(View.GONE);
      } else {
        this.actionButton.setVisibility(View.VISIBLE);
      }
    }
    if (this.tertiaryButton != null) {
      this.tertiaryButton.setEnabled(false);
    }
    if (this.secondaryButton != null) {
      this.secondaryButton.setEnabled(false);
    }
    // Shown before updateSelectBarLayout so that the layout applies bottomMargin under the list.
    this.selectBar.setVisibility(View.VISIBLE);
    updateSelectBarLayout();
  }
  
  public void exitSelectionMode()
  {
    // Both mode flags are cleared before the views are restored, so updateTitle below picks the
    // browse title.
    this.viewMode = 0;
    this.isInSelectMode = false;
    if (getPhotoAdapter() != null) {
      ((QZoneBasePhotoAdapter)getPhotoAdapter()).setSelectMode(false);
    }
    setViewVisibleAnimated(this.footerView, true);
    setViewVisibleAnimated(this.headerView, true);
    updateTitle();
    if (getEmptyTextView() != null) {
      getEmptyTextView().setVisibility(View.VISIBLE);
    }
    if (getTitleTextView() != null) {
      getTitleTextView().setText(getTitleResId());
    }
    if (this.selectBar != null)
    {
      this.selectBar.setVisibility(View.GONE);
      updateSelectBarLayout();
    }
    if ((this.selectedItems != null) && (this.selectedItems.size() > 0)) {
      this.selectedItems.clear();
    }
    updateHintVisibility();
    // Regroups the stored photos and rebinds the adapter so the grid leaves selection rendering;
    // this needs photos non-null, which initWxApi ensures.
    if (getPhotoAdapter() != null)
    {
      ((QZoneBasePhotoAdapter)getPhotoAdapter()).setShowUploadTime(this.isSortingMode);
      QZLog.info("BasePhotoModelController", "handleLoadDataResult|mPhotos size:" + this.photos.size());
      List grouped = ((QZoneBasePhotoAdapter)getPhotoAdapter()).groupPhotos(this.photos);
      if (grouped != null) {
        this.displayPhotos = grouped;
      }
      bindAdapter(getPhotoAdapter());
    }
  }
  
  public void updateHintVisibility()
  {
    if (this.oldVideoHintLayout == null) {
      return;
    }
    // Shown only when all three hold: video album, config flag true (default), and not in select
    // mode; any other case hides it.
    if ((isVideoAlbum()) && (LocalConfig.getBoolean("key_show_old_video_hint", true)) && (this.viewMode != 1))
    {
      this.oldVideoHintLayout.setVisibility(View.VISIBLE);
      return;
    }
    this.oldVideoHintLayout.setVisibility(View.GONE);
  }
  
  protected void updateSelectBarLayout()
  {
    // Rule 3 is RelativeLayout.BELOW, placing the list under the given view; margins default to 0,
    // so without a select bar the list keeps no bottom gap.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(3, 2131297738);
    if (this.selectBar != null)
    {
      // A visible select bar reserves bottomMargin pixels under the list; a hidden one gives the
      // space back.
      if (this.selectBar.getVisibility() == View.VISIBLE) {
        layoutParams.setMargins(0, 0, 0, this.bottomMargin);
      } else {
        layoutParams.setMargins(0, 0, 0, 0);
      }
    }
    getRefreshListView().setLayoutParams(layoutParams);
  }
  
  protected int getTitleResId()
  {
    int resId;
    // viewMode 1 maps to the select title resource; 0 and any other value map to the browse title.
    switch (this.viewMode)
    {
    case 1: 
      resId = 2131365736;
      break;
    default: 
      resId = 2131365532;
      break;
    }
    return resId;
  }
  
  public void setViewVisibleAnimated(View view, boolean visible)
  {
    if (view == null) {
      return;
    }
    // On API 14 and above both branches hand the view to the list view's animator with the same
    // call; below 14 visibility is set directly from visible.
    if (PlatformUtil.getSdkVersion() >= 14)
    {
      if (!visible)
      {
        getRefreshListView().getAnimator().animate(view);
        return;
      }
      getRefreshListView().getAnimator().animate(view);
      return;
    }
    if (!visible)
    {
      ViewUtils.setVisible(view, false);
      return;
    }
    ViewUtils.setVisible(view, true);
  }
  
  private void startPhotoPicker()
  {
    // Opens the upload screen aimed at this album with request code 1, so the result returns to
    // the activity under that code.
    this.activity.startActivityForResult(IntentFactory.createUploadPhotoIntent(this.activity, 0, null, null, this.albumId, this.albumName, null, ""), 1);
  }
  
  public void finishWithResult(boolean success)
  {
    Intent intent = getLaunchIntent();
    ArrayList outputImages = null;
    // A new list is built and the picks are copied in before selectedImages is cleared below; the
    // Bundle keeps the list it is given, so passing selectedImages itself would hand back an
    // emptied list.
    if (this.selectedImages.size() >= 0)
    {
      outputImages = new ArrayList();
      outputImages.addAll(this.selectedImages);
    }
    intent.putParcelableArrayListExtra("_output_images", outputImages);
    intent.putExtra("key_selected_has_change", this.selectionChanged);
    this.selectedImages.clear();
    // RESULT_OK when success is true, or in sorting mode when sortingChanged is set; for example
    // success false, sorting true, changed true gives OK, while sorting true and changed false
    // gives CANCELED.
    if ((!success) && ((!this.isSortingMode) || (!this.sortingChanged))) {
      this.activity.setResult(Activity.RESULT_CANCELED, intent);
    } else {
      this.activity.setResult(Activity.RESULT_OK, intent);
    }
    finishActivity();
  }
  
  public void updateTitle()
  {
    // Face albums always take a title built from the face nickname, whatever the mode.
    if (isFaceAlbum())
    {
      setTitle2(this.faceNickname + "的照片");
      return;
    }
    switch (this.viewMode)
    {
    case 1: 
      // In select mode video albums use their own title; photo albums pick the editing or plain
      // select title by isInSelectMode.
      if (isVideoAlbum())
      {
        setTitleRes(2131365324);
        break;
      }
      setTitleRes(this.isInSelectMode ? 2131365325 : 2131365323);
      break;
    default: 
      setTitle2(this.albumName);
      break;
    }
  }
  
  protected void initServices()
  {
    this.albumService = QZoneAlbumService.getInstance();
    // Services are started for the logged-in user's uin, not the album owner's, and the album
    // theme from the intent is registered for that uin.
    long uin = LoginData.getInstance().getUin();
    this.albumService.initForUin(uin);
    this.albumService.setAlbumTheme(uin, this.albumTheme);
    QZoneVideoService.getInstance().initForUin(uin);
    QZoneVideoService.getInstance().loadCache(uin);
    this.outSiteShareService = OutSiteShareService.getInstance();
    // Share results are sent to the activity's handler, the same one used for load results.
    this.outSiteShareService.setHandler(getHandler());
    // Created only once even if initServices runs again; showVipReminder depends on it being set.
    if (this.vipReminderService == null) {
      this.vipReminderService = VipReminderService.getInstance();
    }
    // The friend service is fetched only when a face uin was supplied.
    if (isFaceAlbum()) {
      this.friendService = QzoneFriendService.getInstance();
    }
  }
  
  protected void initWxApi()
  {
    this.wxApi = WXAPIFactory.createWXAPI(BaseApplication.getContext(), "YOUR_WX_APP_ID", false);
    this.wxApi.registerApp("YOUR_WX_APP_ID");
    // These lists are created here rather than at declaration, so onPhotosLoaded and
    // exitSelectionMode need initWxApi to have run.
    this.displayPhotos = new ArrayList();
    this.photos = new ArrayList();
    this.pendingList = new ArrayList();
    if (BaseConfig.getScreenWidth() < 480) {
      gridColumns = 3;
    }
  }
  
  protected void parseIntentExtras(Intent intent)
  {
    // A null intent leaves every field at its default and launchIntent null, which
    // finishWithResult would then use.
    if (intent == null) {
      return;
    }
    this.launchIntent = intent;
    Bundle extras = intent.getExtras();
    if (extras != null)
    {
      // mqqflag 1 means the album is described by a QQ url; any other value, including a missing
      // one (0), reads it from separate extras.
      this.mqqFlag = (extras.getInt("mqqflag") == 1);
      String name = "";
      if (this.mqqFlag)
      {
        this.qqUrl = extras.getString("cell_operation.qq_url");
        parseQqUrl();
      }
      else
      {
        this.albumId = extras.getString("key_album_id");
        this.albumOwnerUin = Long.valueOf(extras.getLong("key_album_owner_uin", 0L));
        name = extras.getString("key_album_name");
        this.anonymity = extras.getInt("key_album_anonymity");
      }
      // On the QQ url path name stays "", and a null album name from extras is turned into "" too,
      // so albumName is never null after parsing.
      if (name != null) {
        this.albumName = name;
      } else {
        this.albumName = "";
      }
      // The QQ url path already set albumTheme in parseQqUrl; the extras path defaults it to 1
      // when the key is missing.
      if (!this.mqqFlag) {
        this.albumTheme = extras.getInt("QZ_ALBUM_THEME", 1);
      }
      this.albumCover = extras.getString("UploadPhoto.key_album_cover");
      this.enterModel = extras.getInt("key_personal_album_enter_model", 0);
      this.singleModelNoBigImage = extras.getBoolean("key_single_model_no_need_big_img", false);
      this.faceUin = extras.getLong("key_album_face_uin", 0L);
      this.faceNickname = extras.getString("key_album_face_nickname");
      this.faceUrl = extras.getString("key_album_face_url");
      // maxSelectCount is read before the input images so that canAddMoreImages enforces it; with
      // a limit of 3 and five inputs, three are added and the fourth shows the limit toast and
      // stops the loop.
      if (isEnterFromFace())
      {
        this.maxSelectCount = extras.getInt("_input_max", -1);
        ArrayList inputImages = extras.getParcelableArrayList("_input_images");
        if ((inputImages != null) && (inputImages.size() > 0)) {
          addSelectedImages(inputImages);
        }
      }
      this.isSortingMode = extras.getBoolean("key_album_is_sorting_model", false);
      this.sortingParams = ((HashMap)extras.getSerializable("key_album_sorting_model_busi_param"));
    }
  }
  
  private boolean addSelectedImages(ArrayList images)
  {
    if ((images != null) && (images.size() > 0))
    {
      boolean added = false;
      // Stops at the first null entry or when the limit is hit; duplicates are skipped, and the
      // result is true once any image was added, since ArrayList.add returns true.
      for (Object item : images)
      {
        NetImageInfo info = (NetImageInfo)item;
        if ((info == null) || (!canAddMoreImages())) {
          return added;
        }
        if (!this.selectedImages.contains(info)) {
          added = this.selectedImages.add(info);
        }
      }
      return added;
    }
    return false;
  }
  
  protected boolean canAddMoreImages()
  {
    // Browse mode applies maxSelectCount only when it is positive; for example with a limit of 2
    // and two picks, a third is refused with a toast.
    if (this.viewMode == 0)
    {
      if ((this.maxSelectCount > 0) && (this.selectedImages.size() >= this.maxSelectCount))
      {
        showErrorToast(String.format(getString2(2131365110), new Object[] { Integer.valueOf(this.maxSelectCount) }));
        return false;
      }
    }
    else if ((this.viewMode == 1) && (this.selectedItems != null) && (this.selectedItems.size() > this.pageSize))
    {
      showErrorToast(String.format(getString2(2131365110), new Object[] { Integer.valueOf(this.pageSize) }));
      return false;
    }
    return true;
  }
  
  public boolean prepareListView(boolean scrollEnabled)
  {
    setScrollEnabled(scrollEnabled);
    // The hint container is built once, for video albums only, starting hidden and placed first in
    // the header container; updateHintVisibility later decides whether it shows.
    if ((this.oldVideoHintLayout == null) && (isVideoAlbum()))
    {
      this.oldVideoHintLayout = new LinearLayout(this.activity);
      this.oldVideoHintLayout.setOrientation(1);
      this.oldVideoHintLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
      this.activity.getLayoutInflater().inflate(2130904345, this.oldVideoHintLayout);
      this.oldVideoHintLayout.setVisibility(View.GONE);
      if (((QZonePersonalPhotoListActivity)this.activity).getHeaderContainer() != null) {
        ((QZonePersonalPhotoListActivity)this.activity).getHeaderContainer().addView(this.oldVideoHintLayout, 0);
      }
    }
    // Returns true in every case shown here.
    return true;
  }
  
  public void setPageState(int state)
  {
    // Only 0 enables loading; any other value, such as 2, is stored as 1 and disables it.
    if (state == 0)
    {
      this.viewState = 0;
      setLoadingEnabled(true);
      return;
    }
    this.viewState = 1;
    setLoadingEnabled(false);
  }
  
  public boolean isRefreshable()
  {
    return true;
  }
  
  // Reads album id, owner uin and theme from the query part of the QQ url.
  private void parseQqUrl()
  {
    String ownerUin = null;
    if (!TextUtils.isEmpty(this.qqUrl))
    {
      // The whole url is split on '&', so a key is only found if its piece starts with it; for
      // "x?a=1&albumid=V1&res_uin=123&theme=10" this gives album V1, owner 123 and theme 10, which
      // isVideoAlbum reads as video.
      String[] parts = this.qqUrl.split("&");
      if (parts.length > 0)
      {
        String urlAlbumId = null;
        String theme = null;
        for (String part : parts)
        {
          if (part.startsWith("albumid")) {
            urlAlbumId = part.replace("albumid=", "");
          } else if (part.startsWith("res_uin")) {
            ownerUin = part.replace("res_uin=", "");
          } else if (part.startsWith("theme")) {
            theme = part.replace("theme=", "");
          }
        }
        if (!TextUtils.isEmpty(urlAlbumId)) {
          this.albumId = urlAlbumId;
        }
        // An owner uin that fails to parse is logged and the previous albumOwnerUin is kept.
        if (!TextUtils.isEmpty(ownerUin)) {
          try
          {
            this.albumOwnerUin = Long.valueOf(Long.parseLong(ownerUin));
          }
          catch (NumberFormatException e)
          {
            e.printStackTrace();
          }
        }
        // A missing or non-numeric theme falls back to 1, so the album is treated as a photo
        // album.
        if (TextUtils.isEmpty(theme))
        {
          this.albumTheme = 1;
        }
        else
        {
          try
          {
            this.albumTheme = Integer.valueOf(theme).intValue();
          }
          catch (NumberFormatException e)
          {
            this.albumTheme = 1;
            e.printStackTrace();
          }
        }
      }
    }
  }
  
  public void onPageEnd() {}
  
  public void loadMore()
  {
    // The sorting map is marked with key 2 set to "1" and becomes busiParam, so this and every
    // later page request carry it.
    if ((this.isSortingMode) && (this.sortingParams != null))
    {
      this.sortingParams.put(Integer.valueOf(2), "1");
      this.busiParam = this.sortingParams;
    }
    // Photo albums load the next page only while this album's has-more flag is set; video albums
    // check a per-owner flag and ask the video service instead.
    if (!isVideoAlbum())
    {
      if ((this.albumService != null) && (QZoneAlbumListFooterSateManager.hasMore(buildHasMoreKey(this.albumOwnerUin.longValue(), this.albumId)))) {
        this.albumService.loadPhotoList(this.albumOwnerUin.longValue(), this.albumId, this.albumAnswer, null, this.faceUin, false, this.busiParam, this.albumTheme, getHandler(), this.isSortingMode);
      }
    }
    else if (QZoneAlbumListFooterSateManager.hasMore(buildVideoHasMoreKey(this.albumOwnerUin.longValue())))
    {
      QZLog.info("BasePhotoModelController", "get more video");
      QZoneVideoService.getInstance().loadMoreVideos(this.albumOwnerUin.longValue(), getHandler());
    }
  }
  
  public void loadAlbumPhotos(Map busiParams)
  {
    if (this.albumService != null)
    {
      // Sort order 2 and the loading view are set before the request so the screen is ready when
      // the result arrives on the activity's handler.
      setSortOrder(2);
      ((QZonePersonalPhotoListActivity)this.activity).showLoadingView();
      this.albumService.loadPhotoList(this.albumOwnerUin.longValue(), this.albumId, this.albumAnswer, null, this.faceUin, false, busiParams, this.albumTheme, getHandler(), this.isSortingMode);
    }
  }
  
  public AlbumCacheData getAlbumCacheData()
  {
    // The albumService field only acts as an initialised check; the cache itself is read from the
    // singleton.
    if (this.albumService == null) {
      return null;
    }
    return QZoneAlbumService.getInstance().getAlbumCache(this.albumOwnerUin.longValue(), this.albumId);
  }
  
  public boolean isPhotoSelected(DbCacheData data)
  {
    PictureUrl currentUrl = null;
    boolean selected;
    // Null data is never selected, and select mode with no selectedItems list also answers false.
    if (data == null)
    {
      selected = false;
    }
    else
    {
      // Select mode tests the entry itself against selectedItems; browse mode rebuilds a
      // NetImageInfo from the current and big urls and album id and tests selectedImages.
      if (this.viewMode == 1)
      {
        if (this.selectedItems != null) {
          return this.selectedItems.contains(data);
        }
      }
      else if (this.viewMode == 0)
      {
        // Video albums never count as selected in browse mode.
        if (isVideoAlbum()) {
          return false;
        }
        PictureUrl bigUrl;
        if (((PhotoCacheData)data).picItem != null)
        {
          currentUrl = ((PhotoCacheData)data).picItem.currentUrl;
          bigUrl = ((PhotoCacheData)data).picItem.bigUrl;
        }
        else
        {
          bigUrl = null;
        }
        if ((currentUrl != null) && (bigUrl != null))
        {
          NetImageInfo info = NetImageInfo.create(currentUrl.url, bigUrl.url, ((PhotoCacheData)data).albumid);
          return this.selectedImages.contains(info);
        }
      }
      selected = false;
    }
    return selected;
  }
  
  public void updateBusiParam(HashMap busiParams) {}
  
  public void handleLoadResult(QZoneResult result)
  {
    // startLoading runs on every path, while finishLoading at the end is skipped by the null
    // result and redirect returns.
    startLoading();
    if (result == null)
    {
      hideFooter();
      showMessage(2131365486);
      QZLog.info("QZLog", "BasePhotoModelController\t result is null");
    }
    else
    {
      int code = result.getCode();
      if (code != 0)
      {
        int type;
        // Codes that need an answer redirect with type 0 when a question is known; without one the
        // page is locked through setPageState(1) and the relogin view shown.
        if (QZonepersonalAlbumOpRightManager.getInstance().needsAnswer(code))
        {
          if (TextUtils.isEmpty(this.albumQuestion))
          {
            setPageState(1);
            showRelogin();
            return;
          }
          type = 0;
        }
        else if (!QZonepersonalAlbumOpRightManager.getInstance().isNonBlockingCode(code))
        {
          type = 1;
        }
        else
        {
          type = -1;
        }
        if (type != -1)
        {
          startPhotoActivity(type, result.getMessage());
          finishActivity();
          return;
        }
      }
      QZLog.info("QZLog", "BasePhotoModelController\t " + result.isSuccess());
      if (result.isSuccess())
      {
        // Zero results pick the empty state: face albums show no data, the user's own album
        // entered from home shows the network error view, and others show no data.
        if (result.getCount() == 0L)
        {
          hideFooter();
          if (isFaceAlbum())
          {
            showMessage(2131365524);
            showNoData();
          }
          else if ((!isOtherUserAlbum()) && (isEnterFromHome()))
          {
            showMessage(2131365522);
            showNetworkError();
          }
          else
          {
            showMessage(2131365523);
            showNoData();
          }
        }
        // The has-more flag is recorded even for an empty result, so loadMore and
        // updateLoadMoreState read the latest value.
        setFooterSuffix(buildHasMoreKey(this.albumOwnerUin.longValue(), this.albumId), result.hasMore());
        Bundle bundle = (Bundle)result.getData();
        // The result bundle may carry share data, which triggers onShareDataChanged, and a total
        // count, which face albums show in totalNumText; totalNumText must be set for face albums.
        if (bundle != null)
        {
          AlbumDataOutShare outShare = (AlbumDataOutShare)bundle.getParcelable("key_album_share_data");
          if (outShare != null)
          {
            this.shareData = outShare;
            onShareDataChanged();
          }
          long totalNum = bundle.getLong("key_photolist_total_num");
          if (isFaceAlbum()) {
            this.totalNumText.setText(this.context.getString(2131365542, new Object[] { Long.valueOf(totalNum) }));
          }
        }
      }
      else
      {
        hideFooter();
        showMessage(2131365486);
        getRefreshListView().showError(getString2(2131365129), result.getMessage());
        // Re-applies the activity's current footer state after the error is shown.
        setFooterState(getFooterStatus());
      }
      finishLoading();
    }
  }
  
  public void handleRefreshResult(QZoneResult result)
  {
    // Starts at 1, so a non-answer code with a known question redirects with type 1 unless the
    // code is non-blocking.
    int type = 1;
    startLoading();
    if (result == null)
    {
      QZLog.info("QZLog", "BasePhotoModelController\t result is null");
    }
    else
    {
      int code = result.getCode();
      if (code != 0)
      {
        if (QZonepersonalAlbumOpRightManager.getInstance().needsAnswer(code))
        {
          if (TextUtils.isEmpty(this.albumQuestion))
          {
            setPageState(1);
            showRelogin();
            return;
          }
          type = 0;
        }
        else if ((TextUtils.isEmpty(this.albumQuestion)) || (QZonepersonalAlbumOpRightManager.getInstance().isNonBlockingCode(code)))
        {
          type = -1;
        }
        if (type != -1)
        {
          startPhotoActivity(type, result.getMessage());
          finishActivity();
          return;
        }
      }
      QZLog.info("QZLog", "BasePhotoModelController\t " + result.isSuccess());
      // A refresh sets only the has-more flag and footer; empty states are left to onPhotosLoaded.
      if (result.isSuccess())
      {
        setFooterSuffix(buildHasMoreKey(this.albumOwnerUin.longValue(), this.albumId), result.hasMore());
      }
      else
      {
        getRefreshListView().showError(getString2(2131365129), result.getMessage());
        setFooterState(getFooterStatus());
      }
      finishLoading();
    }
  }
  
  public void onUploadResult(QZoneResult result) {}
  
  public void onSaveResult(QZoneResult result) {}
  
  public void onRemoveResult(QZoneResult result) {}
  
  public void onUserInfoLoaded(BusinessUserInfoData userInfo) {}
  
  public void onBackgroundHook() {}
  
  public void onSelectionReset() {}
  
  public void onSocialInfoLoaded(AlbumSocialInfoCacheData socialInfo) {}
  
  public void onOperationResult(QZoneResult result, int type) {}
  
  public void handleVerifyResult(QZoneResult result)
  {
    // On success the album cache is reloaded first so the answer screen gets current question and
    // business parameters, then this screen finishes; a null result does nothing.
    if ((result != null) && (result.isSuccess()))
    {
      loadAlbumCache();
      Intent intent = IntentFactory.createPersonalAlbumAnswerIntent(this.activity, this.albumId, this.albumName, this.albumOwnerUin, this.albumQuestion, this.busiParam, 0, result.getMessage());
      this.activity.startActivity(intent);
      finishActivity();
      return;
    }
    if (result != null) {
      showErrorToast(result.getMessage());
    }
  }
  
  protected void updateSelectionButtons()
  {
    if (this.viewMode == 1)
    {
      // A null list gives -1, which counts as no selection, so buttons are disabled and the plain
      // title returns.
      int size;
      if (this.selectedItems != null) {
        size = this.selectedItems.size();
      } else {
        size = -1;
      }
      // With items selected the title shows their count, using the video or photo format string.
      if (size > 0) {
        setTitle2(String.format(getResources().getString(isVideoAlbum() ? 2131365322 : 2131365321), new Object[] { Integer.valueOf(size) }));
      } else {
        updateTitle();
      }
      // Each button, the sort button included, is enabled exactly when at least one item is
      // selected.
      boolean enabled = size > 0;
      if (this.actionButton != null) {
        this.actionButton.setEnabled(enabled);
      }
      if (this.tertiaryButton != null) {
        this.tertiaryButton.setEnabled(enabled);
      }
      if (this.secondaryButton != null) {
        this.secondaryButton.setEnabled(enabled);
      }
      if (this.sortButton != null) {
        this.sortButton.setEnabled(enabled);
      }
    }
  }
  
  public void onDeleteResult(QZoneResult result) {}
  
  public void onPhotoDeleted(QZoneResult result) {}
  
  public void loadAlbumCache()
  {
    // Needs the service, owner and album id; without any of them the fields keep their previous
    // values.
    if ((this.albumService == null) || (this.albumOwnerUin == null) || (this.albumId == null)) {
      return;
    }
    AlbumCacheData albumCache = this.albumService.getAlbumCache(this.albumOwnerUin.longValue(), this.albumId);
    if (albumCache != null)
    {
      // Cached values overwrite the intent's, including albumTheme from albumtype, so isVideoAlbum
      // can change after this call.
      this.albumName = albumCache.albumname;
      this.albumRights = albumCache.albumrights;
      this.photoCount = albumCache.albumnum;
      this.albumQuestion = albumCache.albumquestion;
      this.albumAnswer = albumCache.albumanswer;
      this.busiParam = albumCache.busi_param;
      this.operateMask = albumCache.operatemask;
      this.albumCover = albumCache.getLloc();
      this.albumTheme = albumCache.albumtype;
      this.anonymity = albumCache.anonymity;
    }
  }
  
  public void onDataChangedHook() {}
  
  public void onNewIntentHook(Intent intent) {}
  
  public void onAlbumLoaded(Album album) {}
  
  public void onSortModeChanged(boolean fromClick) {}
  
  public void togglePhotoSelection(QZoneBasePhotoAdapter.ImageViewTag tag, List items)
  {
    // Browse mode with a tag toggles one NetImageInfo built from the photo's urls; both currentUrl
    // and bigUrl are dereferenced, so they must be non-null once picItem exists.
    if ((tag != null) && (this.viewMode == 0))
    {
      PhotoCacheData photo = (PhotoCacheData)tag.photo;
      if ((photo != null) && (photo.picItem != null))
      {
        PictureUrl currentUrl = photo.picItem.currentUrl;
        PictureUrl bigUrl = photo.picItem.bigUrl;
        NetImageInfo info = NetImageInfo.create(currentUrl.url, bigUrl.url, photo.albumid);
        // The adapter is refreshed only when the add or remove actually changed the selection.
        if ((isImageSelected(info) ? removeSelectedImage(info) : addSelectedImage(info)) && (getPhotoAdapter() != null)) {
          getPhotoAdapter().notifyDataSetChanged();
        }
      }
    }
    else if (this.viewMode == 1)
    {
      setSelectedItems(items);
      if (getPhotoAdapter() != null) {
        getPhotoAdapter().notifyDataSetChanged();
      }
    }
  }
  
  private boolean addSelectedImage(NetImageInfo info)
  {
    boolean added;
    // The limit check runs first, so a refused add also shows the limit toast; duplicates return
    // false without a toast.
    if ((info != null) && (canAddMoreImages()))
    {
      if (!this.selectedImages.contains(info))
      {
        added = this.selectedImages.add(info);
        if (added)
        {
          this.selectionChanged = true;
          // The select bar is shown on the first pick unless sorting mode keeps it hidden;
          // selectBar must be non-null.
          if ((this.selectBar.getVisibility() != View.VISIBLE) && (!this.isSortingMode)) {
            this.selectBar.setVisibility(View.VISIBLE);
          }
          updateSelectedCount();
          // true scrolls the preview to its end after the new picture is added.
          updateSelectedPreview(true);
          updateSelectBarLayout();
        }
      }
      else
      {
        added = false;
      }
    }
    else
    {
      added = false;
    }
    return added;
  }
  
  public boolean removeSelectedImage(NetImageInfo info)
  {
    boolean removed = this.selectedImages.remove(info);
    if (removed)
    {
      this.selectionChanged = true;
      // The bar is hidden once the last pick is removed; the preview is refreshed without
      // scrolling.
      if (this.selectedImages.size() == 0) {
        this.selectBar.setVisibility(View.GONE);
      }
      updateSelectedCount();
      updateSelectedPreview(false);
      updateSelectBarLayout();
    }
    return removed;
  }
  
  public void setSelectedItems(List items)
  {
    // The list is kept by reference, so later changes by the caller show here too; in sorting mode
    // it must be non-null.
    this.selectedItems = items;
    if ((this.isSortingMode) && (!this.selectedItems.isEmpty())) {
      onSortModeChanged(false);
    }
    // When the count exceeds the limit a toast shows and the title and buttons keep their previous
    // state.
    if (canAddMoreImages()) {
      updateSelectionButtons();
    }
  }
  
  public void hideKeyboardForView(View view)
  {
    // Any failure, such as a null view, is swallowed so hiding the keyboard never interrupts the
    // caller.
    try
    {
      ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    catch (Exception e) {}
  }
  
  public void onPhotosLoaded(List photoList, boolean stopRefresh)
  {
    // Cleared first so stale groups are not shown if no new list arrives.
    if (this.displayPhotos != null) {
      this.displayPhotos.clear();
    }
    if (photoList != null)
    {
      // Photos are stored and grouped only while an adapter exists; video adapters take the raw
      // list, others a grouped copy in displayPhotos.
      if (getPhotoAdapter() != null)
      {
        this.photos = photoList;
        ((QZoneBasePhotoAdapter)getPhotoAdapter()).setShowUploadTime(this.isSortingMode);
        QZLog.info("BasePhotoModelController", "handleLoadDataResult|mPhotos size:" + this.photos.size());
        if (!(getPhotoAdapter() instanceof QzoneVideoListAdapter)) {
          this.displayPhotos = ((QZoneBasePhotoAdapter)getPhotoAdapter()).groupPhotos(photoList);
        } else {
          ((QzoneVideoListAdapter)getPhotoAdapter()).setVideos(photoList);
        }
      }
      // Drops selections that vanished from the new list, then refreshes album fields so the title
      // below uses the cached name.
      trimRemovedPhotos();
      loadAlbumCache();
    }
    if ((this.viewMode != 1) && (this.albumName != null) && (!isFaceAlbum())) {
      setTitle2(this.albumName);
    }
    if (getPhotoAdapter() != null)
    {
      bindAdapter(getPhotoAdapter());
      // An empty list in select mode leaves select mode and shows an empty state chosen by owner
      // and entry point.
      if ((getPhotoAdapter().getCount() <= 0) && (this.viewMode == 1))
      {
        exitSelectionMode();
        hideFooter();
        if ((!isOtherUserAlbum()) && (isEnterFromHome()))
        {
          if ((isOtherUserAlbum()) && (isVideoAlbum()))
          {
            hideFooter();
            showMessage(2131365526);
            showNoData();
          }
          else
          {
            // For the user's own album entered from home, video albums hide the title and show a
            // prompt with a retry listener, photo albums only a message, and both show the network
            // error view.
            if (!isVideoAlbum())
            {
              showMessage(2131365522);
            }
            else
            {
              getTitleTextView().setVisibility(View.INVISIBLE);
              showMessage(2131365525);
              setPromptText(2131365213);
              getRetryButton().setOnClickListener(new RetryClickListener(this));
            }
            showNetworkError();
          }
        }
        else
        {
          showMessage(2131365523);
          showNoData();
        }
      }
    }
    if (stopRefresh) {
      stopRefreshing();
    }
  }
  
  public void trimRemovedPhotos()
  {
    // Only select mode keeps selectedItems, so browse mode is left alone.
    if (this.viewMode == 1)
    {
      // Missing entries are collected first and removed afterwards because removing while
      // iterating would throw ConcurrentModificationException; for example selected A and B with
      // photos [A] leaves A and updates buttons for one item.
      List removed = new ArrayList();
      if (this.selectedItems != null)
      {
        for (Object item : this.selectedItems)
        {
          DbCacheData data = (DbCacheData)item;
          if (!this.photos.contains(data)) {
            removed.add(data);
          }
        }
        this.selectedItems.removeAll(removed);
        updateSelectionButtons();
      }
    }
  }
  
  public boolean isImageSelected(NetImageInfo info)
  {
    return this.selectedImages.contains(info);
  }
  
  protected void updateSelectedPreview(boolean scrollToEnd)
  {
    int count = this.selectedImages.size();
    if (count > 0)
    {
      // One column per picture keeps the preview in a single row.
      this.selectedGrid.setNumColumns(count);
      ViewGroup.LayoutParams layoutParams = this.selectedGrid.getLayoutParams();
      // The width reduces to 50 dp per picture, 40 for the image and 10 for spacing; three
      // pictures at density 2 give 150 dp, 300 pixels.
      layoutParams.width = ((int)(BaseConfig.getDensity() * ((this.selectedImages.size() - 1) * 10 + 10 + this.selectedImages.size() * 40)));
      this.selectedGrid.setLayoutParams(layoutParams);
      if (scrollToEnd) {
        // Delayed 200 ms so the grid has its new width before the handler acts on message 0.
        this.handler.sendEmptyMessageDelayed(0, 200L);
      }
    }
    if (this.selectedAdapter != null) {
      this.selectedAdapter.notifyDataSetChanged();
    }
  }
  
  protected void updateSelectedCount()
  {
    int count = this.selectedImages.size();
    if (count > 0)
    {
      // A count above zero shows the formatted count; zero shows the empty-selection text.
      setCountText(String.format(getResources().getString(2131365109), new Object[] { Integer.valueOf(count) }));
      return;
    }
    setCountText(getString2(2131365113));
  }
  
  private void setCountText(String text)
  {
    // Blank text or a missing title view leaves the title unchanged.
    if ((text == null) || (text.trim().equals("")) || (this.titleText == null)) {
      return;
    }
    this.titleText.setText(text);
  }
  
  public void onFirstButtonClick() {}
  
  public void onSecondButtonClick() {}
  
  public void onThirdButtonClick() {}
  
  public void onCountChanged(int count) {}
  
  public void onHeaderClicked(View view) {}
  
  public void onCloseHook() {}
  
  public void setFooterSuffix(String hasMoreKey, boolean hasMore)
  {
    getRefreshListView().showFooterText(getString2(2131365128));
    // The flag is stored under the given key in a manager shared across screens, then footer state
    // 5 means more pages and 4 means the end.
    QZoneAlbumListFooterSateManager.setHasMore(hasMoreKey, hasMore);
    if (hasMore)
    {
      setFooterState(5);
      return;
    }
    setFooterState(4);
  }
  
  public void handleOpenAlbumResult(QZoneResult result)
  {
    // Needs a non-null result; code 0 and non-blocking codes do nothing, and any other code opens
    // the answer screen with type 1 and finishes.
    int code = result.getCode();
    if (code != 0)
    {
      int type;
      if (!QZonepersonalAlbumOpRightManager.getInstance().isNonBlockingCode(code)) {
        type = 1;
      } else {
        type = -1;
      }
      if (type != -1)
      {
        Intent intent = IntentFactory.createPersonalAlbumAnswerIntent(this.activity, this.albumId, this.albumName, this.albumOwnerUin, this.albumQuestion, this.busiParam, type, result.getMessage());
        this.activity.startActivity(intent);
        finishActivity();
      }
    }
  }
  
  /**
   * Only starts the answer screen; callers that need this screen closed call finishActivity
   * themselves.
   */
  protected void startPhotoActivity(int type, String message)
  {
    Intent intent = IntentFactory.createPersonalAlbumAnswerIntent(this.activity, this.albumId, this.albumName, this.albumOwnerUin, this.albumQuestion, this.busiParam, type, message);
    this.activity.startActivity(intent);
  }
  
  public void showVipReminder()
  {
    // vipReminderService is set in initServices, so this must not run before it.
    this.vipReminderService.showReminder(this.activity);
  }
  
  public String getString2(int resId)
  {
    return this.context.getString(resId);
  }
  
  public Resources getResources()
  {
    return this.context.getResources();
  }
  
  protected void showErrorToast(String message)
  {
    BaseActivity.showToast(message);
  }
  
  /**
   * This and the accessors below cast activity to QZonePersonalPhotoListActivity, so any other
   * BaseActivity throws ClassCastException here.
   */
  public TextView getEmptyTextView()
  {
    return ((QZonePersonalPhotoListActivity)this.activity).getEmptyTextView();
  }
  
  public TextView getTitleTextView()
  {
    return ((QZonePersonalPhotoListActivity)this.activity).getTitleTextView();
  }
  
  public ViewGroup getRootContainer()
  {
    return ((QZonePersonalPhotoListActivity)this.activity).getRootContainer();
  }
  
  public void setHeaderView(View view)
  {
    ((QZonePersonalPhotoListActivity)this.activity).setHeaderView(view);
  }
  
  public BaseAdapter getPhotoAdapter()
  {
    return ((QZonePersonalPhotoListActivity)this.activity).getPhotoAdapter();
  }
  
  public void setPhotoAdapter(BaseAdapter adapter)
  {
    ((QZonePersonalPhotoListActivity)this.activity).setPhotoAdapter(adapter);
  }
  
  public Handler getHandler()
  {
    // Service results go to the activity's handler rather than the controller's own handler field.
    return this.activity.getHandler();
  }
  
  public void setTitle2(String title)
  {
    ((QZonePersonalPhotoListActivity)this.activity).setTitle(title);
  }
  
  public void setTitleRes(int resId)
  {
    ((QZonePersonalPhotoListActivity)this.activity).setTitle(resId);
  }
  
  protected void addButton(int resId, View.OnClickListener listener, boolean enabled)
  {
    ((QZonePersonalPhotoListActivity)this.activity).addButton(resId, listener, enabled);
  }
  
  protected Intent getLaunchIntent()
  {
    return this.launchIntent;
  }
  
  protected QZonePullToRefreshListView getRefreshListView()
  {
    return ((QZonePersonalPhotoListActivity)this.activity).getRefreshListView();
  }
  
  protected void bindAdapter(BaseAdapter adapter)
  {
    ((QZonePersonalPhotoListActivity)this.activity).bindAdapter(adapter);
  }
  
  public void finishLoading()
  {
    ((QZonePersonalPhotoListActivity)this.activity).finishLoading();
  }
  
  public LinearLayout getHeaderContainer()
  {
    return ((QZonePersonalPhotoListActivity)this.activity).getHeaderContainer();
  }
  
  public void startLoading()
  {
    ((QZonePersonalPhotoListActivity)this.activity).startLoading();
  }
  
  public void setLoadingEnabled(boolean enabled)
  {
    ((QZonePersonalPhotoListActivity)this.activity).setLoadingEnabled(enabled);
  }
  
  public void showMessage(int resId)
  {
    ((QZonePersonalPhotoListActivity)this.activity).showMessage(resId);
  }
  
  protected void hideFooter()
  {
    ((QZonePersonalPhotoListActivity)this.activity).hideFooter();
  }
  
  protected void setFooterState(int state)
  {
    ((QZonePersonalPhotoListActivity)this.activity).setFooterState(state);
  }
  
  protected int getFooterStatus()
  {
    return ((QZonePersonalPhotoListActivity)this.activity).getFooterStatus();
  }
  
  protected void showNetworkError()
  {
    ((QZonePersonalPhotoListActivity)this.activity).showNetworkError();
  }
  
  public void showNoData()
  {
    ((QZonePersonalPhotoListActivity)this.activity).showNoData();
  }
  
  protected void showRelogin()
  {
    ((QZonePersonalPhotoListActivity)this.activity).showRelogin();
  }
  
  public void setPromptText(int resId)
  {
    ((QZonePersonalPhotoListActivity)this.activity).setPromptText(resId);
  }
  
  public void finishActivity()
  {
    this.activity.finish();
  }
  
  protected TextView getRetryButton()
  {
    return ((QZonePersonalPhotoListActivity)this.activity).getRetryButton();
  }
  
  protected void openCustomList(int mode)
  {
    CustomListViewActivity.applyListMode(mode);
  }
  
  public boolean isListEmpty()
  {
    return ((QZonePersonalPhotoListActivity)this.activity).isListEmpty();
  }
  
  public void refreshPage()
  {
    ((QZonePersonalPhotoListActivity)this.activity).refreshPage();
  }
  
  public void reloadData()
  {
    ((QZonePersonalPhotoListActivity)this.activity).reloadData();
  }
  
  protected View getSortHeaderView()
  {
    return ((QZonePersonalPhotoListActivity)this.activity).getSortHeaderView();
  }
  
  public void refreshList()
  {
    ((QZonePersonalPhotoListActivity)this.activity).refreshList();
  }
  
  protected void setScrollEnabled(boolean enabled)
  {
    ((QZonePersonalPhotoListActivity)this.activity).setScrollEnabled(enabled);
  }
  
  protected void setSortOrder(int order)
  {
    ((QZonePersonalPhotoListActivity)this.activity).setSortOrder(order);
  }
  
  public boolean isOtherUserAlbum()
  {
    // Compares against the logged-in uin; a null owner is treated as another user's album.
    return (this.albumOwnerUin == null) || (this.albumOwnerUin.longValue() != LoginData.getInstance().getUin());
  }
  
  public boolean isEnterFromFace()
  {
    // enterModel 1 is face entry, 2 album list and 0 home; 0 is also the default when the extra is
    // missing.
    return this.enterModel == 1;
  }
  
  public boolean isEnterFromAlbumList()
  {
    return this.enterModel == 2;
  }
  
  public boolean isEnterFromHome()
  {
    return this.enterModel == 0;
  }
  
  public boolean isFaceAlbum()
  {
    // Any non-zero face uin from the intent makes this a face album, which changes title, services
    // and empty states.
    return this.faceUin != 0L;
  }
  
  public boolean isVideoAlbum()
  {
    // Theme 10 is treated as the video album everywhere in this class; it may come from the
    // intent, the QQ url or the album cache.
    return this.albumTheme == 10;
  }
  
  protected String buildHasMoreKey(long ownerUin, String albumId)
  {
    // For album "A1" of owner 100 this gives "KEY_PHOTOLIST_HASMORE_PREA1_100".
    return "KEY_PHOTOLIST_HASMORE_PRE" + albumId + "_" + ownerUin;
  }
  
  protected String buildVideoHasMoreKey(long ownerUin)
  {
    // For owner 100 this gives "key_video_hasmore_pre_100", shared by all of that owner's videos.
    return "key_video_hasmore_pre_" + ownerUin;
  }
  
  @Override
  public void onClick(View view)
  {
    if (view == null) {
      return;
    }
    // The three select-bar buttons map to the first, second and third button hooks, and the sort
    // button id matches the one found in setupSortingView; other ids are ignored.
    switch (view.getId())
    {
    case 2131301522: 
      onFirstButtonClick();
      return;
    case 2131301523: 
      onSecondButtonClick();
      return;
    case 2131301524: 
      onThirdButtonClick();
      return;
    case 2131301525: 
      onSortModeChanged(true);
      return;
    default: 
      return;
    }
  }
  
  public IconPopupWindow getIconPopupWindow()
  {
    return this.iconPopupWindow;
  }
  
  public void onConfigChanged(Configuration configuration)
  {
    ((QZonePersonalPhotoListActivity)this.activity).onConfigurationChanged(configuration);
  }

/**
 * Holds one location area with its time range and id, tied to the controller that created it.
 */
public static class ExtendPoiArea
{
  public PhotoPoiArea poiArea;
  public long beginTime;
  public long endTime;
  public long areaId;
  final BasePhotoModelController controller;

  public ExtendPoiArea(BasePhotoModelController controller)
  {
    this.controller = controller;
    // When the flag is set, touching MobileQQ.class loads that class; the name is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }
}

/**
 * Holds one timeline's entries, headers, photo ids and locations with its time range and loaded
 * flag.
 */
public static class ExtendTimeline
{
  public ArrayList entries;
  public ArrayList headers;
  public ArrayList photoIds;
  public ArrayList photoLocs;
  public boolean loaded;
  public long beginTime;
  public long endTime;
  public long timelineId;
  public TimeLine timeLine;
  final BasePhotoModelController controller;

  public ExtendTimeline(BasePhotoModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // The four lists start empty so callers can add to them without null checks.
    this.entries = new ArrayList();
    this.headers = new ArrayList();
    this.photoIds = new ArrayList();
    this.photoLocs = new ArrayList();
  }
}

/**
 * Opens the text editor for a location area's description with the current text filled in.
 */
public static class ModifyPoiAreaBigEventDescClickListener
  implements View.OnClickListener
{
  final BasePhotoModelController controller;
  private PhotoPoiArea poiArea;

  public ModifyPoiAreaBigEventDescClickListener(BasePhotoModelController controller, PhotoPoiArea poiArea)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.poiArea = poiArea;
  }

  @Override
  public void onClick(View view)
  {
    // Other users' albums cannot be edited, so the click is ignored.
    if (this.controller.isOtherUserAlbum())
      return;
    // The area is recorded on the controller before launch, and the editor returns under request
    // code 7; input is capped at 500 and the draft key joins ownerUin and the area's hashCode.
    this.controller.poiArea = this.poiArea;
    Intent intent = new Intent(this.controller.activity, FeedActionPanelActivity.class);
    intent.putExtra("feedTextAutoFillKey", this.poiArea.description);
    intent.putExtra("needtransemoj", 1);
    intent.putExtra("extraCacheKey", this.controller.ownerUin + "_" + this.poiArea.hashCode());
    intent.putExtra("inputmax", 500);
    intent.putExtra("showaticon", 0);
    intent.putExtra("canVertical", true);
    this.controller.activity.startActivityForResult(intent, 7);
    ClickReport.report("368", "7", "");
  }
}

/**
 * Toggles one photo in the controller's selection, keeping keys, checked flags, the no-shoot-time
 * count and the lloc and photo lists in step.
 */
public static class PhotoClickListener
  implements View.OnClickListener
{
  final BasePhotoModelController controller;
  private PhotoCacheData photoData;
  private int photoId;
  private PhotoListAdapter.SameDayPhoto sameDayPhoto;
  private int selectState = 2;

  private String llocKey;

  public PhotoClickListener(BasePhotoModelController controller, int photoId, int selectState, String llocKey, PhotoCacheData photoData, PhotoListAdapter.SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.photoId = photoId;
    this.selectState = selectState;
    this.llocKey = llocKey;
    this.photoData = photoData;
    this.sameDayPhoto = sameDayPhoto;
  }

  @Override
  public void onClick(View view)
  {
    // Only selectState 2 allows selection; any other state shows a wait toast and changes nothing.
    if (this.selectState != 2)
    {
      QZonePersonalPhotoListActivity.showToast("图片正在处理，请稍候再试");
      return;
    }
    // Keys are boxed with Integer.valueOf so remove deletes the matching object rather than the
    // element at that index.
    if (this.controller.selectedKeys.indexOf(Integer.valueOf(this.photoId)) != -1)
    {
      this.controller.selectedKeys.remove(Integer.valueOf(this.photoId));
      if (this.photoData != null)
      {
        this.photoData.isChecked = false;
        if (this.photoData.shoottime <= 0L)
          this.controller.noShootTimeCount--;
      }
      // removedPhotos and selectedPhotos lose the photo together, so they stay paired.
      this.controller.removedPhotos.remove(this.llocKey);
      this.controller.selectedPhotos.remove(this.photoData);
    }
    else if (this.controller.getSelectedTotal() < 50)
    {
      this.controller.selectedKeys.add(Integer.valueOf(this.photoId));
      if (this.photoData != null)
      {
        this.photoData.isChecked = true;
        if (this.photoData.shoottime <= 0L)
          this.controller.noShootTimeCount++;
      }
      // An lloc already listed is removed together with its photo instead of added twice; an lloc
      // not listed, null included, is added with its photo.
      if ((this.llocKey != null) && (this.controller.removedPhotos.contains(this.llocKey)))
      {
        this.controller.removedPhotos.remove(this.llocKey);
        this.controller.selectedPhotos.remove(this.photoData);
      }
      else if (!this.controller.removedPhotos.contains(this.llocKey))
      {
        this.controller.removedPhotos.add(this.llocKey);
        this.controller.selectedPhotos.add(this.photoData);
      }
    }
    else
    {
      String message = String.format(BaseApplication.getContext().getString(2131366534), new Object[] { Integer.valueOf(50) });
      QZonePersonalPhotoListActivity.showToast(message);
    }
    // Buttons and adapter refresh after every click, and the count text only in display modes 2
    // and 3.
    this.controller.updateSelectButtons();
    if (this.controller.getAdapter() != null)
      this.controller.getAdapter().notifyDataSetChanged();
    if ((this.controller.displayMode == 2) || (this.controller.displayMode == 3))
      this.controller.updateCountText();
  }
}

/**
 * Opens the text editor for one photo's description; the result returns under request code 6.
 */
public static class PhotoModifyDescClickListener
  implements View.OnClickListener
{
  final BasePhotoModelController controller;
  private PhotoCacheData photoData;

  public PhotoModifyDescClickListener(BasePhotoModelController controller, PhotoCacheData photoData)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.photoData = photoData;
  }

  @Override
  public void onClick(View view)
  {
    if (this.controller.isOtherUserAlbum())
      return;
    // editingPhoto is set before launch; the draft key joins owner, album id and lloc, and input
    // is capped at 500.
    this.controller.editingPhoto = this.photoData;
    Intent intent = new Intent(this.controller.activity, FeedActionPanelActivity.class);
    intent.putExtra("feedTextAutoFillKey", this.photoData.desc);
    intent.putExtra("needtransemoj", 1);
    intent.putExtra("extraCacheKey", this.controller.ownerUin + "_" + this.photoData.albumid + "_" + this.photoData.lloc);
    intent.putExtra("inputmax", 500);
    intent.putExtra("showaticon", 0);
    intent.putExtra("extraIsSystemTransparentBar", 0);
    intent.putExtra("canVertical", true);
    this.controller.activity.startActivityForResult(intent, 6);
    ClickReport.report("368", "7", "");
  }
}

/**
 * Opens the location picker for an area; the two-argument constructor runs the class-loading
 * check, the three-argument one skips it.
 */
public static class PhotoModifyPoiClickListener
  implements View.OnClickListener
{
  final BasePhotoModelController controller;
  private boolean fromPoiSearch;
  private PhotoPoiArea poiArea;

  public PhotoModifyPoiClickListener(BasePhotoModelController controller, PhotoPoiArea poiArea)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.poiArea = poiArea;
  }

  public PhotoModifyPoiClickListener(BasePhotoModelController controller, PhotoPoiArea poiArea, boolean fromPoiSearch)
  {
    this.controller = controller;
    this.poiArea = poiArea;
    this.fromPoiSearch = fromPoiSearch;
  }

  protected void reset()
  {
  }

  @Override
  public void onClick(View view)
  {
    if (this.controller.isOtherUserAlbum())
      return;
    this.controller.poiArea = this.poiArea;
    Intent intent = new Intent(this.controller.activity, QZoneMoodSelectLocation.class);
    // Current coordinates are passed only when the area has both poiX and poiY; GpsInfo4LocalImage
    // receives the parsed poiY first and poiX second.
    if ((this.poiArea != null) && (this.poiArea.poiInfo != null) && (!TextUtils.isEmpty(this.poiArea.poiInfo.poiY)) && (!TextUtils.isEmpty(this.poiArea.poiInfo.poiX)))
    {
      LocalImageShootInfo shootInfo = new LocalImageShootInfo();
      shootInfo.gpsInfo = new GpsInfo4LocalImage(NumberUtil.parseDouble(this.poiArea.poiInfo.poiY), NumberUtil.parseDouble(this.poiArea.poiInfo.poiX));
      intent.putExtra("key_current_img_shoot_info", shootInfo);
    }
    intent.putExtra("key_show_first_line", 0);
    // The scenery name is the search keyword; the picker returns under request code 201208.
    if (this.poiArea != null)
      intent.putExtra("key_search_keyword", this.poiArea.sceneryName);
    this.controller.activity.startActivityForResult(intent, 201208);
    ClickReport.report("368", "4", "");
  }
}

/**
 * Selects or clears every photo of one day, or asks to confirm saving the day's time.
 */
public static class PhotoSelectAllClickListener
  implements View.OnClickListener
{
  public final BasePhotoModelController controller;
  private ArrayList photoIds = new ArrayList();
  private ArrayList photoDatas = new ArrayList();
  private PhotoListAdapter.SameDayPhoto sameDayPhoto = new PhotoListAdapter.SameDayPhoto();

  public PhotoSelectAllClickListener(BasePhotoModelController controller, PhotoListAdapter.SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.sameDayPhoto = sameDayPhoto;
    // The day's positions and photos are used as given, not copied; a null day leaves the empty
    // lists created above.
    if (this.sameDayPhoto != null)
    {
      this.photoIds = this.sameDayPhoto.positions;
      this.photoDatas = this.sameDayPhoto.photos;
    }
  }

  @Override
  public void onClick(View view)
  {
    // These two view ids open a confirmation dialog whose buttons receive this listener, instead
    // of changing the selection.
    if ((view.getId() == 2131303353) || (view.getId() == 2131303361))
    {
      QQCustomDialog dialog = DialogUtil.createCustomDialog(this.controller.activity, 230);
      dialog.setTitle("保存提示");
      dialog.setMessage("确认全部保存时间？");
      dialog.setPositiveButton("确定", new SelectAllConfirmListener(this));
      dialog.setNegativeButton("取消", new SelectAllCancelListener(this));
      dialog.show();
      return;
    }
    // A view already shown as selected means this click clears the day; otherwise it selects it.
    boolean select = !view.isSelected();
    // An empty day, or one whose first photo is null, returns before any button or adapter
    // refresh.
    if ((this.photoDatas == null) || (this.photoDatas.size() <= 0) || (this.photoDatas.get(0) == null))
      return;
    // photoDatas is indexed by the same j, so it must be at least as long as photoIds; null photos
    // are skipped.
    for (int j = 0; j < this.photoIds.size(); ++j)
    {
      if (this.photoDatas.get(j) == null)
        continue;
      int photoId = (Integer)this.photoIds.get(j);
      PhotoCacheData photoData = (PhotoCacheData)this.photoDatas.get(j);
      String lloc = photoData.lloc;
      boolean wasSelected = this.controller.selectedKeys.contains(photoId);
      if (select)
      {
        // Each photo checks getSelectedTotal() against 50 on its own; a photo that fails shows the
        // limit toast, stays unchanged, and the loop goes on.
        if (this.controller.getSelectedTotal() < 50)
        {
          if (!this.controller.selectedKeys.contains(photoId))
            this.controller.selectedKeys.add(Integer.valueOf(photoId));
          photoData.isChecked = true;
          if ((lloc != null) && (!this.controller.removedPhotos.contains(lloc)))
          {
            this.controller.removedPhotos.add(lloc);
            this.controller.selectedPhotos.add(photoData);
          }
          // As in the single-photo listener, noShootTimeCount changes here only if the photo's
          // selection actually changed.
          if ((!wasSelected) && (photoData.shoottime <= 0L))
            this.controller.noShootTimeCount++;
        }
        else
        {
          String message = String.format(BaseApplication.getContext().getString(2131366534), new Object[] { Integer.valueOf(50) });
          QZonePersonalPhotoListActivity.showToast(message);
        }
      }
      else
      {
        // Boxing with Integer.valueOf makes remove delete the key itself rather than the element
        // at that index.
        if (this.controller.selectedKeys.contains(photoId))
          this.controller.selectedKeys.remove(Integer.valueOf(photoId));
        photoData.isChecked = false;
        if ((lloc != null) && (this.controller.removedPhotos.contains(lloc)))
        {
          this.controller.removedPhotos.remove(lloc);
          this.controller.selectedPhotos.remove(photoData);
        }
        if ((wasSelected) && (photoData.shoottime <= 0L))
          this.controller.noShootTimeCount--;
      }
    }
    this.controller.updateSelectButtons();
    // After the loop, each of the five listed buttons is enabled exactly when any key remains
    // selected.
    this.controller.setButtonEnabled(this.controller.moveButton, this.controller.selectedKeys.size() > 0);
    this.controller.setButtonEnabled(this.controller.shareButton, this.controller.selectedKeys.size() > 0);
    this.controller.setButtonEnabled(this.controller.selectButton, this.controller.selectedKeys.size() > 0);
    this.controller.setButtonEnabled(this.controller.batchButton, this.controller.selectedKeys.size() > 0);
    this.controller.setButtonEnabled(this.controller.cancelButton, this.controller.selectedKeys.size() > 0);
    if (this.controller.getAdapter() != null)
      this.controller.getAdapter().notifyDataSetChanged();
    if ((this.controller.displayMode == 2) || (this.controller.displayMode == 3))
      this.controller.updateCountText();
  }
}

/**
 * Asks for confirmation before saving the time of a set of photos from one day.
 */
public static class SaveTimeClickListener
  implements View.OnClickListener
{
  public final BasePhotoModelController controller;
  private PhotoCacheData[] photoDatas;
  private PhotoListAdapter.SameDayPhoto sameDayPhoto = new PhotoListAdapter.SameDayPhoto();

  /**
   * Static accessor that lets code holding this listener, such as the dialog listeners, read its
   * day.
   */
  public static PhotoListAdapter.SameDayPhoto getSameDayPhoto(BasePhotoModelController.SaveTimeClickListener listener)
  {
    return listener.sameDayPhoto;
  }

  public SaveTimeClickListener(BasePhotoModelController controller, PhotoCacheData[] photoDatas, PhotoListAdapter.SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.photoDatas = photoDatas;
    this.sameDayPhoto = sameDayPhoto;
  }

  @Override
  public void onClick(View view)
  {
    // The confirm and cancel listeners receive this listener, so they reach the day and photos
    // through it.
    DialogUtil.createCustomDialog(this.controller.activity, 230).setTitle("保存提示")
        .setMessage("确认保存时间？")
        .setPositiveButton("确定", new SaveTimeConfirmListener(this))
        .setNegativeButton(this.controller.getString2(2131366748), new SaveTimeCancelListener(this))
        .show();
    ClickReport.report("368", "5", "");
  }
}
}
