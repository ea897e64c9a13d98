/*
 * Shows a pull-to-refresh list of cover categories. Each row is a grid of covers. The list header
 * holds the current custom cover, its badges, an empty tip and a recommend banner, and the footer
 * holds an ad banner. onCreate builds the list, header and footer, then loadCoverData fills the
 * adapter from the cached list for tabKey, and doRefresh asks the cover service for a fresh list
 * that handleMessage applies. A photo picked from the intent, an album child or the camera is
 * either cropped or passed to uploadCustomCover. The upload reply then applies the custom cover
 * and finishes. shouldSyncCover, shouldSetCover and setSource together decide whether the new
 * cover is saved, handed back to the caller, or both.
 */
package com.syteria.cover.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QzoneBaseFeedForTabActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.component.cache.CacheManager;
import com.syteria.config.BaseConfig;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.cover.business.model.CoverCaregoryCacheData.CoverItemCache;
import com.syteria.cover.business.model.CoverCategoryCache;
import com.syteria.cover.business.model.CoverRecommendCacheData;
import com.syteria.cover.business.model.CoverStoreRecommend;
import com.syteria.cover.business.model.GetCoverListResponse;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.cover.ui.BannerView;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.RecentPhotoManger;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.html.NetUtil;
import com.syteria.util.image.ImageUtil;
import com.syteria.utils.NetworkUtil;
import com.syteria.widget.InProgressDialog;
import com.syteria.widget.PullToRefreshBase.OnRefreshListener;
import com.syteria.widget.PullToRefreshBase;
import com.syteria.widget.QZonePullToRefreshSlideDetectListView;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ListView;

import cooperation.qzone.model.CoverCacheData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CoverStoreClickListener;
import unnamed.CoverStoreRefreshListener;
import unnamed.EmptyTipClickListener;
import unnamed.PositiveConfirmListener;
import unnamed.NegativeCancelListener;
import unnamed.CoverStoreSecondTabRecommendListener;
import unnamed.AdBannerClickListener2;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.widget.ExtendGridView;
import unnamed.CoverCategoryItemClickListener;
import unnamed.CategoryViewHolder;
import android.app.Activity;

public class QZoneCoverStoreSecondTabActivity extends QzoneBaseFeedForTabActivity
{
  /**
   * Extra name under which the album child returns the chosen image path; onActivityResult reads
   * the same literal.
   */
  public static final String KEY_COVER_SELECTED_IMG_PATH = "key_cover_selected_img_path";
  /**
   * Request code of the camera capture started in startCamera; its result reads the temp.jpg file
   * that startCamera passed as output.
   */
  private static final int PHOTO_GRAPH = 10000;
  public static final int REQUEST_CODE_CROP_IMAGE = 2;
  public static final int REQUEST_CODE_LOCAL_ALBUM = 0;
  public static final int REQUEST_CODE_QZONE_ALBUM = 1;
  /**
   * what code of the delayed message that ends the pull-refresh spinner; postRefreshDelayed keeps
   * at most one queued.
   */
  private static final int WHAT_REFRESH_COVER = 1;
  /**
   * Crop output path, built lazily by getCropTempPath and cleared in onStop so the next crop after
   * a stop gets a fresh name; being static, it is shared by all instances.
   */
  private static String imageCropPath;
  public static final String mVIP_URL = "http://pay.example/h5/index.shtml?m=buy&c=xxjzgw&aid=%s&sid=%s&u=%d&pf=2103";
  private QZoneCoverStoreSecondTabActivity.CoverCategoryAdapter coverCategoryAdapter;
  public ImageView currentCoverImage;
  /**
   * Cover passed by the caller in the current_cover extra, possibly null; it drives the badges and
   * is handed to the adapter and the more-covers screen.
   */
  private CoverCacheData currentCover;
  private View emptyView;
  public TextView emptyText;
  /**
   * Set once the cache or a reply has non-empty categories and never cleared, so later failed
   * refreshes do not bring the empty view back.
   */
  private boolean hasCategoryData = false;
  private View headerView;
  private View footerView;
  private boolean shouldSyncCover = false;
  private boolean shouldSetCover = false;
  /**
   * Value of the key_from extra, default 1; getPreviewSource maps it to the preview screen's
   * source code.
   */
  public int fromSource = 1;
  /**
   * Value of the set_source extra, default 0; 0 leads to save-and-finish after upload, 1 to
   * handing the cover back in the result.
   */
  public int setSource = 0;
  /**
   * Path of the cover currently shown; on a failed upload it falls back to localCoverPath.
   */
  public String coverPath;
  /**
   * Last picked local image; on success it is copied into the image cache, on failure it becomes
   * coverPath again.
   */
  private String localCoverPath;
  public InProgressDialog progressDialog;
  private BannerView recommendBanner;
  private BannerView adBanner;
  private View.OnClickListener itemClickListener = new CoverStoreClickListener(this);
  private PullToRefreshBase.OnRefreshListener refreshListener = new PullRefreshListener(this);
  private ActionSheet actionSheet;
  private ImageView customCoverBadge;
  private ImageView photoWallBadge;
  private ImageView uploadFailedBadge;
  /**
   * Defaults only; loadUploadConfig overwrites all three before every crop.
   */
  private int uploadWidth = 640;
  private int uploadHeight = 640;
  private int uploadQuality = 70;
  /**
   * Key both for the cached covers and recommends and for the cover list request.
   */
  private String tabKey = "Tab_2";
  /**
   * Set from a cancelled child's result and consumed by the next successful cover list reply, so
   * the VIP toast shows at most once per request.
   */
  private boolean checkVipInfoOnBack = false;

  // Entry points for the listener classes, which live outside this package.
  public static void callOpenCategoryMore(QZoneCoverStoreSecondTabActivity activity, CoverCategoryCache category)
  {
    activity.openCategoryMore(category);
  }

  public static void callJumpToBannerTarget(QZoneCoverStoreSecondTabActivity activity, ArrayList ads)
  {
    activity.jumpToBannerTarget(ads);
  }

  public static void callPostRefreshDelayed(QZoneCoverStoreSecondTabActivity activity, long delayMills)
  {
    activity.postRefreshDelayed(delayMills);
  }

  /** Sets the local file of the picked cover; the clear listener drops it with null. */
  public static void setLocalCoverPath(QZoneCoverStoreSecondTabActivity activity, String path)
  {
    activity.localCoverPath = path;
  }

  /** The key of this tab's cover list, as the refresh listener logs it. */
  public static String getTabKey(QZoneCoverStoreSecondTabActivity activity)
  {
    return activity.tabKey;
  }

  /**
   * isCurrent selects the preview source code through getPreviewSource.
   */
  public static void callOpenCoverPreview(QZoneCoverStoreSecondTabActivity activity,
      CoverCaregoryCacheData.CoverItemCache item, boolean isCurrent)
  {
    activity.openCoverPreview(item, isCurrent);
  }

  public void IOnSetTheme()
  {
    setTheme(2131558735);
  }

  @Override
  public boolean IIsWrapContent()
  {
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Every other code, including cancel, skips the upload
    // and relay branches below.
    if (resultCode == Activity.RESULT_OK)
    {
      // Request codes 0 and 2 reach default and do nothing here.
      switch (requestCode)
      {
      // The album child returns a file path; an empty or missing path uploads nothing.
      case REQUEST_CODE_QZONE_ALBUM:
        if (data != null)
        {
          String photoPath = data.getStringExtra("key_cover_selected_img_path");
          if (!TextUtils.isEmpty(photoPath))
          {
            File imageFile = new File(photoPath);
            uploadCoverImage(Uri.fromFile(imageFile));
          }
        }
        break;
      case PHOTO_GRAPH:
      {
        // Same file startCamera handed to the camera as its output.
        String path = AppConstants.SDCARD_IMG_SAVE + "/temp.jpg";
        File file = new File(path);
        if (!path.equals(""))
        {
          // The temp photo path is registered under three recent-photo blacklist keys.
          RecentPhotoManger.addToRecentPhotoBlacklist("key_shuoshuo_recent_photo_blacklist", path);
          RecentPhotoManger.addToRecentPhotoBlacklist("key_personal_album_recent_photo_blacklist", path);
          RecentPhotoManger.addToRecentPhotoBlacklist("key_banner_recent_photo_blacklist", path);
        }
        uploadCoverImage(Uri.fromFile(file));
        break;
      }
      // 90331 comes from the preview screen, 90332 from the more-covers screen; an OK result from
      // any of these three is passed up unchanged and this screen closes.
      case 90331:
      case 90332:
      case 90335:
        setResult(Activity.RESULT_OK, data);
        finish();
        break;
      default:
        break;
      }
    }
    else if (requestCode == 90335)
      updateBadges();
    // A cancelled child can ask for a VIP check; the flag is read on the
    // next successful cover list response.
    if ((resultCode == Activity.RESULT_CANCELED) && (data != null))
      this.checkVipInfoOnBack = data.getBooleanExtra("key_qzone_vip_open_back_need_check_vipinfo", false);
  }

  private void resetState()
  {
  }

  protected boolean hasBottomBar()
  {
    return false;
  }

  protected void clearListData()
  {
  }

  @Override
  protected void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    // Unpacked before the switch even for WHAT_REFRESH_COVER, whose case never reads it.
    QZoneResult response = QZoneResult.unpack(msg);
    switch (msg.what)
    {
    case WHAT_REFRESH_COVER:
      this.pullListView.setRefreshing(false);
      break;
    // Upload reply. The dialog is dismissed first; success applies the cover and finishes, failure
    // shows the server message or a fallback toast.
    case 1000011:
      if (this.progressDialog != null)
        this.progressDialog.dismiss();
      if (response.isSuccess())
      {
        applyCustomCover((Map)response.getData());
        break;
      }
      if (!TextUtils.isEmpty(response.getErrorMessage()))
        ToastUtil.showToast(response.getErrorMessage());
      else
        ToastUtil.showToast(2131495094);
      // Failure keeps the picked local image as the shown cover.
      this.coverPath = this.localCoverPath;
      this.currentCoverImage.setVisibility(View.VISIBLE);
      break;
    // Cover list reply; a null response skips straight to onLoadFinished and onRefreshComplete
    // below.
    case 1000017:
      if (response != null)
      {
        if (response.isSuccess())
        {
          if (this.checkVipInfoOnBack)
          {
            this.checkVipInfoOnBack = false;
            if (!LoginData.getInstance().isVip())
              showToast(2131495136);
          }
          GetCoverListResponse rsp = (GetCoverListResponse)response.getData();
          ArrayList lists = rsp.categoryList;
          // Only the first non-empty list hides the empty view; after that hasCategoryData stops
          // this check.
          if ((!this.hasCategoryData) && (lists != null) && (lists.size() > 0))
          {
            this.hasCategoryData = true;
            if (this.emptyView.getVisibility() != View.GONE)
              this.emptyView.setVisibility(View.GONE);
          }
          // Items are replaced even by a null or empty list, which makes getCount return 0.
          this.coverCategoryAdapter.setItems(lists);
          this.coverCategoryAdapter.notifyDataSetChanged();
          // Null or empty banner lists hide their banners.
          showRecommendBanners(rsp.recommendList);
          showAdBanner(rsp.adBanners);
          resetState();
        }
        else
        {
          if (!TextUtils.isEmpty(response.getErrorMessage()))
            ToastUtil.showToast(response.getErrorMessage());
          // The empty view is shown only while no categories have ever loaded; its text switches
          // to the failure string whenever it is visible.
          if ((!this.hasCategoryData) && (this.emptyView.getVisibility() != View.VISIBLE))
            this.emptyView.setVisibility(View.VISIBLE);
          if (this.emptyView.getVisibility() == View.VISIBLE)
            this.emptyText.setText(getResources().getString(2131495085));
        }
      }
      // Both outcomes stop the loading state and the pull-refresh indicator.
      onLoadFinished();
      this.pullListView.onRefreshComplete("");
      break;
    default:
      break;
    }
  }

  /**
   * Builds a CustomCover for the logged-in uin. With server extras, the urls take the map and the
   * picked file is copied to the cache path of the high-resolution URL, or the low-resolution URL
   * if the first is empty. Without extras, the cover points at the local file. Outcomes: sync with
   * setSource 0 saves, returns RESULT_OK and stops. Sync with setSource 1 saves and, if
   * shouldSetCover, returns the cover. Otherwise the cover is returned only when shouldSetCover
   * and setSource is 1. Every path finishes.
   */
  private void applyCustomCover(Map<String, String> extras)
  {
    CoverCacheData data = new CoverCacheData();
    data.uin = LoginData.getInstance().getUin();
    data.coverType = "CustomCover";
    if (extras != null)
    {
      // The map must be a HashMap instance for this cast to succeed.
      data.urls = ((HashMap)extras);
      String coverPath = extras.get("HigeResolutionCover");
      if (TextUtils.isEmpty(coverPath))
        coverPath = extras.get("LowResolutionCover");
      if (!TextUtils.isEmpty(coverPath))
      {
        String imagePath = CacheManager.getCachedImagePath(this, coverPath);
        com.syteria.util.FileUtil.copyFiles(this.localCoverPath, imagePath);
      }
    }
    else
      data.path = this.localCoverPath;
    if (this.shouldSyncCover)
    {
      QZoneBusinessService.getInstance().getCoverService().saveCover(data);
      if (this.setSource == 0)
      {
        setResult(Activity.RESULT_OK);
        finish();
        return;
      }
    }
    if ((this.shouldSetCover) && (this.setSource == 1))
    {
      Intent intent = new Intent();
      intent.putExtra("current_cover", data);
      setResult(Activity.RESULT_OK, intent);
    }
    finish();
  }

  @Override
  public void onLoadFinished()
  {
  }

  protected void onViewReady()
  {
  }

  /**
   * Order matters: the extras set setSource before the local cover lookup uses it, the adapter
   * gets its items before it is attached, and recommend banners come from the cache only when
   * cached categories exist. It ends by restoring a pending local cover and its flags and
   * refreshing the badges.
   */
  private void loadCoverData()
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      this.currentCover = ((CoverCacheData)intent.getParcelableExtra("current_cover"));
      this.fromSource = intent.getIntExtra("key_from", 1);
      this.setSource = intent.getIntExtra("set_source", 0);
    }
    // The adapter holds the activity weakly and stops building rows once it is collected.
    this.coverCategoryAdapter = new QZoneCoverStoreSecondTabActivity.CoverCategoryAdapter(new WeakReference<>(this));
    this.coverCategoryAdapter.setCacheData(this.currentCover);
    ArrayList categoryList = QZoneBusinessService.getInstance().getCoverService().getCachedCovers(this.tabKey);
    if ((categoryList != null) && (categoryList.size() > 0))
    {
      this.hasCategoryData = true;
      this.coverCategoryAdapter.setItems(categoryList);
    }
    else if ((!isLoading()) && (!this.hasCategoryData) && (this.emptyView.getVisibility() != View.VISIBLE))
      this.emptyView.setVisibility(View.VISIBLE);
    ((ListView)this.pullListView.getRefreshableView()).setAdapter(this.coverCategoryAdapter);
    this.pullListView.setRefreshing(false);
    CoverRecommendCacheData recommendCacheData = QZoneBusinessService.getInstance().getCoverService().getCachedRecommend(this.tabKey);
    if ((recommendCacheData != null) && (this.hasCategoryData))
      showRecommendBanners(recommendCacheData.items);
    // First visit only: the guide flag is cleared and the personalize alert count is reset.
    if (QZoneCoverService.isShowGuide(this))
    {
      QZoneCoverService.setShowGuide(this, false);
      QZoneBusinessService.getInstance().getFeedAlertService().clearAlert(QZoneConfigHelper.getPersonalizeCountId(), false, true);
    }
    this.coverPath = QZoneBusinessService.getInstance().getCoverService().getLocalCoverPath(this.setSource);
    // The stored path counts only if the file exists and is non-empty.
    if ((!TextUtils.isEmpty(this.coverPath)) && (FileUtils.fileExistsAndNotEmpty(this.coverPath)))
    {
      this.localCoverPath = this.coverPath;
      // Bit 0x2: the cover is to be saved, bit 0x1: the cover is to be handed back to the caller
      int coverFlags = QZoneBusinessService.getInstance().getCoverService().getCoverFlags(this.setSource);
      // Example: flags 3 set both booleans, flags 2 only shouldSyncCover, flags 0 neither.
      if ((coverFlags & 0x2) > 0)
        this.shouldSyncCover = true;
      if ((coverFlags & 0x1) > 0)
        this.shouldSetCover = true;
      this.currentCoverImage.setVisibility(View.VISIBLE);
    }
    else
    {
      // INVISIBLE keeps the image's space in the header; coverPath is cleared so a stale path is
      // not treated as current.
      this.currentCoverImage.setVisibility(View.INVISIBLE);
      this.coverPath = null;
    }
    updateCustomCoverBadge();
    updateBadges();
  }

  /**
   * The failure badge shows while a stored failed photo-wall file exists for this uin. The
   * photo-wall badge follows the caller's cover type. Also rerun after a non-OK return from
   * request 90335.
   */
  private void updateBadges()
  {
    String photoWallPath = QZoneCoverService.getPhotoWallFailed(LoginData.getInstance().getUin());
    if ((!TextUtils.isEmpty(photoWallPath)) && (FileUtils.fileExistsAndNotEmpty(photoWallPath)))
      this.uploadFailedBadge.setVisibility(View.VISIBLE);
    else
      this.uploadFailedBadge.setVisibility(View.INVISIBLE);
    if ((this.currentCover != null) && (this.currentCover.coverType != null) && (this.currentCover.coverType.equals("PhotoWallCover")))
      this.photoWallBadge.setVisibility(View.VISIBLE);
    else
      this.photoWallBadge.setVisibility(View.INVISIBLE);
  }

  /**
   * The badge requires a CustomCover type and non-null urls; any other case hides it.
   */
  private void updateCustomCoverBadge()
  {
    if ((this.currentCover != null) && (this.currentCover.urls != null) && (this.currentCover.coverType != null) && (this.currentCover.coverType.equals("CustomCover")))
    {
      this.customCoverBadge.setVisibility(View.VISIBLE);
      return;
    }
    this.customCoverBadge.setVisibility(View.INVISIBLE);
  }

  /**
   * Started for result 90331, so an OK answer is passed up by onActivityResult.
   */
  private void openCoverPreview(CoverCaregoryCacheData.CoverItemCache item, boolean isCurrent)
  {
    Intent intent = new Intent();
    intent.setClass(this, QZoneCoverPreviewActivity.class);
    intent.putExtra("cover_item", item);
    intent.putExtra("key_from", getPreviewSource(isCurrent));
    intent.putExtra("set_source", this.setSource);
    startActivityForResult(intent, 90331);
  }

  /**
   * Examples: fromSource 2 gives 6 for the current cover and 2 otherwise. fromSource 3 gives 7 or
   * 3. fromSource 1 and every unlisted value give 5 for the current cover and 1 otherwise.
   */
  private int getPreviewSource(boolean isCurrent)
  {
    int result = 5;
    switch (this.fromSource)
    {
    case 1:
      if (!isCurrent)
        result = 1;
      break;
    case 2:
      result = isCurrent ? 6 : 2;
      break;
    case 3:
      result = isCurrent ? 7 : 3;
      break;
    default:
      if (isCurrent)
        break;
      result = 1;
      break;
    }
    return result;
  }

  /**
   * Hands the whole category to the more-covers screen under request 90332; hasMore is sent as
   * true for any non-zero value.
   */
  private void openCategoryMore(CoverCategoryCache category)
  {
    Intent intent = new Intent();
    intent.setClass(this, QZoneCoverMoreActivity.class);
    intent.putExtra("CurrentCover", this.currentCover);
    intent.putExtra("CategoryName", category.name);
    intent.putExtra("CategoryType", category.categoryId);
    intent.putExtra("attachinfo", category.attachInfo);
    intent.putExtra("hasMore", category.hasMore != 0);
    intent.putExtra("CoverList", category.items);
    intent.putExtra("key_from", this.fromSource);
    intent.putExtra("set_source", this.setSource);
    intent.putExtra("cover_cate_type", category.categoryType);
    intent.putExtra("BannerImageUrl", category.zhuantiBannerUrl);
    intent.putExtra("CoverCateDescription", category.description);
    startActivityForResult(intent, 90332);
  }

  /**
   * The banners stay null until the first show call, so the checks skip them before any data
   * arrives; auto-scroll runs only while the activity is resumed.
   */
  @Override
  public void onResume()
  {
    super.onResume();
    if (this.recommendBanner != null)
      this.recommendBanner.startAutoScroll();
    if (this.adBanner != null)
      this.adBanner.startAutoScroll();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    if (this.recommendBanner != null)
      this.recommendBanner.stopAutoScroll();
    if (this.adBanner != null)
      this.adBanner.stopAutoScroll();
  }

  @Override
  public void onDestroy()
  {
    // The dialog is dismissed and its reference dropped, so that a late upload reply does not
    // dismiss a dialog tied to a destroyed activity.
    if (this.progressDialog != null)
      this.progressDialog.dismiss();
    this.progressDialog = null;
    super.onDestroy();
  }

  /**
   * Both back paths go through finishWithResult and report the back press as consumed.
   */
  @Override
  public boolean shouldInterceptBack()
  {
    finishWithResult();
    return true;
  }

  @Override
  protected boolean handleBack()
  {
    finishWithResult();
    return true;
  }

  /**
   * initListView must run first because the header and footer are added to pullListView.
   * loadCoverData needs the header's views. handleIntentExtras runs last, so its upload flags
   * override those loadCoverData restored.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initListView();
    initHeaderView();
    initFooterView();
    loadCoverData();
    handleIntentExtras(getIntent());
  }

  /**
   * The content view is set before findViewById, and the refresh listener is attached to the list
   * found there.
   */
  private void initListView()
  {
    setContentView(2130903861);
    setTitle(2131495079);
    resetState();
    this.pullListView = ((QZonePullToRefreshSlideDetectListView)findViewById(2131299488));
    this.pullListView.setOnRefreshListener(this.refreshListener);
  }

  /**
   * When the empty view is showing, its text changes to a second string while the request runs;
   * the reply is handled by the cover list case of handleMessage.
   */
  @Override
  public void doRefresh()
  {
    super.doRefresh();
    if (this.emptyView.getVisibility() == View.VISIBLE)
      this.emptyText.setText(getResources().getString(2131495086));
    QZoneBusinessService.getInstance().getCoverService().getCoverList(getHandler(), this.tabKey);
  }

  /**
   * Removing the pending message first keeps a single timer: calls with 500 then 1000 ms end the
   * spinner once, after 1000 ms.
   */
  private void postRefreshDelayed(long delayMills)
  {
    getHandler().removeMessages(WHAT_REFRESH_COVER);
    getHandler().sendEmptyMessageDelayed(WHAT_REFRESH_COVER, delayMills);
  }

  @Override
  protected boolean isRefreshable()
  {
    return true;
  }

  /**
   * A reused instance uploads a newly delivered photo the same way as onCreate.
   */
  @Override
  public void onNewIntent(Intent data)
  {
    super.onNewIntent(data);
    handleIntentExtras(data);
  }

  /**
   * Only a sync flag of exactly 1 counts; a missing flag reads as 0. A missing path makes
   * uploadSelectedCover do nothing.
   */
  private void handleIntentExtras(Intent data)
  {
    if (data != null)
    {
      String uri = data.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
      boolean syncCover = data.getIntExtra("PhotoConst.QZONE_COVER_SYNC_FLAG", 0) == 1;
      uploadSelectedCover(syncCover, uri);
    }
  }

  /**
   * Flag choice: sync sets both flags, setSource 0 only saves, any other setSource only hands the
   * cover back. Offline, the local file is shown at once and no dialog appears, but the service is
   * still called with the network flag false. localCoverPath is set either way, so a failed reply
   * can fall back to it.
   */
  private void uploadSelectedCover(boolean sync, String uri)
  {
    boolean isNetworkAvailable = false;
    if (!TextUtils.isEmpty(uri))
    {
      if (sync)
      {
        this.shouldSyncCover = true;
        this.shouldSetCover = true;
      }
      else if (this.setSource == 0)
      {
        this.shouldSyncCover = true;
        this.shouldSetCover = false;
      }
      else
      {
        this.shouldSyncCover = false;
        this.shouldSetCover = true;
      }
      if (!NetworkUtil.isNetworkAvailable(this))
      {
        ToastUtil.showToast(2131495090);
        this.localCoverPath = uri;
        this.coverPath = uri;
        this.currentCoverImage.setVisibility(View.VISIBLE);
      }
      else
        isNetworkAvailable = true;
      if (isNetworkAvailable)
      {
        if (this.progressDialog == null)
          this.progressDialog = new InProgressDialog();
        this.progressDialog.show(this, getResources().getString(2131495096));
      }
      QZoneBusinessService.getInstance().getCoverService().uploadCustomCover(getHandler(), uri, this.shouldSyncCover, this.shouldSetCover, isNetworkAvailable, this.setSource);
      this.localCoverPath = uri;
    }
  }

  /**
   * Hides three header views and keeps the cover image, badges and empty tip for later use.
   * Tapping the empty tip goes to its own listener.
   */
  private void initHeaderView()
  {
    this.headerView = LayoutInflater.from(this).inflate(2130903859, null);
    this.headerView.findViewById(2131299473).setVisibility(View.GONE);
    this.headerView.findViewById(2131299477).setVisibility(View.GONE);
    this.headerView.findViewById(2131299481).setVisibility(View.GONE);
    this.currentCoverImage = ((ImageView)this.headerView.findViewById(2131299476));
    this.customCoverBadge = ((ImageView)this.headerView.findViewById(2131299474));
    this.uploadFailedBadge = ((ImageView)this.headerView.findViewById(2131299480));
    this.photoWallBadge = ((ImageView)this.headerView.findViewById(2131299478));
    this.emptyView = this.headerView.findViewById(2131299485);
    this.emptyText = ((TextView)this.headerView.findViewById(2131299487));
    this.emptyView.setOnClickListener(new EmptyTipClickListener(this));
    ((ListView)this.pullListView.getRefreshableView()).addHeaderView(this.headerView);
  }

  /**
   * The title and the positive button use the same string; both buttons get listeners bound to
   * this activity.
   */
  private void showConfirmDialog(Context context)
  {
    QQCustomDialog confirm = DialogUtil.createCustomDialog(context, 0);
    confirm.setTitle(2131495102);
    confirm.setMessage(context.getString(2131495103));
    confirm.setPositiveButton(context.getString(2131495102), new PositiveConfirmListener(this));
    confirm.setNegativeButton(context.getString(2131495303), new NegativeCancelListener(this));
    confirm.show();
  }

  /**
   * Holds the ad banner, which showAdBanner finds on first use.
   */
  private void initFooterView()
  {
    this.footerView = LayoutInflater.from(this).inflate(2130903858, null);
    ((ListView)this.pullListView.getRefreshableView()).addFooterView(this.footerView);
  }

  /**
   * On first use the banner is found in the header and its height set to 0.4 of the screen width,
   * e.g. 1080 px wide gives 432 px.
   */
  public void showRecommendBanners(ArrayList recommends)
  {
    if (this.recommendBanner == null)
    {
      this.recommendBanner = ((BannerView)this.headerView.findViewById(2131299472));
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.recommendBanner.getLayoutParams();
      lp.height = ((int)(BaseConfig.getScreenWidth() * 0.4D));
      this.recommendBanner.setLayoutParams(lp);
    }
    // A null or empty list hides the banner and leaves its previous images in place.
    if ((recommends == null) || (recommends.isEmpty()))
    {
      this.recommendBanner.setVisibility(View.GONE);
      return;
    }
    this.recommendBanner.setVisibility(View.VISIBLE);
    this.recommendBanner.setImages(extractRecommendImages(recommends), new CoverStoreSecondTabRecommendListener(this, recommends));
  }

  /**
   * Like the recommend banner but found in the footer and left at its layout size; a null or empty
   * list hides it.
   */
  @Override
  public void showAdBanner(ArrayList ads)
  {
    if (this.adBanner == null)
      this.adBanner = ((BannerView)this.footerView.findViewById(2131299471));
    if ((ads == null) || (ads.isEmpty()))
    {
      this.adBanner.setVisibility(View.GONE);
      return;
    }
    this.adBanner.setVisibility(View.VISIBLE);
    this.adBanner.setImages(extractAdImages(ads), new AdBannerClickListener2(this, ads));
  }

  /**
   * The elements must be CoverStoreRecommend. The URL order matches the list given to the click
   * listener, so index i of one matches index i of the other.
   */
  private ArrayList extractRecommendImages(ArrayList recommends)
  {
    ArrayList imageUrls = new ArrayList<>(recommends.size());
    for (CoverStoreRecommend coverStoreRecommend : (ArrayList<CoverStoreRecommend>)recommends)
      imageUrls.add(coverStoreRecommend.imageUrl);
    return imageUrls;
  }

  /**
   * The elements must be BusinessADBannerData; the order is kept as for the recommend banner.
   */
  private ArrayList extractAdImages(ArrayList ads)
  {
    ArrayList imageUrls = new ArrayList<>(ads.size());
    for (BusinessADBannerData ad : (ArrayList<BusinessADBannerData>)ads)
      imageUrls.add(ad.imageUrl);
    return imageUrls;
  }

  /**
   * A null or empty list does nothing; otherwise one click report with fixed codes follows
   * whichever jump is taken.
   */
  private void jumpToBannerTarget(ArrayList ads)
  {
    if ((ads == null) || (ads.isEmpty()))
      return;
    // When the schema jump is supported, a fixed setcover link is opened in the com.syteria package;
    // otherwise only the first ad's jump URL is used.
    if (JumpDetailUtil.supportJumpToQzoneSchema(this))
    {
      Intent intent = new Intent();
      intent.setData(Uri.parse("mqzonev2://arouse/setcover?source=qq&version=1"));
      intent.setPackage("com.syteria");
      startActivity(intent);
    }
    else
      JumpDetailUtil.JumpBannerUrl(this, ((BusinessADBannerData)ads.get(0)).strJmpUrl);
    ClickReport.report(1, "getActiveFeeds", new int[] { 302, 7, 101 });
  }

  /**
   * Missing parent directories of the temp file are created before the camera writes to it.
   */
  protected void startCamera()
  {
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    File f = new File(AppConstants.SDCARD_IMG_SAVE, "temp.jpg");
    if (!f.exists())
    {
      File parent = f.getParentFile();
      if (parent != null)
        parent.mkdirs();
    }
    intent.putExtra("output", Uri.fromFile(f));
    startActivityForResult(intent, PHOTO_GRAPH);
  }

  /**
   * Smaller side of the screen, e.g. 1080 for a 1080x1920 display.
   */
  private int getCropSize()
  {
    return Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
  }

  /**
   * The name ends in whole seconds since the epoch, e.g. photoCropTemp1700000000, and stays the
   * same until onStop clears it.
   */
  private String getCropTempPath()
  {
    if (TextUtils.isEmpty(imageCropPath))
    {
      imageCropPath = CacheManager.getImageCacheDir(this) + File.separator + "photoCropTemp" + System.currentTimeMillis() / 1000L;
    }
    return imageCropPath;
  }

  @Override
  public void onStop()
  {
    super.onStop();
    imageCropPath = null;
  }

  /**
   * Upload settings are reloaded first so the crop uses the current network's size and quality;
   * the URI is turned into a file path before cropping.
   */
  private void uploadCoverImage(Uri uri)
  {
    loadUploadConfig();
    String cameraPhotoPath = ImageUtil.getRealPathFromContentURI(this, uri);
    QZoneBusinessService.getInstance().getCameraService().startPhotoCrop(this, this.uploadWidth, this.uploadHeight, this.uploadQuality, getCropSize(), cameraPhotoPath, getCropTempPath(), getUploadHints(), getString(2131495124));
  }

  /**
   * setSource 0 picks one hint array, any other value picks the other.
   */
  private String[] getUploadHints()
  {
    int arrayId = 2131230773;
    if (this.setSource == 0)
      arrayId = 2131230772;
    return getResources().getStringArray(arrayId);
  }

  /**
   * Wi-Fi uses resolution entries 4 and 5 and quality entry 2; other networks use entries 0, 1 and
   * 0. The arrays need at least six and three numeric entries, or parsing throws.
   */
  private void loadUploadConfig()
  {
    String[] resolutionSet = QZoneConfigHelper.getCoverUploadResolution();
    String[] qualitySet = QZoneConfigHelper.getCoverUploadQuality();
    if (NetUtil.isWifiConnected(this))
    {
      this.uploadWidth = Integer.valueOf(resolutionSet[4]).intValue();
      this.uploadHeight = Integer.valueOf(resolutionSet[5]).intValue();
      this.uploadQuality = Integer.valueOf(qualitySet[2]).intValue();
    }
    else
    {
      this.uploadWidth = Integer.valueOf(resolutionSet[0]).intValue();
      this.uploadHeight = Integer.valueOf(resolutionSet[1]).intValue();
      this.uploadQuality = Integer.valueOf(qualitySet[0]).intValue();
    }
  }

  /**
   * With setSource 1 the caller gets RESULT_CANCELED plus whether the photo wall changed, and the
   * flag is cleared after reading so each change is reported once. Other sources finish without
   * setting a result here.
   */
  private void finishWithResult()
  {
    if (this.setSource == 1)
    {
      boolean isUpdated = QZoneCoverService.isPhotoWallUpdated(LoginData.getInstance().getUin());
      Intent result = new Intent();
      result.putExtra("photowall_updated", isUpdated);
      if (isUpdated)
        QZoneCoverService.setPhotoWallUpdated(LoginData.getInstance().getUin(), false);
      setResult(Activity.RESULT_CANCELED, result);
    }
    finish();
  }

/**
 * Adapter for the category rows: each row shows a title, a grid of that category's covers, and
 * dividers that the last row drops.
 */
public static class CoverCategoryAdapter extends BaseAdapter
{
  private ArrayList items;
  private LayoutInflater inflater;
  public WeakReference contextRef;
  public CoverCacheData cacheData;
  private int gridBottomMargin;

  /**
   * The inflater is made only if the activity is alive at construction; otherwise it stays null.
   */
  public CoverCategoryAdapter(WeakReference contextRef)
  {
    this.contextRef = contextRef;
    if (this.contextRef.get() != null)
      this.inflater = LayoutInflater.from((Context)this.contextRef.get());
  }

  public void setCacheData(CoverCacheData cacheData) {
    this.cacheData = cacheData;
  }

  /**
   * Keeps the caller's list itself; callers call notifyDataSetChanged afterwards.
   */
  public void setItems(ArrayList items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    return this.items != null ? this.items.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    // position must be within the list; the null check only covers a missing list.
    return this.items != null ? this.items.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return this.items != null ? position : 0L;
  }

  @Override
  public View getView(int position, View paramView, ViewGroup parent) {
    // Once the activity is collected no row is built and null is returned.
    if (this.contextRef.get() == null) {
      paramView = null;
    } else {
      CategoryViewHolder localCategoryViewHolder;
      if (paramView == null) {
        localCategoryViewHolder = new CategoryViewHolder(this);
        paramView = this.inflater.inflate(2130903847, null);
        localCategoryViewHolder.titleView = ((TextView)paramView.findViewById(2131299388));
        localCategoryViewHolder.gridView = ((ExtendGridView)paramView.findViewById(2131299389));
        // Read from a freshly inflated row, before any last-row change, so recycled rows can get
        // the original margin back.
        this.gridBottomMargin = ((LinearLayout.LayoutParams)localCategoryViewHolder.gridView.getLayoutParams()).bottomMargin;
        localCategoryViewHolder.topDivider = paramView.findViewById(2131299390);
        localCategoryViewHolder.bottomDivider = paramView.findViewById(2131299391);
        paramView.setTag(localCategoryViewHolder);
      } else {
        localCategoryViewHolder = (CategoryViewHolder)paramView.getTag();
      }
      CoverCaregoryCacheData localCoverCaregoryCacheData = (CoverCaregoryCacheData)getItem(position);
      localCategoryViewHolder.titleView.setText(localCoverCaregoryCacheData.name);
      // The grid is hidden when a category has no items or its showCount is zero or less.
      if ((localCoverCaregoryCacheData.items == null) || (localCoverCaregoryCacheData.items.size() <= 0) || (localCoverCaregoryCacheData.showCount <= 0)) {
    	  localCategoryViewHolder.gridView.setVisibility(View.GONE);
      } else {
        localCategoryViewHolder.gridView.setVisibility(View.VISIBLE);
        // more covers exist than are shown in this category
        boolean showAll = (localCoverCaregoryCacheData.totalCount > localCoverCaregoryCacheData.showCount) || ((localCoverCaregoryCacheData.items != null) && (localCoverCaregoryCacheData.items.size() < localCoverCaregoryCacheData.totalCount));
        // The grid adapter is created once per row view and reused when the row is recycled; only
        // creation sets the corner scale and the caller's cover.
        QZoneCoverListAdapter localQZoneCoverListAdapter = (QZoneCoverListAdapter)localCategoryViewHolder.gridView.getAdapter();
        if (localQZoneCoverListAdapter == null) {
          localQZoneCoverListAdapter = new QZoneCoverListAdapter(this.inflater, localCategoryViewHolder.gridView);
          localQZoneCoverListAdapter.setCornerScale(((QZoneCoverStoreSecondTabActivity)this.contextRef.get()).density);
          localQZoneCoverListAdapter.setCoverData(this.cacheData);
          localCategoryViewHolder.gridView.setAdapter(localQZoneCoverListAdapter);
        }
        localQZoneCoverListAdapter.setUin(LoginData.getInstance().getUin());
        localQZoneCoverListAdapter.setShowAll(showAll);
        localQZoneCoverListAdapter.setTotalCount(localCoverCaregoryCacheData.totalCount);
        // A new listener on each bind ties clicks to the category now shown in this recycled row.
        localCategoryViewHolder.gridView.setOnItemClickListener(new CoverCategoryItemClickListener(this,localQZoneCoverListAdapter, localCoverCaregoryCacheData));

        // Items are set after the count and showAll flags, together with showCount, before the
        // grid is told to redraw.
        localQZoneCoverListAdapter.setCoverItems(localCoverCaregoryCacheData.items, localCoverCaregoryCacheData.showCount);
        localQZoneCoverListAdapter.notifyDataSetChanged();
      }

      // Only the last row hides both dividers and zeroes the grid's bottom margin. Other rows
      // get the inflated margin back.
      if (position == getCount() - 1) {
        localCategoryViewHolder.topDivider.setVisibility(View.GONE);
        localCategoryViewHolder.bottomDivider.setVisibility(View.GONE);
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)localCategoryViewHolder.gridView.getLayoutParams();
        localLayoutParams.bottomMargin = 0;
        localCategoryViewHolder.gridView.setLayoutParams(localLayoutParams);
      } else {
        localCategoryViewHolder.topDivider.setVisibility(View.VISIBLE);
        localCategoryViewHolder.bottomDivider.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)localCategoryViewHolder.gridView.getLayoutParams();
        localLayoutParams.bottomMargin = this.gridBottomMargin;
        localCategoryViewHolder.gridView.setLayoutParams(localLayoutParams);
      }
    }
    return paramView;
  }

}
}
