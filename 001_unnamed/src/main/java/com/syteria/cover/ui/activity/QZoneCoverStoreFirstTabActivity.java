/*
 * Runs a cover store tab: a pull-to-refresh list of cover categories, with a header of
 * custom-cover entry points and a top banner, and a footer holding an ad banner. onCreate builds
 * the content view, header, footer and data in that order, and later steps depend on views the
 * earlier ones created. Cached categories fill the list first; doRefresh asks the cover service
 * for a fresh list, whose reply arrives in handleMessage and is passed to CoverCategoryAdapter and
 * both banners. A camera or album photo goes through onActivityResult to the crop flow, then
 * through handlePhotoResult and startUpload to an upload. The upload reply reaches
 * handleCustomCoverResult, which sets the activity result and finishes. The upload flags and
 * localCoverPath carry state from startUpload (or initData) to the upload reply.
 */
package com.syteria.cover.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import unnamed.CropEndReceiver;
import unnamed.TopBannerClickListener;
import unnamed.AdBannerClickListener2;
import unnamed.ViewClickListener;
import unnamed.RefreshListener;
import unnamed.LocalPhotoClickListener;
import unnamed.QzoneAlbumClickListener;
import unnamed.OpenWidgetSettingClickListener;
import unnamed.EmptyViewClickListener;
import unnamed.PositiveClickListener;
import unnamed.NegativeClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.widget.ExtendGridView;
import unnamed.CoverCategoryViewHolder;
import unnamed.CoverListItemClickListener;

public class QZoneCoverStoreFirstTabActivity extends QzoneBaseFeedForTabActivity
{
  /**
   * Static, so all instances share it; getCropTempPath builds it lazily and onStop clears it, so
   * the next crop after a stop gets a new file name.
   */
  private static String imageCropPath;
  public static final String mVIP_URL = "http://pay.example/h5/index.shtml?m=buy&c=xxjzgw&aid=%s&sid=%s&u=%d&pf=2103";
  /**
   * Request code for the camera capture launched by launchCameraCapture and read back in
   * onActivityResult.
   */
  private static final int PHOTO_GRAPH = 10000;
  /**
   * Message code that scheduleRefresh posts and handleMessage answers by stopping the refresh
   * indicator.
   */
  private static final int WHAT_REFRESH_COVER = 1;
  public static final String KEY_COVER_SELECTED_IMG_PATH = "key_cover_selected_img_path";
  public static final int REQUEST_CODE_LOCAL_ALBUM = 0;
  public static final int REQUEST_CODE_QZONE_ALBUM = 1;
  public static final int REQUEST_CODE_CROP_IMAGE = 2;
  private View headerView;
  private View emptyView;
  public TextView emptyTextView;
  private View footerView;
  private BannerView topBannerView;
  private BannerView adBannerView;
  /**
   * One key serves the cached covers, the cached recommend data and the getCoverList request, so
   * all three refer to the same tab.
   */
  private String cacheTabKey = "Tab_1";

  /**
   * Becomes true once a non-empty category list has been shown, from cache or from the network;
   * while false, a failed load shows the empty view.
   */
  private boolean hasCachedList = false;
  private boolean showWidgetSet = false;
  private QZoneCoverStoreFirstTabActivity.CoverCategoryAdapter categoryAdapter;
  private CoverCacheData currentCover;
  private ImageView uploadFailedBadge;
  private ImageView photoWallBadge;
  private ImageView customCoverBadge;
  public ImageView selectedCoverView;
  public String coverPath;
  private String localCoverPath;
  public InProgressDialog progressDialog;
  /**
   * Crop width, height and quality start at these defaults and are overwritten by uploadCropSetup
   * before each crop.
   */
  private int cropWidth = 640;
  private int cropHeight = 640;
  private int cropQuality = 70;
  /**
   * Read from the "key_from" extra; resolveSourceCode maps it to the code passed to the preview
   * screen.
   */
  public int fromSource = 1;
  /**
   * Read from the "set_source" extra; 0 and 1 pick different option arrays, upload flags and
   * finish results.
   */
  public int setSource = 0;
  /**
   * Set from stored flag bits in initData or by startUpload, and read by handleCustomCoverResult
   * to decide how to finish.
   */
  private boolean shouldUploadToQzone = false;
  private boolean shouldSetLocal = false;
  /**
   * Set from a cancelled activity result and consumed once by the next successful list load.
   */
  private boolean needCheckVipInfo = false;
  /**
   * Set from outside through setHostActivity; the crop and photo-list screens are started from it,
   * and uploadCurrentCrop does nothing while it is null.
   */
  private Activity hostActivity;
  public ActionSheet actionSheet;
  /**
   * Registered in onCreate and unregistered in onDestroy.
   */
  private BroadcastReceiver coverCropReceiver = new CropEndReceiver(this);

  private View.OnClickListener clickListener = new ViewClickListener(this);

  private PullToRefreshBase.OnRefreshListener refreshListener = new PullRefreshListener(this);

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // initContentView must run first because it assigns pullListView, which the header and footer
    // are added to; initData comes after the header because it uses emptyView, selectedCoverView
    // and the badge views.
    super.onCreate(savedInstanceState);
    initContentView();

    initHeaderView();
    initFooterView();
    initData();
    registerCropReceiver();
  }

  private void registerCropReceiver() {
    IntentFilter filter = new IntentFilter();
    // Only broadcasts with this exact action string reach coverCropReceiver.
    filter.addAction("action.com.qzone.cover.ui.activity.QZoneCoverStoreActivity.cover_img_crop_end");
    registerReceiver(this.coverCropReceiver, filter);
  }

  public void IOnSetTheme()
  {
    setTheme(2131558735);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Every branch in the switch handles only successful returns.
    if (resultCode == Activity.RESULT_OK)
      switch (requestCode) {
      // The camera wrote to the fixed temp.jpg path that launchCameraCapture passed, so the file
      // is rebuilt from that path, not from data.
      case PHOTO_GRAPH:
        String filePath_real = AppConstants.SDCARD_IMG_SAVE + "/" + "temp.jpg";
        File photo = new File(filePath_real);
        if (!filePath_real.equals("")) {
          // The temp capture path is added to three recent-photo blacklists, each named by its
          // key.
          RecentPhotoManger.addToRecentPhotoBlacklist("key_shuoshuo_recent_photo_blacklist", filePath_real);
          RecentPhotoManger.addToRecentPhotoBlacklist("key_personal_album_recent_photo_blacklist", filePath_real);
          RecentPhotoManger.addToRecentPhotoBlacklist("key_banner_recent_photo_blacklist", filePath_real);
        }

        // Sends the captured file to the crop screen rather than uploading it directly.
        startCoverUpload(Uri.fromFile(photo));
        break;
      // An album pick returns its path under KEY_COVER_SELECTED_IMG_PATH; an empty path ends the
      // case without cropping.
      case REQUEST_CODE_QZONE_ALBUM:
        if (data != null)
        {
          String imgPath = data.getStringExtra("key_cover_selected_img_path");
          if (TextUtils.isEmpty(imgPath))
            break;
          startCoverUpload(Uri.fromFile(new File(imgPath)));
        }
        break;
      // Successful results from the preview screen (90331), the category screen (90332) and 90335
      // are passed to this activity's caller unchanged, and the tab closes.
      case 90331:
      case 90332:
      case 90335:
        setResult(Activity.RESULT_OK, data);
        finish();
        break;
      case 90333:
        // 90333 is forwarded with its own value as the result code, not RESULT_OK.
        setResult(90333, data);
        finish();
      }
    else if (requestCode == 90335) {
      // A non-OK return from request 90335 only redraws the upload-failed and photo-wall badges.
      refreshBadges();
    }
    // The VIP page reports through a cancel result whether VIP status must
    // be checked on the next list load.
    if ((resultCode == Activity.RESULT_CANCELED) && (data != null))
      this.needCheckVipInfo = data.getBooleanExtra("key_qzone_vip_open_back_need_check_vipinfo", false);
  }

  private void resetBannerState() {
  }

  /**
   * Reads the launch extras, installs the adapter with any cached categories, shows cached
   * banners, clears the guide alert once, and restores the saved local cover with its flags.
   */
  private void initData() {
    Intent intent = getIntent();
    if (intent != null) {
      this.currentCover = ((CoverCacheData)intent.getParcelableExtra("current_cover"));
      this.fromSource = intent.getIntExtra("key_from", 1);
      this.setSource = intent.getIntExtra("set_source", 0);
      this.showWidgetSet = intent.getBooleanExtra("showWidgetSet", false);
    }

    // The adapter holds the activity only weakly; its getView returns null once the activity is
    // gone.
    this.categoryAdapter = new QZoneCoverStoreFirstTabActivity.CoverCategoryAdapter(new WeakReference(this));
    this.categoryAdapter.setCoverData(this.currentCover);
    ArrayList cachedList = QZoneBusinessService.getInstance().getCoverService().getCachedCovers(this.cacheTabKey);
    if ((cachedList != null) && (cachedList.size() > 0)) {
      this.hasCachedList = true;
      this.categoryAdapter.setCategories(cachedList);
    } else if ((!isNetworkAvailable()) && (!this.hasCachedList) && 
      (this.emptyView.getVisibility() != View.VISIBLE)) {
      this.emptyView.setVisibility(View.VISIBLE);
    }

    ((ListView)this.pullListView.getInnerListView()).setAdapter(this.categoryAdapter);
    this.pullListView.setRefreshing(false);

    CoverRecommendCacheData recommendData = QZoneBusinessService.getInstance().getCoverService().getCachedRecommend(this.cacheTabKey);
    // A cached recommend banner is shown only together with a cached list, so the banner never
    // sits above an empty list.
    if ((recommendData != null) && (this.hasCachedList)) {
      showTopBanner(recommendData.items);
    }

    if (QZoneCoverService.isShowGuide(this)) {
      // The guide flag is cleared right away, so the feed alert is cleared only the first time
      // this runs.
      QZoneCoverService.setShowGuide(this, false);
      QZoneBusinessService.getInstance().getFeedAlertService().clearAlert(QZoneConfigHelper.getPersonalizeCountId(), false, true);
    }
    this.coverPath = QZoneBusinessService.getInstance().getCoverService().getLocalCoverPath(this.setSource);
    // A missing, empty or absent file counts as no cover: the preview is hidden and coverPath
    // becomes null.
    if ((TextUtils.isEmpty(this.coverPath)) || (!FileUtils.fileExistsAndNotEmpty(this.coverPath)))
    {
      this.selectedCoverView.setVisibility(View.INVISIBLE);
      this.coverPath = null;
    } else {
      this.selectedCoverView.setVisibility(View.VISIBLE);
      this.localCoverPath = this.coverPath;
      // bit 0x2: upload to Qzone, bit 0x1: set locally
      int flag = QZoneBusinessService.getInstance().getCoverService().getCoverFlags(this.setSource);
      // For example, stored flags 3 set both shouldUploadToQzone and shouldSetLocal, 2 sets only
      // the upload flag, and 0 leaves both false.
      if ((flag & 0x2) > 0) {
        this.shouldUploadToQzone = true;
      }
      if ((flag & 0x1) > 0) {
        this.shouldSetLocal = true;
      }
    }
    refreshCustomCoverBadge();
    refreshBadges();
  }

  /**
   * The upload-failed badge shows when a non-empty failed photo-wall file exists for the logged-in
   * uin; the photo-wall badge shows when the current cover's type is PhotoWallCover.
   */
  private void refreshBadges()
  {
    String filePath = QZoneCoverService.getPhotoWallFailed(LoginData.getInstance().getUin());
    if ((!TextUtils.isEmpty(filePath)) && (FileUtils.fileExistsAndNotEmpty(filePath)))
      this.uploadFailedBadge.setVisibility(View.VISIBLE);
    else
      this.uploadFailedBadge.setVisibility(View.INVISIBLE);
    if ((this.currentCover != null) && (this.currentCover.coverType != null) && (this.currentCover.coverType.equals("PhotoWallCover")))
      this.photoWallBadge.setVisibility(View.VISIBLE);
    else
      this.photoWallBadge.setVisibility(View.INVISIBLE);
  }

  private void refreshCustomCoverBadge()
  {
    // The custom-cover badge needs both the CustomCover type and a non-null urls.
    if ((this.currentCover != null) && (this.currentCover.urls != null) && (this.currentCover.coverType != null) && (this.currentCover.coverType.equals("CustomCover")))
      this.customCoverBadge.setVisibility(View.VISIBLE);
    else
      this.customCoverBadge.setVisibility(View.INVISIBLE);
  }

  @Override
  public void doRefresh()
  {
    super.doRefresh();
    // The empty view text changes only while the view is showing.
    if (this.emptyView.getVisibility() == View.VISIBLE) {
      this.emptyTextView.setText(getResources().getString(2131495086));
    }
    // The reply is delivered to handleMessage under what code 1000017.
    QZoneBusinessService.getInstance().getCoverService().getCoverList(getHandler(), this.cacheTabKey);
  }

  @Override
  protected boolean isRefreshable()
  {
    return true;
  }

  /**
   * Assigns pullListView and its refresh listener; the header, footer and adapter steps all depend
   * on it.
   */
  private void initContentView() {
    setContentView(2130903861);
    setTitle(2131495079);
    resetBannerState();
    this.pullListView = ((QZonePullToRefreshSlideDetectListView)findViewById(2131299488));
    this.pullListView.setOnRefreshListener(this.refreshListener);
  }

  private void scheduleRefresh(long mills)
  {
    // Pending refresh messages are removed first so only one stays queued; for example, calls with
    // 500 and then 1000 leave one message due 1000 ms after the second call.
    getHandler().removeMessages(WHAT_REFRESH_COVER);
    getHandler().sendEmptyMessageDelayed(WHAT_REFRESH_COVER, mills);
  }

  protected void onLoadDataEmpty()
  {
  }

  /**
   * Inflates the header, wires the local photo, album and widget-setting entries, and looks up the
   * preview, badge and empty views used by initData and handleMessage.
   */
  private void initHeaderView()
  {
    this.headerView = LayoutInflater.from(this).inflate(2130903859, null);

    this.headerView.findViewById(2131299473).setOnClickListener(new LocalPhotoClickListener(this));
    this.headerView.findViewById(2131299477).setOnClickListener(new QzoneAlbumClickListener(this));
    this.headerView.findViewById(2131299481).setOnClickListener(new OpenWidgetSettingClickListener(this));
    this.selectedCoverView = ((ImageView)this.headerView.findViewById(2131299476));
    this.customCoverBadge = ((ImageView)this.headerView.findViewById(2131299474));
    this.uploadFailedBadge = ((ImageView)this.headerView.findViewById(2131299480));
    this.photoWallBadge = ((ImageView)this.headerView.findViewById(2131299478));

    this.emptyView = this.headerView.findViewById(2131299485);
    this.emptyTextView = ((TextView)this.headerView.findViewById(2131299487));
    // A tap on the empty view goes to EmptyViewClickListener.
    this.emptyView.setOnClickListener(new EmptyViewClickListener(this));
    ((ListView)this.pullListView.getInnerListView()).addHeaderView(this.headerView);
  }

  /**
   * Both dialog buttons are handled by listener classes that receive this activity.
   */
  public void showConfirmDialog(Context context)
  {
    QQCustomDialog dialog = DialogUtil.createCustomDialog(context, 0);
    dialog.setTitle(2131495102);
    dialog.setMessage(context.getString(2131495103));
    dialog.setPositiveButton(context.getString(2131495102), new PositiveClickListener(this));
    dialog.setNegativeButton(context.getString(2131495303), new NegativeClickListener(this));
    dialog.show();
  }

  private void initFooterView() {
    this.footerView = LayoutInflater.from(this).inflate(2130903858, null);

    ((ListView)this.pullListView.getInnerListView()).addFooterView(this.footerView);
  }

  /**
   * Asks a camera app to save its picture to a fixed temp.jpg under the image save directory;
   * onActivityResult reads the file back from the same path.
   */
  protected void launchCameraCapture() {
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    File photo = new File(AppConstants.SDCARD_IMG_SAVE, "temp.jpg");
    if (!photo.exists()) {
      File path = photo.getParentFile();
      // The parent directory is created only when the file is absent, so the camera has somewhere
      // to write.
      if (path != null)
        path.mkdirs();
    }
    // "output" is the key camera apps read for the destination URI.
    intent.putExtra("output", Uri.fromFile(photo));
    startActivityForResult(intent, PHOTO_GRAPH);
  }

  /**
   * Builds a CustomCover for the logged-in uin from the upload reply and ends the activity with a
   * result chosen by the upload flags and setSource.
   */
  private void handleCustomCoverResult(Map<String, String> urlMap)
  {
    CoverCacheData customCover = new CoverCacheData();
    customCover.uin = LoginData.getInstance().getUin();
    customCover.coverType = "CustomCover";
    if (urlMap != null) {
      customCover.urls = ((HashMap)urlMap);
      // The high-resolution key is preferred and the low-resolution key is the fallback; when
      // neither is set, nothing is copied.
      String imageKey = urlMap.get("HigeResolutionCover");
      if (TextUtils.isEmpty(imageKey)) {
        imageKey = urlMap.get("LowResolutionCover");
      }
      if (!TextUtils.isEmpty(imageKey)) {
        String filePath = CacheManager.getCachedImagePath(this, imageKey);
        // Copies the local picture into the image cache under the server URL key, so that key's
        // cache entry is the photo the user picked.
        com.syteria.util.FileUtil.copyFiles(this.localCoverPath, filePath);
      }
    } else {
      // With no URL map, the cover keeps only its local file path.
      customCover.localPath = this.localCoverPath;
    }
    if (this.shouldUploadToQzone)
    {
      QZoneBusinessService.getInstance().getCoverService().saveCustomCover(customCover);
      // With setSource 0, a saved upload finishes with RESULT_OK and no data, so the local-cover
      // branch below is skipped.
      if (this.setSource == 0) {
        setResult(Activity.RESULT_OK);
        finish();
        return;
      }
    }
    // Only setSource 1 with local setting returns the new cover to the caller in "current_cover";
    // other combinations finish without setting a result here.
    if ((this.shouldSetLocal) && (this.setSource == 1)) {
      Intent intent = new Intent();
      intent.putExtra("current_cover", customCover);
      setResult(Activity.RESULT_OK, intent);
    }
    finish();
  }

  @Override
  protected void handleMessage(Message msg)
  {
    super.handleMessage(msg);

    // Unpacked for every message, so result is null for messages that carry none, such as the
    // refresh-stop message.
    QZoneResult result = QZoneResult.unpack(msg);
    switch (msg.what) {
    case WHAT_REFRESH_COVER:
      this.pullListView.setRefreshing(false);
      break;
    // Reply to getCoverList from doRefresh.
    case 1000017:
      if (result != null) {
        if (result.isSuccess()) {
          // The VIP check runs once after returning from the VIP page, and a toast appears if the
          // user is still not VIP.
          if (this.needCheckVipInfo) {
            this.needCheckVipInfo = false;
            if (!LoginData.getInstance().isVip())
              showToast(2131495136);
          }
          GetCoverListResponse storeList = (GetCoverListResponse)result.getData();
          ArrayList categoryList = storeList.categoryList;
          // Only the first non-empty load hides the empty view.
          if ((!this.hasCachedList) && (categoryList != null) && (categoryList.size() > 0)) {
            this.hasCachedList = true;
            if (this.emptyView.getVisibility() != View.GONE) {
              this.emptyView.setVisibility(View.GONE);
            }
          }
          // The new list replaces the old one even when null or empty; getCount is then 0.
          this.categoryAdapter.setCategories(categoryList);
          this.categoryAdapter.notifyDataSetChanged();
          showTopBanner(storeList.recommendList);
          showAdBanner(storeList.adBanners);
          resetBannerState();
        } else {
          if (!TextUtils.isEmpty(result.getErrorMessage())) {
            ToastUtil.showToast(result.getErrorMessage());
          }
          // A failed load shows the empty view only when no list has ever been shown, so a cached
          // list stays visible.
          if ((!this.hasCachedList) && (this.emptyView.getVisibility() != View.VISIBLE)) {
            this.emptyView.setVisibility(View.VISIBLE);
          }
          if (this.emptyView.getVisibility() == View.VISIBLE) {
            this.emptyTextView.setText(getResources().getString(2131495085));
          }
        }
      }

      // Both success and failure end the pull-to-refresh state here.
      onLoadFinished();
      this.pullListView.completeRefresh("");
      break;
    // Reply to uploadCustomCover from startUpload; the progress dialog closes before either branch
    // runs.
    case 1000011:
      if (this.progressDialog != null) {
        this.progressDialog.dismiss();
      }
      if (result.isSuccess()) {
        Map urlMap = (Map)result.getData();
        handleCustomCoverResult(urlMap);
      } else {
        if (!TextUtils.isEmpty(result.getErrorMessage())) {
          ToastUtil.showToast(result.getErrorMessage());
        } else {
          ToastUtil.showToast(2131495094);
        }
        // On failure, the preview is restored from localCoverPath, which startUpload set to the
        // picked photo.
        this.coverPath = localCoverPath;
        this.selectedCoverView.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public boolean IIsWrapContent()
  {
    return false;
  }

  @Override
  public void onLoadFinished()
  {
  }

  /**
   * The top banner is looked up on first use and its height set to 40% of the screen width, for
   * example 432 px on a 1080 px wide screen.
   */
  public void showTopBanner(ArrayList<CoverStoreRecommend> recommendList) {
    if (this.topBannerView == null) {
      this.topBannerView = ((BannerView)this.headerView.findViewById(2131299472));
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.topBannerView.getLayoutParams();
      int topHeight = (int)(BaseConfig.getScreenWidth() * 0.4D);
      lp.height = topHeight;
      this.topBannerView.setLayoutParams(lp);
    }
    // A null or empty list hides the banner; otherwise its images and click targets come from the
    // same list.
    if ((recommendList != null) && (!recommendList.isEmpty())) {
      this.topBannerView.setVisibility(View.VISIBLE);
      this.topBannerView.setImages(extractCoverUrls(recommendList), new TopBannerClickListener(this, recommendList));
    } else {
      this.topBannerView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showAdBanner(ArrayList bannerList) {
    if (this.adBannerView == null) {
      this.adBannerView = ((BannerView)this.footerView.findViewById(2131299471));
    }

    if ((bannerList != null) && (!bannerList.isEmpty())) {
      this.adBannerView.setVisibility(View.VISIBLE);
      this.adBannerView.setImages(extractAdImageUrls(bannerList), new AdBannerClickListener2(this, bannerList));
    } else {
      this.adBannerView.setVisibility(View.GONE);
    }
  }

  /**
   * Returns one image URL per recommend item, in list order, so image positions match the list the
   * click listener receives.
   */
  private ArrayList<String> extractCoverUrls(ArrayList<CoverStoreRecommend> coverList) {
    ArrayList imageUrls = new ArrayList(coverList.size());
    for (CoverStoreRecommend cover : coverList) {
      imageUrls.add(cover.imageUrl);
    }
    return imageUrls;
  }

  /**
   * Returns one image URL per ad banner, in list order, matching the list passed to
   * AdBannerClickListener2.
   */
  private ArrayList<String> extractAdImageUrls(ArrayList<BusinessADBannerData> bannerList) {
    ArrayList imageUrls = new ArrayList(bannerList.size());
    for (BusinessADBannerData banner : bannerList) {
      imageUrls.add(banner.imageUrl);
    }
    return imageUrls;
  }

  // Entry points for the listener classes, which live outside this package.
  public static void callOpenCoverPreview(QZoneCoverStoreFirstTabActivity activity, CoverCaregoryCacheData.CoverItemCache coverItem, boolean isSingleCover)
  {
    // Forwards to the private method so outside listener classes can open a preview.
    activity.openCoverPreview(coverItem, isSingleCover);
  }

  public static void callOpenCategoryMore(QZoneCoverStoreFirstTabActivity activity, CoverCategoryCache category)
  {
    // Forwards to the private method so outside listener classes can open a category.
    activity.openCategoryMore(category);
  }

  /**
   * Opens the preview with the source code from resolveSourceCode; its RESULT_OK return under
   * 90331 is passed on by onActivityResult.
   */
  private void openCoverPreview(CoverCaregoryCacheData.CoverItemCache coverItem, boolean isSingleCover)
  {
    Intent intent = new Intent();
    intent.setClass(this, QZoneCoverPreviewActivity.class);
    intent.putExtra("cover_item", coverItem);
    intent.putExtra("key_from", resolveSourceCode(isSingleCover));
    intent.putExtra("set_source", this.setSource);
    startActivityForResult(intent, 90331);
  }

  private void openCategoryMore(CoverCategoryCache category)
  {
    Intent intent = new Intent();
    intent.setClass(this, QZoneCoverMoreActivity.class);
    intent.putExtra("CurrentCover", this.currentCover);
    intent.putExtra("CategoryName", category.name);
    intent.putExtra("CategoryType", category.categoryId);
    intent.putExtra("attachinfo", category.attachInfo);
    // hasMore is stored as an int; any non-zero value is sent as true.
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
   * Maps fromSource and the single-cover choice to a code: for example fromSource 2 gives 6 for a
   * single cover and 2 otherwise; unknown sources behave like 1.
   */
  private int resolveSourceCode(boolean isSingleCover)
  {
    int sourceCode = 5;
    switch (this.fromSource) {
    case 1:
      sourceCode = isSingleCover ? 5 : 1;
      break;
    case 2:
      sourceCode = isSingleCover ? 6 : 2;
      break;
    case 3:
      sourceCode = isSingleCover ? 7 : 3;
      break;
    default:
      sourceCode = isSingleCover ? 5 : 1;
    }

    return sourceCode;
  }

  /**
   * Resolves crop settings for the current network, turns the URI into a file path, and starts the
   * crop screen from hostActivity.
   */
  private void startCoverUpload(Uri photoUri) {
    uploadCropSetup();
    String photoPath = ImageUtil.getRealPathFromContentURI(this, photoUri);
    QZoneBusinessService.getInstance().getCameraService().startPhotoCrop(this.hostActivity, this.cropWidth, this.cropHeight, this.cropQuality, getCropSize(), photoPath, getCropTempPath(), getUploadOptionArray(), getString(2131495124));
  }

  /**
   * Starts the photo-list flow with fresh crop settings; nothing happens until setHostActivity has
   * been called.
   */
  public final void uploadCurrentCrop()
  {
    if (this.hostActivity != null) {
      uploadCropSetup();
      QZoneBusinessService.getInstance().getCameraService().startPhotoListForCover(this.hostActivity, this.cropWidth, this.cropHeight, this.cropQuality, getCropSize(), getCropTempPath(), getUploadOptionArray());
    }
  }

  private String[] getUploadOptionArray()
  {
    // setSource 0 selects one option array and any other value selects the other.
    return getResources().getStringArray(this.setSource == 0 ? 2131230772 : 2131230773);
  }

  private void uploadCropSetup()
  {
    // The configured arrays are indexed by position; each used entry must parse as an integer, or
    // Integer.valueOf throws NumberFormatException.
    String[] coverResolution = QZoneConfigHelper.getCoverUploadResolution();
    String[] coverQuality = QZoneConfigHelper.getCoverUploadQuality();

    // On Wi-Fi, width, height and quality come from resolution entries 4 and 5 and quality entry
    // 2; otherwise from entries 0, 1 and 0.
    if (NetUtil.isWifiConnected(this)) {
      this.cropWidth = Integer.valueOf(coverResolution[4]).intValue();
      this.cropHeight = Integer.valueOf(coverResolution[5]).intValue();
      this.cropQuality = Integer.valueOf(coverQuality[2]).intValue();
    } else {
      this.cropWidth = Integer.valueOf(coverResolution[0]).intValue();
      this.cropHeight = Integer.valueOf(coverResolution[1]).intValue();
      this.cropQuality = Integer.valueOf(coverQuality[0]).intValue();
    }
  }

  /**
   * Reads the cropped photo path and the sync flag from the extras; only a flag value of 1 counts
   * as sync.
   */
  public void handlePhotoResult(Intent data) {
    if (data != null) {
      Bundle bundle = data.getExtras();
      String photoPath = bundle.getString("PhotoConst.SINGLE_PHOTO_PATH");
      boolean shouldSync = bundle.getInt("PhotoConst.QZONE_COVER_SYNC_FLAG") == 1;
      startUpload(shouldSync, photoPath);
    }
  }

  /**
   * Chooses the upload flags, shows progress or an offline preview, then always hands the photo to
   * uploadCustomCover.
   */
  private void startUpload(boolean shouldSync, String photoPath)
  {
    if (!TextUtils.isEmpty(photoPath)) {
      boolean shouldDialog = false;
      // Sync sets both flags; without sync, setSource 0 only uploads and any other value only sets
      // locally.
      if (shouldSync) {
        this.shouldUploadToQzone = true;
        this.shouldSetLocal = true;
      } else if (this.setSource == 0) {
        this.shouldUploadToQzone = true;
        this.shouldSetLocal = false;
      } else {
        this.shouldUploadToQzone = false;
        this.shouldSetLocal = true;
      }
      // Offline, the toast appears and the preview switches to the photo at once, and the upload
      // call below still runs with shouldDialog false.
      if (!NetworkUtil.isNetworkAvailable(this)) {
        ToastUtil.showToast(2131495090);
        this.localCoverPath = photoPath;
        this.coverPath = photoPath;
        this.selectedCoverView.setVisibility(View.VISIBLE);
      } else {
        shouldDialog = true;
      }
      if (shouldDialog) {
        // The progress dialog is created once and reused across uploads; onDestroy dismisses and
        // drops it.
        if (this.progressDialog == null) {
          this.progressDialog = new InProgressDialog();
        }
        this.progressDialog.show(this, getResources().getString(2131495096));
      }
      QZoneBusinessService.getInstance().getCoverService().uploadCustomCover(getHandler(), photoPath, this.shouldUploadToQzone, this.shouldSetLocal, shouldDialog, this.setSource);
      // Recorded for handleCustomCoverResult to copy into the cache, and for restoring the preview
      // when the upload fails.
      this.localCoverPath = photoPath;
    }
  }

  private int getCropSize()
  {
    // Uses the shorter screen side, for example 1080 for a 1080x1920 display.
    return Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
  }

  private String getCropTempPath()
  {
    if (TextUtils.isEmpty(imageCropPath)) {
      // The file name ends in the current time in seconds; the same path is reused until onStop
      // clears it.
      imageCropPath = CacheManager.getImageCacheDir(this) + File.separator + "photoCropTemp" + System.currentTimeMillis() / 1000L;
    }
    return imageCropPath;
  }

  protected void onSwitchTab()
  {
  }

  @Override
  public void onStop()
  {
    super.onStop();
    // Clearing the shared path makes the next crop after a stop use a new temp file.
    imageCropPath = null;
  }

  /**
   * With setSource 1, returns RESULT_CANCELED carrying whether the photo wall was updated, and
   * resets that flag so it is reported only once.
   */
  private void finishWithResult()
  {
    if (this.setSource == 1) {
      boolean hasPhotoWallAlbum = QZoneCoverService.isPhotoWallUpdated(LoginData.getInstance().getUin());
      Intent intent = new Intent();
      intent.putExtra("photowall_updated", hasPhotoWallAlbum);
      if (hasPhotoWallAlbum) {
        QZoneCoverService.setPhotoWallUpdated(LoginData.getInstance().getUin(), false);
      }
      setResult(Activity.RESULT_CANCELED, intent);
    }
    finish();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Banners that were created resume auto-scrolling; ones not yet created are skipped.
    if (this.topBannerView != null) {
      this.topBannerView.startAutoScroll();
    }
    if (this.adBannerView != null) {
      this.adBannerView.startAutoScroll();
    }
    // The widget-setting entry shows only when the launch intent asked for it.
    if (this.showWidgetSet)
      this.headerView.findViewById(2131299481).setVisibility(View.VISIBLE);
    else
      this.headerView.findViewById(2131299481).setVisibility(View.GONE);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Auto-scroll stops while the activity is paused and restarts in onResume.
    if (this.topBannerView != null) {
      this.topBannerView.stopAutoScroll();
    }
    if (this.adBannerView != null)
      this.adBannerView.stopAutoScroll();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // The dialog is dismissed and dropped; the crop receiver registered in onCreate is
    // unregistered.
    if (this.progressDialog != null)
      this.progressDialog.dismiss();
    this.progressDialog = null;
    if (this.coverCropReceiver != null)
      unregisterReceiver(this.coverCropReceiver);
  }

  @Override
  public boolean shouldInterceptBack()
  {
    // Back is consumed here so the exit always goes through finishWithResult.
    finishWithResult();
    return true;
  }

  @Override
  protected boolean handleBack()
  {
    // Same as shouldInterceptBack: the result is set before finishing.
    finishWithResult();
    return true;
  }

  private void jumpToBannerTarget(ArrayList<BusinessADBannerData> bannerList)
  {
    // A null or empty list does nothing, and no click is reported.
    if ((bannerList == null) || (bannerList.isEmpty())) {
      return;
    }
    // When the schema is supported, a deep link opens in that package; otherwise the first
    // banner's jump URL is opened. The click is reported in both cases.
    if (JumpDetailUtil.supportJumpToQzoneSchema(this)) {
      Intent intent = new Intent();
      intent.setData(Uri.parse("mqzonev2://arouse/setcover?source=qq&version=1"));
      intent.setPackage("com.syteria");
      startActivity(intent);
    } else {
      BusinessADBannerData banner = bannerList.get(0);
      JumpDetailUtil.JumpBannerUrl(this, banner.strJmpUrl);
    }
    ClickReport.report(1, "getActiveFeeds", new int[] { 302, 7, 101 });
  }

  protected boolean isHeaderVisible()
  {
    return false;
  }

  public void setHostActivity(Activity activity)
  {
    // Needed before the crop and photo-list flows can start.
    this.hostActivity = activity;
  }

/**
 * Builds one list row per category, each showing a grid of its covers backed by a reused
 * QZoneCoverListAdapter.
 */
public static class CoverCategoryAdapter
  extends BaseAdapter
{
  public CoverCacheData coverData;
  private ArrayList<CoverCaregoryCacheData> categories;
  public WeakReference activityRef;
  private LayoutInflater inflater;
  /**
   * The grid's bottom margin from the layout; getView restores it on non-last rows, because
   * recycled rows may still carry the last row's zero margin.
   */
  private int gridBottomMargin;
  
  public CoverCategoryAdapter(WeakReference activityRef)
  {
    this.activityRef = activityRef;
    if (this.activityRef.get() != null) {
      this.inflater = LayoutInflater.from((Context)this.activityRef.get());
    }
  }
  
  public void setCoverData(CoverCacheData coverData)
  {
    this.coverData = coverData;
  }
  
  /**
   * Stores the reference without copying; initData sets it before the adapter is attached, and
   * handleMessage calls notifyDataSetChanged afterwards.
   */
  public void setCategories(ArrayList<CoverCaregoryCacheData> categories)
  {
    this.categories = categories;
  }
  
  @Override
  public int getCount()
  {
    return this.categories != null ? this.categories.size() : 0;
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.categories != null ? this.categories.get(position) : null;
  }
  
  @Override
  public long getItemId(int position)
  {
    // The position doubles as the item id.
    return this.categories != null ? position : 0L;
  }
  
  @Override
  public View getView(int position, View paramView, ViewGroup parent)
  {
    // Returns null once the weakly held activity has been collected.
    if (this.activityRef.get() == null) {
      return null;
    }
    CoverCategoryViewHolder holder;
    if (paramView == null)
    {
      holder = new CoverCategoryViewHolder(this);
      paramView = this.inflater.inflate(2130903847, null);
      holder.titleView = ((TextView)paramView.findViewById(2131299388));
      holder.gridView = ((ExtendGridView)paramView.findViewById(2131299389));
      // Read right after inflation, before any row has changed the margin.
      this.gridBottomMargin = ((LinearLayout.LayoutParams)holder.gridView.getLayoutParams()).bottomMargin;
      holder.headerView = paramView.findViewById(2131299390);
      holder.footerView = paramView.findViewById(2131299391);
      paramView.setTag(holder);
    }
    else
    {
      holder = (CoverCategoryViewHolder)paramView.getTag();
    }
    CoverCaregoryCacheData localCoverCaregoryCacheData = (CoverCaregoryCacheData)getItem(position);
    holder.titleView.setText(localCoverCaregoryCacheData.name);
    // The grid shows only when the category has items and a positive showCount.
    if ((localCoverCaregoryCacheData.items != null) && (localCoverCaregoryCacheData.items.size() > 0) && (localCoverCaregoryCacheData.showCount > 0))
    {
      holder.gridView.setVisibility(View.VISIBLE);
      // "more" is shown when the category holds more covers than are loaded or displayed
      boolean showAll = (localCoverCaregoryCacheData.totalCount > localCoverCaregoryCacheData.showCount) || ((localCoverCaregoryCacheData.items != null) && (localCoverCaregoryCacheData.items.size() < localCoverCaregoryCacheData.totalCount));
      // A recycled row keeps its grid adapter, so it is created only once per row view and then
      // rebound.
      QZoneCoverListAdapter localQZoneCoverListAdapter = (QZoneCoverListAdapter)holder.gridView.getAdapter();
      if (localQZoneCoverListAdapter == null)
      {
        localQZoneCoverListAdapter = new QZoneCoverListAdapter(this.inflater, holder.gridView);
        // Corner scale is set only when the grid adapter is created.
        localQZoneCoverListAdapter.setCornerScale(((QZoneCoverStoreFirstTabActivity)this.activityRef.get()).density);
        holder.gridView.setAdapter(localQZoneCoverListAdapter);
      }
      localQZoneCoverListAdapter.setCoverData(this.coverData);
      localQZoneCoverListAdapter.setTotalCount(localCoverCaregoryCacheData.totalCount);
      localQZoneCoverListAdapter.setUin(LoginData.getInstance().getUin());
      localQZoneCoverListAdapter.setShowAll(showAll);
      // A new listener is set on every bind so clicks refer to this row's category, not to the one
      // the view showed before.
      holder.gridView.setOnItemClickListener(new CoverListItemClickListener(this, localQZoneCoverListAdapter, localCoverCaregoryCacheData));
      // Passes the items together with showCount, so the grid can be limited to that count.
      localQZoneCoverListAdapter.setCoverItems(localCoverCaregoryCacheData.items, localCoverCaregoryCacheData.showCount);
      localQZoneCoverListAdapter.notifyDataSetChanged();
    }
    else
    {
      holder.gridView.setVisibility(View.GONE);
    }
    // The last row drops both dividers and its bottom margin; other rows show the dividers again
    // and get their original bottom margin back.
    if (position == getCount() - 1)
    {
      holder.headerView.setVisibility(View.GONE);
      holder.footerView.setVisibility(View.GONE);
      // The margin is set in both branches because recycled row views keep whatever margin they
      // had before.
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)holder.gridView.getLayoutParams();
      localLayoutParams.bottomMargin = 0;
      holder.gridView.setLayoutParams(localLayoutParams);
    }
    else
    {
      holder.headerView.setVisibility(View.VISIBLE);
      holder.footerView.setVisibility(View.VISIBLE);
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)holder.gridView.getLayoutParams();
      localLayoutParams.bottomMargin = this.gridBottomMargin;
      holder.gridView.setLayoutParams(localLayoutParams);
    }
    return paramView;
  }
}
}
