/*
 * Runs a screen for choosing a cover. It shows a pull-to-refresh list of cover categories, each as
 * a grid, with a header for previewing the current cover and picking a photo, a recommendation
 * banner and an optional footer banner. initData shows cached categories and recommendations
 * first. A refresh then asks the cover service for the list; the reply arrives in onHandleMessage
 * as message 1000017 and replaces the adapter's data. A photo from the camera or an album goes
 * through the camera service's crop step, and a path that arrives in an intent is uploaded through
 * uploadCustomCover, whose reply (message 1000011) saveCustomCover turns into a CoverCacheData.
 * The fields setSource, saveCoverFlag and returnCoverFlag, shared by these steps, decide whether
 * the cover is saved, handed back to the caller, or both, before the screen finishes.
 */
package com.syteria.cover.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.component.cache.CacheManager;
import com.tencent.component.media.image.ImageLoader;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.cover.business.model.CoverCaregoryCacheData.CoverItemCache;
import com.syteria.cover.business.model.CoverRecommendCacheData;
import com.syteria.cover.business.model.CoverStoreRecommend;
import com.syteria.cover.business.model.GetCoverListResponse;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.cover.ui.BannerView;
import com.syteria.publish.ui.activity.RecentPhotoManger;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.html.NetUtil;
import com.syteria.util.image.ImageUtil;
import com.syteria.utils.NetworkUtil;
import com.syteria.widget.InProgressDialog;
import com.syteria.widget.PullToRefreshBase.OnRefreshListener;
import com.syteria.widget.PullToRefreshBase;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.activity.QQBrowserDelegationActivity;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.ActionSheet;

import common.config.service.QzoneConfig;

import cooperation.qzone.model.CoverCacheData;

import java.io.File;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.CoverAlbumClickListener;
import unnamed.CoverBannerImageCallback;
import unnamed.CoverEmptyClickListener;
import unnamed.CoverExitDialogNegativeListener;
import unnamed.CoverExitDialogPositiveListener;
import unnamed.CoverFooterClickListener;
import unnamed.CoverPreviewClickListener;
import unnamed.CoverRefreshListener;
import unnamed.CoverSettingClickListener;
import unnamed.BannerItemClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.widget.ExtendGridView;
import unnamed.CoverGridItemClickListener;
import unnamed.CoverCategoryViewHolder;
import android.app.Activity;

public class QZoneCoverSettingActivity extends QZoneBaseFeedActivity
{
  public static final String KEY_COVER_SELECTED_IMG_PATH = "key_cover_selected_img_path";
  /**
   * Request code for the camera capture started in openCamera; onActivityResult matches it to read
   * the captured temp.jpg.
   */
  private static final int PHOTO_GRAPH = 10000;
  public static final int REQUEST_CODE_CROP_IMAGE = 2;
  public static final int REQUEST_CODE_LOCAL_ALBUM = 0;
  public static final int REQUEST_CODE_QZONE_ALBUM = 1;
  /**
   * Message code that only stops the list's refreshing indicator; sendRefreshDelayed posts it.
   */
  private static final int WHAT_REFRESH_COVER = 1;
  /**
   * Static, so every instance shares one crop path until onStop clears it.
   */
  private static String imageCropPath;
  public static final String mVIP_URL = "http://pay.example/h5/index.shtml?m=buy&c=xxjzgw&aid=%s&sid=%s&u=%d&pf=2103";
  private BannerView bannerView;
  private QZoneCoverSettingActivity.CoverCategoryAdapter categoryAdapter;
  /**
   * Set from a cancelled child result in onActivityResult and read once when the next cover list
   * arrives, to warn a user who is still not a VIP.
   */
  private boolean checkVipOnBack = false;
  private CoverCacheData currentCover;
  public String currentCoverPath;
  /**
   * Target crop width and height (cx, cy) and JPEG quality (uploadQuality, below); these defaults
   * stand until loadUploadConfig replaces them from config.
   */
  private int cx = 640;
  private int cy = 640;
  private View emptyView;
  public TextView emptyTextView;
  /**
   * Read from the "key_from" extra; getPreviewFrom maps it to the preview's source code.
   */
  private int fromSource = 1;
  /**
   * Becomes true once a non-empty category list has been shown, and nothing here resets it; while
   * false, the empty view may be shown.
   */
  private boolean hasCoverList = false;
  public View footerView;
  public InProgressDialog progressDialog;
  /**
   * Set by handleSelectedPhoto or from the pending-cover flags; saveCustomCover reads them to
   * decide whether to store the cover, return it to the caller, or both.
   */
  private boolean returnCoverFlag = false;
  private boolean saveCoverFlag = false;
  /**
   * 0 or 1 from the "set_source" extra; 1 makes the screen report results to its caller, and any
   * other value takes the branches for 0 except where the code checks for 1.
   */
  public int setSource = 0;
  public ActionSheet actionSheet;
  public ImageView selectedCoverView;
  private ImageView customCoverBadge;
  private String selectedImagePath;
  private ImageView uploadFailedBadge;
  private ImageView photoWallBadge;

  private View.OnClickListener settingClickListener = new CoverSettingClickListener(this);

  private PullToRefreshBase.OnRefreshListener refreshListener = new CoverRefreshListener(this);
  private int uploadQuality = 70;

  /**
   * For setSource 1 the caller always gets RESULT_CANCELED with a "photowall_updated" extra, and a
   * true flag is cleared so the update is reported only once; other sources just finish with no
   * result set.
   */
  private void finishWithResult()
  {
    if (this.setSource == 1)
    {
      boolean photoWallUpdated = QZoneCoverService.isPhotoWallUpdated(LoginData.getInstance().getUin());
      Intent intent = new Intent();
      intent.putExtra("photowall_updated", photoWallUpdated);
      if (photoWallUpdated)
        QZoneCoverService.setPhotoWallUpdated(LoginData.getInstance().getUin(), false);
      setResult(Activity.RESULT_CANCELED, intent);
    }
    finish();
  }

  private String[] getUploadHints()
  {
    // Picks one of two hint arrays: one for setSource 0, the other for every other source.
    return getResources().getStringArray(this.setSource == 0 ? 2131230755 : 2131230756);
  }

  /**
   * Skips an empty path. The flags follow the source: a synced photo is both saved and returned,
   * an unsynced one is only saved for setSource 0 and only returned otherwise.
   */
  private void handleSelectedPhoto(boolean synced, String path)
  {
    boolean online = false;
    if (TextUtils.isEmpty(path))
      return;
    if (synced)
    {
      this.saveCoverFlag = true;
      this.returnCoverFlag = true;
    }
    else if (this.setSource == 0)
    {
      this.saveCoverFlag = true;
      this.returnCoverFlag = false;
    }
    else
    {
      this.saveCoverFlag = false;
      this.returnCoverFlag = true;
    }
    // Offline, the photo is still handed to the service with online false, and the header shows it
    // as the pending cover; no progress dialog is opened because no reply is awaited.
    if (!NetworkUtil.isNetworkAvailable(this))
    {
      ToastUtil.showToast(2131494732);
      this.selectedImagePath = path;
      this.currentCoverPath = path;
      this.selectedCoverView.setVisibility(View.VISIBLE);
    }
    else
    {
      online = true;
    }
    if (online)
    {
      if (this.progressDialog == null)
        this.progressDialog = new InProgressDialog();
      this.progressDialog.show(this, getResources().getString(2131494738));
    }
    // The reply for an online upload comes back to onHandleMessage as message 1000011.
    QZoneBusinessService.getInstance().getCoverService().uploadCustomCover(getUiHandler(), path, this.saveCoverFlag, this.returnCoverFlag, online, this.setSource);
    this.selectedImagePath = path;
  }

  /**
   * Needs the header views, listView and emptyView to exist already, which is why onCreate calls
   * it after the init*View methods.
   */
  private void initData()
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      this.currentCover = ((CoverCacheData)intent.getParcelableExtra("current_cover"));
      this.fromSource = intent.getIntExtra("key_from", 1);
      this.setSource = intent.getIntExtra("set_source", 0);
    }
    this.categoryAdapter = new QZoneCoverSettingActivity.CoverCategoryAdapter(this, this);
    this.categoryAdapter.setCurrentCover(this.currentCover);
    // Cached categories under "Tab_1" let the list show at once; with none, the empty view appears
    // unless a load is in progress.
    ArrayList localArrayList = QZoneBusinessService.getInstance().getCoverService().getCachedCovers("Tab_1");
    if ((localArrayList != null) && (localArrayList.size() > 0))
    {
      this.hasCoverList = true;
      this.categoryAdapter.setCategories(localArrayList);
    }
    else if ((!isLoading()) && (!this.hasCoverList) && (this.emptyView.getVisibility() != View.VISIBLE))
    {
      this.emptyView.setVisibility(View.VISIBLE);
    }
    ((ListView)this.listView.getRefreshableView()).setAdapter(this.categoryAdapter);
    // Stops the refreshing indicator while cached data is shown.
    this.listView.setRefreshing(false);
    CoverRecommendCacheData localCoverRecommendCacheData = QZoneBusinessService.getInstance().getCoverService().getCachedRecommend("Tab_1");
    // The banner from cache is shown only when cached categories exist too, so a banner never
    // appears above an empty list.
    if ((localCoverRecommendCacheData != null) && (this.hasCoverList))
      showBanner(localCoverRecommendCacheData.items);
    // The guide is shown once: the stored flag is cleared and the matching alert count is reset.
    if (QZoneCoverService.isShowGuide(this))
    {
      QZoneCoverService.setShowGuide(this, false);
      QZoneBusinessService.getInstance().getFeedAlertService().clearAlert(QZoneConfigHelper.getPersonalizeCountId(), false, true);
    }
    // A pending cover path from an earlier upload, kept per setSource, is restored only when the
    // file still exists and is not empty.
    this.currentCoverPath = QZoneBusinessService.getInstance().getCoverService().getPendingCoverPath(this.setSource);
    if ((!TextUtils.isEmpty(this.currentCoverPath)) && (FileUtils.fileExistsAndNotEmpty(this.currentCoverPath)))
    {
      this.selectedImagePath = this.currentCoverPath;
      // bit 1: save the cover, bit 0: return the cover to the caller
      int i = QZoneBusinessService.getInstance().getCoverService().getPendingCoverFlags(this.setSource);
      // The flags are only ever switched on here; with flags 0 both keep their current values
      // (false on a new screen). For example flags 3 sets both.
      if ((i & 0x2) > 0)
        this.saveCoverFlag = true;
      if ((i & 0x1) > 0)
        this.returnCoverFlag = true;
      this.selectedCoverView.setVisibility(View.VISIBLE);
    }
    else
    {
      this.selectedCoverView.setVisibility(View.INVISIBLE);
      this.currentCoverPath = null;
    }
    updateCustomCoverBadge();
    updateUploadBadges();
  }

  /**
   * The failure badge shows while a non-empty file is still stored at the photo-wall failure path;
   * the photo-wall badge shows when the current cover has type "PhotoWallCover".
   */
  private void updateUploadBadges()
  {
    String str = QZoneCoverService.getPhotoWallFailed(LoginData.getInstance().getUin());
    if ((!TextUtils.isEmpty(str)) && (FileUtils.fileExistsAndNotEmpty(str)))
      this.uploadFailedBadge.setVisibility(View.VISIBLE);
    else
      this.uploadFailedBadge.setVisibility(View.INVISIBLE);
    if ((this.currentCover != null) && (this.currentCover.type != null) && (this.currentCover.type.equals("PhotoWallCover")))
    {
      this.photoWallBadge.setVisibility(View.VISIBLE);
      return;
    }
    this.photoWallBadge.setVisibility(View.INVISIBLE);
  }

  private void updateCustomCoverBadge()
  {
    // Needs both a URL map and the type "CustomCover"; a custom cover with null urls leaves the
    // badge hidden.
    if ((this.currentCover != null) && (this.currentCover.urls != null) && (this.currentCover.type != null) && (this.currentCover.type.equals("CustomCover")))
    {
      this.customCoverBadge.setVisibility(View.VISIBLE);
      return;
    }
    this.customCoverBadge.setVisibility(View.INVISIBLE);
  }

  /**
   * Left empty: the list has no further pages to load.
   */
  @Override
  public void doGetMore2()
  {
  }

  /** The cover list comes from the cover service, not from a feed service. */
  @Override
  public QZoneBaseFeedService getBaseFeedService()
  {
    return null;
  }

  /** Key of the list's last refresh time (per account). */
  @Override
  public String getFeedPageName()
  {
    return "key_cover_setting_refresh_last_timestamp";
  }

  /** The screen lists cover categories, never feeds: a feed list handed here has no place to go. */
  @Override
  public void updateFeedList(List<BusinessFeedData> feeds, boolean isRefresh)
  {
    QZLog.i("QZoneCoverSetting", "updateFeedList ignored, " + (feeds == null ? 0 : feeds.size()) + " feeds");
  }

  @Override
  protected boolean isRefreshEnabled()
  {
    return true;
  }

  public void IOnSetTheme()
  {
    setTheme(2131558730);
  }

  @Override
  public boolean IIsWrapContent()
  {
    return false;
  }

  /**
   * Three message codes are handled: 1 stops the refresh indicator, 1000011 carries an upload
   * reply and 1000017 a cover-list reply; others only go to the base class.
   */
  @Override
  protected void onHandleMessage(Message paramMessage)
  {
    super.onHandleMessage(paramMessage);
    QZoneResult localQZoneResult = QZoneResult.unpack(paramMessage);
    switch (paramMessage.what)
    {
    case WHAT_REFRESH_COVER:
      this.listView.setRefreshing(false);
      break;
    case 1000011:
      if (this.progressDialog != null)
        this.progressDialog.dismiss();
      // On success the reply data is the URL map that saveCustomCover stores, and that call
      // finishes the screen.
      if (localQZoneResult.isSuccess())
      {
        saveCustomCover((Map)localQZoneResult.getData());
        break;
      }
      // A server message is preferred over the generic failure text.
      if (!TextUtils.isEmpty(localQZoneResult.getMessage()))
        ToastUtil.showToast(localQZoneResult.getMessage());
      else
        ToastUtil.showToast(2131494736);
      // After a failed upload the chosen photo stays as the header's pending cover, so the user
      // still sees it.
      this.currentCoverPath = this.selectedImagePath;
      this.selectedCoverView.setVisibility(View.VISIBLE);
      break;
    case 1000017:
      if (localQZoneResult != null)
      {
        if (localQZoneResult.isSuccess())
        {
          if ((this.checkVipOnBack) && (!LoginData.getInstance().isVip()))
            showToast(2131494765);
          this.checkVipOnBack = false;
          ArrayList localArrayList = ((GetCoverListResponse)localQZoneResult.getData()).categoryList;
          // The empty view is hidden only on the first non-empty list; later replies just replace
          // the adapter data, which may be null or empty.
          if ((!this.hasCoverList) && (localArrayList != null) && (localArrayList.size() > 0))
          {
            this.hasCoverList = true;
            if (this.emptyView.getVisibility() != View.GONE)
              this.emptyView.setVisibility(View.GONE);
          }
          this.categoryAdapter.setCategories(localArrayList);
          this.categoryAdapter.notifyDataSetChanged();
          showBanner(((GetCoverListResponse)localQZoneResult.getData()).recommendList);
          onCoverLoaded();
        }
        else
        {
          if (!TextUtils.isEmpty(localQZoneResult.getMessage()))
            ToastUtil.showToast(localQZoneResult.getMessage());
          // On failure the empty view is forced visible only while no list was ever shown, and its
          // text is switched to the failure message whenever it is visible.
          if ((!this.hasCoverList) && (this.emptyView.getVisibility() != View.VISIBLE))
            this.emptyView.setVisibility(View.VISIBLE);
          if (this.emptyView.getVisibility() == View.VISIBLE)
            this.emptyTextView.setText(getResources().getString(2131494727));
        }
      }
      // Runs for every 1000017 reply, success or not, so the progress and pull indicator always
      // end.
      hideProgress();
      this.listView.onRefreshComplete("");
      // The footer banner follows config and the installed app version each time a list arrives.
      if (shouldShowFooter())
      {
        this.footerView.setVisibility(View.VISIBLE);
        break;
      }
      this.footerView.setVisibility(View.GONE);
      break;
    default:
      break;
    }
  }

  /**
   * Back is always consumed: finishWithResult sets any result and closes the screen.
   */
  @Override
  public boolean shouldInterceptBack()
  {
    finishWithResult();
    return true;
  }

  @Override
  public void doRefresh2()
  {
    super.doRefresh2();
    // While the empty view is up, its text changes to the loading message before the request is
    // sent.
    if (this.emptyView.getVisibility() == View.VISIBLE)
      this.emptyTextView.setText(getResources().getString(2131494728));
    // The reply arrives as message 1000017.
    QZoneBusinessService.getInstance().getCoverService().getCoverList(getUiHandler(), null);
  }

  @Override
  public boolean onBackClicked()
  {
    finishWithResult();
    return true;
  }

  public final void equipCover()
  {
    // Reads the config first, so the crop size and quality match the current network.
    loadUploadConfig();
    QZoneBusinessService.getInstance().getCameraService().startPhotoListForCover(this, this.cx, this.cy, this.uploadQuality, getUploadSize(), getCropImagePath(), getUploadHints());
  }

  public final void openAppDownloadPage()
  {
    Intent intent = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
    intent.putExtra("url", "http://apps.example/and2/s?aid=detail&appid=APP_ID&g_f=206");
    intent.putExtra("fromQZone", true);
    intent.addFlags(268435456);
    startActivity(intent);
  }

  /**
   * True only when the "CoverBannerSwitch" config equals 1 and the version check passes.
   */
  private boolean shouldShowFooter()
  {
    return (getCoverBannerSwitch() == 1) && (isQzoneVersionSupported());
  }

  // Installed QZone app versions starting with "4.0" do not get the footer banner
  private boolean isQzoneVersionSupported()
  {
    boolean bool = false;
    try
    {
      String str = getPackageManager().getPackageInfo("com.syteria", 0).versionName;
      if ((str != null) && (str.startsWith("4.0")))
        return bool;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      // A missing package is logged and still counts as supported, so the method returns true.
      localNameNotFoundException.printStackTrace();
    }
    return true;
  }

  private int getCoverBannerSwitch()
  {
    int i = 0;
    try
    {
      // A missing or non-numeric config value throws NumberFormatException; it is caught and
      // leaves 0, which hides the footer.
      i = Integer.valueOf(QzoneConfig.getInstance().getConfig("QZoneSetting", "CoverBannerSwitch")).intValue();
    }
    catch (NumberFormatException localNumberFormatException)
    {
    }
    return i;
  }

  /**
   * Must run first: it sets listView, which the header, footer and data steps all use.
   */
  private void initContentView()
  {
    setContentView(2130903661);
    setTitle(2131494721);
    onCoverLoaded();
    this.listView = ((QZonePullToRefreshListView)findViewById(2131298760));
    this.listView.setOnRefreshListener(this.refreshListener);
  }

  private void initFooterView()
  {
    View localView = LayoutInflater.from(this).inflate(2130903664, null);
    this.footerView = localView.findViewById(2131298764);
    this.footerView.setOnClickListener(new CoverFooterClickListener(this));
    // The loader returns a drawable right away only when it has one cached; otherwise the callback
    // receives the image later.
    Drawable localDrawable = ImageLoader.getInstance().loadImage("http://static.example/phone/m/app/default/sq/android/cover/banner.jpg", new CoverBannerImageCallback(this));
    if (localDrawable != null)
      this.footerView.setBackgroundDrawable(localDrawable);
    ((ListView)this.listView.getRefreshableView()).addFooterView(localView);
  }

  /**
   * Finds the header's badges, selected-cover view and empty view, which initData and the message
   * handler change later.
   */
  private void initHeaderView()
  {
    View localView = LayoutInflater.from(this).inflate(2130903665, null);
    localView.findViewById(2131298766).setOnClickListener(new CoverPreviewClickListener(this));
    localView.findViewById(2131298770).setOnClickListener(new CoverAlbumClickListener(this));
    this.selectedCoverView = ((ImageView)localView.findViewById(2131298769));
    this.customCoverBadge = ((ImageView)localView.findViewById(2131298767));
    this.uploadFailedBadge = ((ImageView)localView.findViewById(2131298773));
    this.photoWallBadge = ((ImageView)localView.findViewById(2131298771));
    this.emptyView = localView.findViewById(2131298774);
    this.emptyTextView = ((TextView)localView.findViewById(2131298776));
    this.emptyView.setOnClickListener(new CoverEmptyClickListener(this));
    ((ListView)this.listView.getRefreshableView()).addHeaderView(localView);
  }

  private void showConfirmDialog(Context paramContext)
  {
    QQCustomDialog localQQCustomDialog = DialogUtil.createCustomDialog(paramContext, 0);
    localQQCustomDialog.setTitle(2131494743);
    localQQCustomDialog.setMessage(paramContext.getString(2131494744));
    localQQCustomDialog.setPositiveButton(paramContext.getString(2131494743), new CoverExitDialogPositiveListener(this));
    localQQCustomDialog.setNegativeButton(paramContext.getString(2131494899), new CoverExitDialogNegativeListener(this));
    localQQCustomDialog.show();
  }

  /**
   * Builds a "CustomCover" record for the current account. With a URL map the local image is
   * copied to the cache file of the high-resolution URL, or of the low-resolution one when that is
   * empty, so the cover can show without a download; with no map only the local path is kept.
   */
  private void saveCustomCover(Map paramMap)
  {
    CoverCacheData localCoverCacheData = new CoverCacheData();
    localCoverCacheData.uin = LoginData.getInstance().getUin();
    localCoverCacheData.type = "CustomCover";
    if (paramMap != null)
    {
      localCoverCacheData.urls = ((HashMap)paramMap);
      String str1 = (String)paramMap.get("HigeResolutionCover");
      if (TextUtils.isEmpty(str1))
        str1 = (String)paramMap.get("LowResolutionCover");
      if (!TextUtils.isEmpty(str1))
      {
        String str2 = CacheManager.getCachedImagePath(this, str1);
        com.syteria.util.FileUtil.copyFiles(this.selectedImagePath, str2);
      }
    }
    else
    {
      localCoverCacheData.localPath = this.selectedImagePath;
    }
    // Saving for setSource 0 ends with RESULT_OK and no data; for setSource 1 the code goes on to
    // hand the cover back when returnCoverFlag is set.
    if (this.saveCoverFlag)
    {
      QZoneBusinessService.getInstance().getCoverService().saveCover(localCoverCacheData);
      if (this.setSource == 0)
      {
        setResult(Activity.RESULT_OK);
        finish();
        return;
      }
    }
    // A cover that is neither saved for source 0 nor returned for source 1 still ends the screen,
    // with no result set.
    if ((this.returnCoverFlag) && (this.setSource == 1))
    {
      Intent intent = new Intent();
      intent.putExtra("current_cover", localCoverCacheData);
      setResult(Activity.RESULT_OK, intent);
    }
    finish();
  }

  /**
   * On Wi-Fi, entries 4 and 5 of the resolution config give width and height and entry 2 of the
   * quality config gives quality; otherwise entries 0, 1 and 0 are used. A non-numeric entry
   * throws NumberFormatException from this method.
   */
  private void loadUploadConfig()
  {
    String[] resolutions = QZoneConfigHelper.getCoverUploadResolution();
    String[] qualities = QZoneConfigHelper.getCoverUploadQuality();
    if (NetUtil.isWifiConnected(this))
    {
      this.cx = Integer.valueOf(resolutions[4]).intValue();
      this.cy = Integer.valueOf(resolutions[5]).intValue();
      this.uploadQuality = Integer.valueOf(qualities[2]).intValue();
      return;
    }
    this.cx = Integer.valueOf(resolutions[0]).intValue();
    this.cy = Integer.valueOf(resolutions[1]).intValue();
    this.uploadQuality = Integer.valueOf(qualities[0]).intValue();
  }

  /**
   * Empty hook, called after a list loads and from initContentView.
   */
  private void onCoverLoaded()
  {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The codes below are the request codes this screen starts with.
    if (resultCode == Activity.RESULT_OK)
    {
      switch (requestCode)
      {
      // The album returns a file path, which goes to the crop step like a camera photo.
      case REQUEST_CODE_QZONE_ALBUM:
        if (data != null)
        {
          String str1 = data.getStringExtra("key_cover_selected_img_path");
          if (!TextUtils.isEmpty(str1))
            uploadCover(Uri.fromFile(new File(str1)));
        }
        break;
      case PHOTO_GRAPH:
      {
        // The same file openCamera asked the camera to write. It is added to three recent-photo
        // blacklists, so the temporary capture does not show up as a recent photo elsewhere.
        String str3 = AppConstants.SDCARD_IMG_SAVE + "/temp.jpg";
        File localFile = new File(str3);
        if (!str3.equals(""))
        {
          RecentPhotoManger.addToRecentPhotoBlacklist("key_shuoshuo_recent_photo_blacklist", str3);
          RecentPhotoManger.addToRecentPhotoBlacklist("key_personal_album_recent_photo_blacklist", str3);
          RecentPhotoManger.addToRecentPhotoBlacklist("key_banner_recent_photo_blacklist", str3);
        }
        uploadCover(Uri.fromFile(localFile));
        break;
      }
      // Results from these screens are passed to this screen's caller unchanged, and the screen
      // closes.
      case 90331:
      case 90332:
      case 90335:
        setResult(Activity.RESULT_OK, data);
        finish();
        break;
      // Switches the right button's label from one fixed string to another, only while it shows
      // the first.
      case 90334:
        if (this.rightButton != null)
        {
          String str2 = this.rightButton.getText().toString();
          if ((str2 != null) && (str2.equals(getResources().getString(2131494774))))
            this.rightButton.setText(2131494775);
        }
        break;
      default:
        break;
      }
    }
    else if (requestCode == 90335)
    {
      updateUploadBadges();
    }
    // Runs after the switch for any request code: a cancelled child with data sets whether the
    // next list reply checks VIP status.
    if ((resultCode == Activity.RESULT_CANCELED) && (data != null))
      this.checkVipOnBack = data.getBooleanExtra("key_qzone_vip_open_back_need_check_vipinfo", false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initContentView();
    initHeaderView();
    initFooterView();
    // The launch intent may already carry a selected photo path, so handleIntent runs after the
    // views and data exist.
    initData();
    handleIntent(getIntent());
  }

  /**
   * Creates the parent folder when temp.jpg does not exist yet, so the camera has a place to write
   * its output.
   */
  protected void openCamera()
  {
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    File localFile = new File(AppConstants.SDCARD_IMG_SAVE, "temp.jpg");
    if (!localFile.exists())
    {
      File localParentFile = localFile.getParentFile();
      if (localParentFile != null)
        localParentFile.mkdirs();
    }
    intent.putExtra("output", Uri.fromFile(localFile));
    startActivityForResult(intent, PHOTO_GRAPH);
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // A photo path can also arrive while the screen is already open.
    handleIntent(intent);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Auto-scroll runs only while the screen is in front; onResume starts it again.
    if (this.bannerView != null)
      this.bannerView.stopAutoScroll();
  }

  @Override
  public void onDestroy()
  {
    // Dismisses the dialog before the activity goes away, so it does not outlive the screen's
    // window.
    if (this.progressDialog != null)
      this.progressDialog.dismiss();
    this.progressDialog = null;
    super.onDestroy();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    if (this.bannerView != null)
      this.bannerView.startAutoScroll();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    // Clearing the shared path makes getCropImagePath build a new, newly timestamped name the next
    // time it is called.
    imageCropPath = null;
  }

  private void sendRefreshDelayed(long delayMs)
  {
    // Removing first keeps at most one pending refresh-stop message; calling again restarts the
    // delay.
    getUiHandler().removeMessages(WHAT_REFRESH_COVER);
    getUiHandler().sendEmptyMessageDelayed(WHAT_REFRESH_COVER, delayMs);
  }

  public void showBanner(ArrayList paramArrayList)
  {
    // The banner view is looked up once and cached; a null or empty list hides it.
    if (this.bannerView == null)
      this.bannerView = ((BannerView)findViewById(2131298765));
    if ((paramArrayList == null) || (paramArrayList.isEmpty()))
    {
      this.bannerView.setVisibility(View.GONE);
      return;
    }
    this.bannerView.setVisibility(View.VISIBLE);
    this.bannerView.setImages(toCoverUrlList(paramArrayList), new BannerItemClickListener(this, paramArrayList));
  }

  /**
   * Keeps the input order, so the i-th image shown comes from the i-th recommend item also given
   * to the click listener.
   */
  private ArrayList toCoverUrlList(ArrayList paramArrayList)
  {
    ArrayList localArrayList = new ArrayList(paramArrayList.size());
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
    {
      CoverStoreRecommend localCoverStoreRecommend = (CoverStoreRecommend)localIterator.next();
      localArrayList.add(localCoverStoreRecommend.imageUrl);
    }
    return localArrayList;
  }

  public void openCoverPreview(CoverCaregoryCacheData.CoverItemCache paramCoverItemCache, boolean fromBanner)
  {
    Intent intent = new Intent();
    intent.setClass(this, QZoneCoverPreviewActivity.class);
    intent.putExtra("cover_item", paramCoverItemCache);
    intent.putExtra("key_from", getPreviewFrom(fromBanner));
    intent.putExtra("set_source", this.setSource);
    startActivityForResult(intent, 90331);
  }

  /**
   * Maps fromSource and the tap location to the preview's source code: 1 gives 1 or 5 from the
   * banner, 2 gives 2 or 6, 3 gives 3 or 7, and any other value 1 or 5. For example fromSource 2
   * and a banner tap give 6.
   */
  private int getPreviewFrom(boolean fromBanner)
  {
    int i = 5;
    switch (this.fromSource)
    {
    case 1:
      if (!fromBanner)
        i = 1;
      break;
    case 2:
      i = fromBanner ? 6 : 2;
      break;
    case 3:
      i = fromBanner ? 7 : 3;
      break;
    default:
      if (fromBanner)
        break;
      i = 1;
      break;
    }
    return i;
  }

  /**
   * The shorter screen edge, so a portrait 1080×1920 screen gives 1080.
   */
  private int getUploadSize()
  {
    return Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
  }

  private String getCropImagePath()
  {
    // Built lazily from the image cache folder and the current time in whole seconds; the same
    // path is reused until onStop clears it.
    if (TextUtils.isEmpty(imageCropPath))
      imageCropPath = CacheManager.getImageCacheDir(this) + File.separator + "photoCropTemp" + System.currentTimeMillis() / 1000L;
    return imageCropPath;
  }

  private void uploadCover(Uri paramUri)
  {
    loadUploadConfig();
    // Turns the URI into a file path, then starts the crop step with the config loaded just
    // before.
    String str = ImageUtil.getRealPathFromContentURI(this, paramUri);
    QZoneBusinessService.getInstance().getCameraService().startPhotoCrop(this, this.cx, this.cy, this.uploadQuality, getUploadSize(), str, getCropImagePath(), getUploadHints(), null);
  }

  private void handleIntent(Intent paramIntent)
  {
    // Only intents with extras are read; handleSelectedPhoto ignores an empty path, and a sync
    // flag of 1 means the photo is both saved and returned.
    if ((paramIntent != null) && (paramIntent.getExtras() != null))
    {
      String str = paramIntent.getExtras().getString("PhotoConst.SINGLE_PHOTO_PATH");
      boolean synced = paramIntent.getExtras().getInt("PhotoConst.QZONE_COVER_SYNC_FLAG") == 1;
      handleSelectedPhoto(synced, str);
    }
  }

/**
 * Supplies one list row per cover category; each row holds a title and a grid whose own adapter
 * lists that category's covers.
 */
public static class CoverCategoryAdapter extends BaseAdapter
{
  public final QZoneCoverSettingActivity activity;
  public CoverCacheData currentCover;
  private ArrayList coverCategories;
  private LayoutInflater inflater;

  public CoverCategoryAdapter(QZoneCoverSettingActivity activity, Context paramContext)
  {
    this.activity = activity;
    this.inflater = LayoutInflater.from(paramContext);
  }

  public void setCurrentCover(CoverCacheData currentCover)
  {
    this.currentCover = currentCover;
  }

  public void setCategories(ArrayList coverCategories)
  {
    this.coverCategories = coverCategories;
  }

  @Override
  public int getCount()
  {
    // With no categories set the list is empty, and getItem returns null.
    return this.coverCategories != null ? this.coverCategories.size() : 0;
  }

  @Override
  public Object getItem(int position)
  {
    return this.coverCategories != null ? this.coverCategories.get(position) : null;
  }

  @Override
  public long getItemId(int position)
  {
    return this.coverCategories != null ? position : 0L;
  }

  @Override
  public View getView(int position, View paramView, ViewGroup parent)
  {
    CoverCategoryViewHolder localViewHolder;
    // Inflates the row once and keeps its views in a holder tag; recycled rows reuse the holder.
    if (paramView == null)
    {
      localViewHolder = new CoverCategoryViewHolder(this);
      paramView = this.inflater.inflate(2130903653, null);
      localViewHolder.titleView = ((TextView)paramView.findViewById(2131298691));
      localViewHolder.gridView = ((ExtendGridView)paramView.findViewById(2131298692));
      localViewHolder.headerView = paramView.findViewById(2131298693);
      localViewHolder.footerView = paramView.findViewById(2131298694);
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (CoverCategoryViewHolder)paramView.getTag();
    }
    CoverCaregoryCacheData localCoverCaregoryCacheData = (CoverCaregoryCacheData)getItem(position);
    localViewHolder.titleView.setText(localCoverCaregoryCacheData.name);
    // The grid shows only when the category has items and a positive showCount; otherwise it is
    // hidden and the title stands alone.
    if ((localCoverCaregoryCacheData.items != null) && (localCoverCaregoryCacheData.items.size() > 0) && (localCoverCaregoryCacheData.showCount > 0))
    {
      localViewHolder.gridView.setVisibility(View.VISIBLE);
      // more covers exist than are shown in this category
      boolean showAll = (localCoverCaregoryCacheData.totalCount > localCoverCaregoryCacheData.showCount) || ((localCoverCaregoryCacheData.items != null) && (localCoverCaregoryCacheData.items.size() < localCoverCaregoryCacheData.totalCount));
      QZoneCoverListAdapter localQZoneCoverListAdapter = (QZoneCoverListAdapter)localViewHolder.gridView.getAdapter();
      // A recycled row keeps its grid adapter; current cover and corner scale are set only when
      // that adapter is first made, while highlight, show-all, items and the click listener are
      // set again for every row.
      if (localQZoneCoverListAdapter == null)
      {
        localQZoneCoverListAdapter = new QZoneCoverListAdapter(this.inflater, localViewHolder.gridView);
        localQZoneCoverListAdapter.setCornerScale(this.activity.density);
        localQZoneCoverListAdapter.setCoverData(this.currentCover);
        localViewHolder.gridView.setAdapter(localQZoneCoverListAdapter);
      }
      localQZoneCoverListAdapter.setHighlighted(LoginData.getInstance().isVip());
      localQZoneCoverListAdapter.setShowAll(showAll);
      localViewHolder.gridView.setOnItemClickListener(new CoverGridItemClickListener(this, localQZoneCoverListAdapter, localCoverCaregoryCacheData));
      localQZoneCoverListAdapter.setCoverItems(localCoverCaregoryCacheData.items, localCoverCaregoryCacheData.showCount);
      localQZoneCoverListAdapter.notifyDataSetChanged();
    }
    else
    {
      localViewHolder.gridView.setVisibility(View.GONE);
    }
    // The last row hides its header and footer views, so no divider follows the final category.
    if (position == getCount() - 1)
    {
      localViewHolder.headerView.setVisibility(View.INVISIBLE);
      localViewHolder.footerView.setVisibility(View.INVISIBLE);
    }
    else
    {
      localViewHolder.headerView.setVisibility(View.VISIBLE);
      localViewHolder.footerView.setVisibility(View.VISIBLE);
    }
    return paramView;
  }
}
}
