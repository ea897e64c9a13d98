/*
 * Shows the cover store tab: a pull-to-refresh list of cover categories, with a header that holds
 * the current-cover preview, status badges, an empty view and a recommendation banner, and a
 * footer that holds an ad banner. On create it builds the views and fills the list from the cover
 * service's cache. It then asks the service for a fresh list, and the reply comes back through the
 * activity handler as message 1000017 and replaces the adapter data. A picked or photographed
 * image goes to the camera service's crop step. A photo path passed by intent is uploaded as a
 * custom cover, and the upload reply (message 1000011) is saved and may be returned to the caller.
 * The fields uploadCover, returnCoverResult, selectedImagePath and coverFilePath carry one
 * upload's state between these steps.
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
import com.syteria.cover.business.model.CoverCaregoryCacheData;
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
import java.util.Iterator;
import java.util.Map;

import unnamed.CoverStoreClickListener2;
import unnamed.CoverStoreRefreshListener2;
import unnamed.EmptyViewClickListener7;
import unnamed.ConfirmDialogPositiveListener;
import unnamed.ConfirmDialogNegativeListener;
import unnamed.TopBannerClickListener;
import unnamed.AdBannerClickListener2;
import unnamed.CoverStoreAdapter;
import android.app.Activity;

public class QZoneCoverStoreThirdTabActivity extends QzoneBaseFeedForTabActivity {
    public static final int REQUEST_CODE_CROP_IMAGE = 2;
    public static final int REQUEST_CODE_LOCAL_ALBUM = 0;
    public static final int REQUEST_CODE_QZONE_ALBUM = 1;
    public static final String KEY_COVER_SELECTED_IMG_PATH = "key_cover_selected_img_path";
    private static final int WHAT_REFRESH_COVER = 1;
    private static final int PHOTO_GRAPH = 10000;
    /**
     * Key passed both when reading the cached categories and recommendation and when requesting a
     * fresh list, so cache and network use the same name.
     */
    private String cacheKey = "Tab_3";
    private ActionSheet actionSheet;
    public CoverCacheData currentCover;
    public String coverFilePath;
    private View headerView;
    private View footerView;
    private CoverStoreAdapter coverAdapter;
    public ImageView currentCoverView;
    private ImageView customCoverBadge;
    private ImageView uploadFailedBadge;
    private ImageView photoWallBadge;
    /**
     * Set to true once a non-empty category list is shown, from the cache or from a reply, and
     * never reset. While it is false, an empty or failed load shows the empty view.
     */
    private boolean hasCachedCovers = false;
    private BannerView topBanner;
    private BannerView adBanner;
    private View emptyView;
    public TextView emptyText;
    public InProgressDialog progressDialog;
    /**
     * Local file of the image being uploaded. saveCustomCover either copies it into the image
     * cache or stores it as localPath, and a failed or offline upload copies it into
     * coverFilePath.
     */
    private String selectedImagePath;
    /**
     * Crop and upload size and compression quality. These defaults hold only until
     * loadUploadSettings replaces them from config, before each crop or photo-list start.
     */
    private int uploadWidth = 640;
    private int uploadHeight = 640;
    private int uploadQuality = 70;
    /**
     * Taken from the key_from extra, default 1. resolveFromType maps it to the value handed to the
     * preview screen.
     */
    public int fromType = 1;
    /**
     * Taken from the set_source extra, default 0. With 0, setting the cover finishes with
     * RESULT_OK. With 1, the cover or the photo-wall flag goes back in the result intent.
     */
    public int setSource = 0;
    /**
     * uploadCover makes saveCustomCover set the uploaded cover as current. returnCoverResult makes
     * it put the cover into the result when setSource is 1. Both come from the pending flags or
     * from handleSelectedPhoto.
     */
    private boolean uploadCover = false;
    private boolean returnCoverResult = false;
    /**
     * Read from a canceled child result and consumed by the next successful cover list reply.
     */
    private boolean checkVipOnBack = false;
    /**
     * Static, so one crop path is reused across calls until onStop clears it. A new path is then
     * built from the current time in seconds.
     */
    private static String imageCropPath;
    private final View.OnClickListener clickListener = new CoverStoreClickListener2(this);
    private final PullToRefreshBase.OnRefreshListener refreshListener = new CoverStoreRefreshListener2(this);
    public static final String mVIP_URL = "http://pay.qq.com/h5/index.shtml?m=buy&c=xxjzgw&aid=%s&sid=%s&u=%d&pf=2103";

    @Override
    public boolean IIsWrapContent() {
        return false;
    }

    public void IOnSetTheme() {
        setTheme(2131558735);
    }

    /**
     * Order matters. initHeaderView and initFooterView attach to pullListView, which only
     * initContentView creates. initCoverData needs the header views. The intent photo is handled
     * last, once every view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initHeaderView();
        initFooterView();
        initCoverData();
        doRefresh();
        handleSyncIntent(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cover preview and category screens (90331, 90332) and
        // 90335 pass their result straight through and close this screen as well.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The album returns the chosen file path, which goes to the crop step. Missing
                // data or an empty path does nothing.
                case REQUEST_CODE_QZONE_ALBUM:
                    if (data != null) {
                        String imagePath = data.getStringExtra("key_cover_selected_img_path");
                        if (!TextUtils.isEmpty(imagePath)) {
                            uploadFromUri(Uri.fromFile(new File(imagePath)));
                            break;
                        }
                    }
                    break;
                // The camera wrote to temp.jpg under SDCARD_IMG_SAVE, as set up in openCamera.
                // That path is added to three recent-photo blacklists and then sent to the crop
                // step.
                case PHOTO_GRAPH:
                    String photoFilePath = AppConstants.SDCARD_IMG_SAVE + "/temp.jpg";
                    File ttt = new File(photoFilePath);
                    if (!photoFilePath.equals("")) {
                        RecentPhotoManger.addToRecentPhotoBlacklist("key_shuoshuo_recent_photo_blacklist", photoFilePath);
                        RecentPhotoManger.addToRecentPhotoBlacklist("key_personal_album_recent_photo_blacklist", photoFilePath);
                        RecentPhotoManger.addToRecentPhotoBlacklist("key_banner_recent_photo_blacklist", photoFilePath);
                    }
                    uploadFromUri(Uri.fromFile(ttt));
                    break;
                case 90331:
                case 90332:
                case 90335:
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    break;
            }
        } else if (requestCode == 90335) {
            updateBadges();
        }
        // A canceled child screen can ask for a VIP re-check, which is shown
        // when the next cover list arrives.
        if (resultCode == Activity.RESULT_CANCELED && data != null) {
            this.checkVipOnBack = data.getBooleanExtra("key_qzone_vip_open_back_need_check_vipinfo", false);
        }
    }

    private void initListView() {
    }

    /**
     * Must run after initHeaderView, which creates emptyView and currentCoverView, and after
     * initContentView, which creates pullListView.
     */
    private void initCoverData() {
        Intent intent = getIntent();
        if (intent != null) {
            this.currentCover = intent.getParcelableExtra("current_cover");
            this.fromType = intent.getIntExtra("key_from", 1);
            this.setSource = intent.getIntExtra("set_source", 0);
        }
        this.coverAdapter = new CoverStoreAdapter(new WeakReference(this));
        ArrayList cachedData = QZoneBusinessService.getInstance().getCoverService().getCachedCovers(this.cacheKey);
        // With no cached categories and no load in progress, the empty view stays shown until a
        // reply hides it.
        if (cachedData == null || cachedData.size() <= 0) {
            if (!isLoading()) {
                if (!this.hasCachedCovers && this.emptyView.getVisibility() != View.VISIBLE) {
                    this.emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            this.hasCachedCovers = true;
            this.coverAdapter.setData(cachedData);
            this.coverAdapter.notifyDataSetChanged();
        }
        ((ListView) this.pullListView.getRefreshableView()).setAdapter(this.coverAdapter);
        this.pullListView.setRefreshing(false);
        CoverRecommendCacheData cachedTopCover = QZoneBusinessService.getInstance().getCoverService().getCachedRecommend(this.cacheKey);
        // The cached recommendation banner is shown only when cached categories were found as
        // well.
        if (cachedTopCover != null && this.hasCachedCovers) {
            showTopBanner(cachedTopCover.items);
        }
        // On the first visit the guide flag is cleared, along with the feed alert for the
        // personalize count.
        if (QZoneCoverService.isShowGuide(this)) {
            QZoneCoverService.setShowGuide(this, false);
            QZoneBusinessService.getInstance().getFeedAlertService().clearAlert(QZoneConfigHelper.getPersonalizeCountId(), false, true);
        }
        // A pending upload stored for this setSource is restored only if its file still exists and
        // is not empty, and then the preview view is shown. For example, flags 3 set both
        // uploadCover and returnCoverResult, while 2 sets only uploadCover. Otherwise the preview
        // is hidden and coverFilePath is cleared.
        this.coverFilePath = QZoneBusinessService.getInstance().getCoverService().getPendingCoverPath(this.setSource);
        if (!TextUtils.isEmpty(this.coverFilePath) && FileUtils.fileExistsAndNotEmpty(this.coverFilePath)) {
            this.selectedImagePath = this.coverFilePath;
            // Restore the pending upload's flags: bit 2 sets the cover, bit 1 returns it to the caller
            int coverFlag = QZoneBusinessService.getInstance().getCoverService().getPendingCoverFlags(this.setSource);
            if ((coverFlag & 2) > 0) {
                this.uploadCover = true;
            }
            if ((coverFlag & 1) > 0) {
                this.returnCoverResult = true;
            }
            this.currentCoverView.setVisibility(View.VISIBLE);
            return;
        }
        this.currentCoverView.setVisibility(View.INVISIBLE);
        this.coverFilePath = null;
    }

    private void updateBadges() {
        // The upload-failed badge shows only when the service holds a failed photo-wall path for
        // the logged-in uin and that file exists and is not empty.
        String uploadFailedPath = QZoneCoverService.getPhotoWallFailed(LoginData.getInstance().getUin());
        if (TextUtils.isEmpty(uploadFailedPath) || !FileUtils.fileExistsAndNotEmpty(uploadFailedPath)) {
            this.uploadFailedBadge.setVisibility(View.INVISIBLE);
        } else {
            this.uploadFailedBadge.setVisibility(View.VISIBLE);
        }
        // The photo-wall badge shows only when currentCover has the type PhotoWallCover. A null
        // cover or null type hides it.
        if (this.currentCover == null || this.currentCover.type == null || !this.currentCover.type.equals("PhotoWallCover")) {
            this.photoWallBadge.setVisibility(View.INVISIBLE);
        } else {
            this.photoWallBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the custom-cover badge only for a CustomCover that has urls. A null cover, urls or
     * type hides it.
     */
    private void updateCustomBadge() {
        if (this.currentCover == null || this.currentCover.urls == null || this.currentCover.type == null || !this.currentCover.type.equals("CustomCover")) {
            this.customCoverBadge.setVisibility(View.INVISIBLE);
        } else {
            this.customCoverBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doRefresh() {
        super.doRefresh();
        // While the empty view shows, its text is set to another resource string before the
        // request goes out. The reply arrives as message 1000017 in onHandleMessage.
        if (this.emptyView.getVisibility() == View.VISIBLE) {
            this.emptyText.setText(getResources().getString(2131495086));
        }
        QZoneBusinessService.getInstance().getCoverService().getCoverList(getHandler(), this.cacheKey);
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    private void initContentView() {
        setContentView(2130903861);
        setTitle(2131495079);
        initListView();
        this.pullListView = (QZonePullToRefreshSlideDetectListView) findViewById(2131299488);
        this.pullListView.setOnRefreshListener(this.refreshListener);
    }

    /**
     * Removes any queued WHAT_REFRESH_COVER first, so at most one is pending. When it fires,
     * onHandleMessage only calls setRefreshing(false).
     */
    private void scheduleRefresh(long delay) {
        getHandler().removeMessages(WHAT_REFRESH_COVER);
        getHandler().sendEmptyMessageDelayed(WHAT_REFRESH_COVER, delay);
    }

    private void initHeaderView() {
        // Inflated without a parent and added as a list header, so it scrolls with the categories.
        // Three of its sections are hidden.
        this.headerView = LayoutInflater.from(this).inflate(2130903859, null);
        this.headerView.findViewById(2131299473).setVisibility(View.GONE);
        this.headerView.findViewById(2131299477).setVisibility(View.GONE);
        this.headerView.findViewById(2131299481).setVisibility(View.GONE);
        this.currentCoverView = (ImageView) this.headerView.findViewById(2131299476);
        this.customCoverBadge = (ImageView) this.headerView.findViewById(2131299474);
        this.uploadFailedBadge = (ImageView) this.headerView.findViewById(2131299480);
        this.photoWallBadge = (ImageView) this.headerView.findViewById(2131299478);
        this.emptyView = this.headerView.findViewById(2131299485);
        this.emptyText = (TextView) this.headerView.findViewById(2131299487);
        this.emptyView.setOnClickListener(new EmptyViewClickListener7(this));
        ((ListView) this.pullListView.getRefreshableView()).addHeaderView(this.headerView);
    }

    /**
     * The same string resource serves as both title and positive button label. Both button
     * listeners receive this activity.
     */
    private void showConfirmDialog(Context context) {
        QQCustomDialog dialog = DialogUtil.createCustomDialog(context, 0);
        dialog.setTitle(2131495102);
        dialog.setMessage(context.getString(2131495103));
        dialog.setPositiveButton(context.getString(2131495102), new ConfirmDialogPositiveListener(this));
        dialog.setNegativeButton(context.getString(2131495303), new ConfirmDialogNegativeListener(this));
        dialog.show();
    }

    private void initFooterView() {
        this.footerView = LayoutInflater.from(this).inflate(2130903858, null);
        ((ListView) this.pullListView.getRefreshableView()).addFooterView(this.footerView);
    }

    /**
     * The output extra makes the camera app write the full image to temp.jpg. Parent folders are
     * created first when the file does not exist yet. The result comes back under PHOTO_GRAPH.
     */
    protected void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFile = new File(AppConstants.SDCARD_IMG_SAVE, "temp.jpg");
        if (!photoFile.exists()) {
            File parent = photoFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        intent.putExtra("output", Uri.fromFile(photoFile));
        startActivityForResult(intent, PHOTO_GRAPH);
    }

    /**
     * Builds a CustomCover record from the upload reply. With a reply map, the map becomes urls
     * and the local picture is copied to the cache path of the HigeResolutionCover URL, or of
     * LowResolutionCover when that one is empty. With no map, the record only points at the local
     * file. If uploadCover is set, the record becomes the current cover, and with setSource 0 the
     * screen returns RESULT_OK at once. With returnCoverResult and setSource 1, the record goes
     * into the result. The screen finishes in every case.
     */
    private void saveCustomCover(Map response) {
        CoverCacheData cacheData = new CoverCacheData();
        cacheData.uin = LoginData.getInstance().getUin();
        cacheData.type = "CustomCover";
        if (response != null) {
            cacheData.urls = (HashMap) response;
            String imageUrl = (String) response.get("HigeResolutionCover");
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = (String) response.get("LowResolutionCover");
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                // Reuse the local picture as the cached image of the uploaded cover
                String targetFile = CacheManager.getCachedImagePath(this, imageUrl);
                com.syteria.util.FileUtil.copyFiles(this.selectedImagePath, targetFile);
            }
        } else {
            cacheData.localPath = this.selectedImagePath;
        }
        if (this.uploadCover) {
            QZoneBusinessService.getInstance().getCoverService().setCurrentCover(cacheData);
            if (this.setSource == 0) {
                setResult(Activity.RESULT_OK);
                finish();
                return;
            }
        }
        if (this.returnCoverResult && this.setSource == 1) {
            Intent intent = new Intent();
            intent.putExtra("current_cover", cacheData);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Unpacked before the switch for every message, although the refresh message does not use
        // it.
        QZoneResult response = QZoneResult.unpack(msg);
        switch (msg.what) {
            case WHAT_REFRESH_COVER:
                this.pullListView.setRefreshing(false);
                return;
            // Upload reply. Success saves the cover and finishes. Failure shows the server's
            // reason, or a default string when that is empty, then keeps the image as
            // coverFilePath and shows the preview.
            case 1000011:
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
                if (response.getSucceed()) {
                    saveCustomCover((Map) response.getData());
                    return;
                }
                if (!TextUtils.isEmpty(response.getFailReason())) {
                    ToastUtil.showToast(response.getFailReason());
                } else {
                    ToastUtil.showToast(2131495094);
                }
                this.coverFilePath = this.selectedImagePath;
                this.currentCoverView.setVisibility(View.VISIBLE);
                return;
            // Cover list reply. On success the adapter takes the new categories, even a null or
            // empty list, and both banners are redrawn. The empty view is hidden only when
            // categories arrive while none had been shown. On failure the empty view appears if
            // nothing was ever shown. A null response skips both branches, and the pull-to-refresh
            // ends in all cases.
            case 1000017:
                if (response != null) {
                    if (response.getSucceed()) {
                        // The VIP re-check requested by a canceled child runs once, on the first
                        // successful list, and shows a toast if the user is still not VIP.
                        if (this.checkVipOnBack) {
                            this.checkVipOnBack = false;
                            if (!LoginData.getInstance().isQzoneVip()) {
                                showToastRes(2131495136);
                            }
                        }
                        GetCoverListResponse categoryRsp = (GetCoverListResponse) response.getData();
                        ArrayList categorys = categoryRsp.categoryList;
                        if (!this.hasCachedCovers && categorys != null && categorys.size() > 0) {
                            this.hasCachedCovers = true;
                            if (this.emptyView.getVisibility() != View.GONE) {
                                this.emptyView.setVisibility(View.GONE);
                            }
                        }
                        this.coverAdapter.setData(categorys);
                        this.coverAdapter.notifyDataSetChanged();
                        showTopBanner(categoryRsp.recommendList);
                        showAdBanner(categoryRsp.adBanners);
                        initListView();
                    } else {
                        if (!TextUtils.isEmpty(response.getFailReason())) {
                            ToastUtil.showToast(response.getFailReason());
                        }
                        if (!this.hasCachedCovers && this.emptyView.getVisibility() != View.VISIBLE) {
                            this.emptyView.setVisibility(View.VISIBLE);
                        }
                        if (this.emptyView.getVisibility() == View.VISIBLE) {
                            this.emptyText.setText(getResources().getString(2131495085));
                        }
                    }
                }
                onLoadFinished();
                this.pullListView.onRefreshComplete("");
                return;
            default:
                return;
        }
    }

    protected boolean needShowLoading() {
        return false;
    }

    @Override
    public void onLoadFinished() {
    }

    /**
     * On first use the banner is looked up in the header and its height set to 0.4 of the screen
     * width, e.g. 432 px on a 1080 px wide screen. A null or empty group hides it. Otherwise it
     * gets one image URL per recommendation, and a click listener over the same list.
     */
    public void showTopBanner(ArrayList recommendGroup) {
        if (this.topBanner == null) {
            this.topBanner = (BannerView) this.headerView.findViewById(2131299472);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.topBanner.getLayoutParams();
            params.height = (int) (((double) BaseConfig.getScreenWidth()) * 0.4d);
            this.topBanner.setLayoutParams(params);
        }
        if (recommendGroup == null || recommendGroup.isEmpty()) {
            this.topBanner.setVisibility(View.GONE);
            return;
        }
        this.topBanner.setVisibility(View.VISIBLE);
        this.topBanner.setImages(extractCoverUrls(recommendGroup), new TopBannerClickListener(this, recommendGroup));
    }

    @Override
    public void showAdBanner(ArrayList adGroup) {
        if (this.adBanner == null) {
            this.adBanner = (BannerView) this.footerView.findViewById(2131299471);
        }
        if (adGroup == null || adGroup.isEmpty()) {
            this.adBanner.setVisibility(View.GONE);
            return;
        }
        this.adBanner.setVisibility(View.GONE);
        this.adBanner.setImages(extractAdImageUrls(adGroup), new AdBannerClickListener2(this, adGroup));
    }

    /**
     * One URL per element, in list order. A null imageUrl is added as null.
     */
    private ArrayList<String> extractCoverUrls(ArrayList<CoverStoreRecommend> recommendGroup) {
        ArrayList<String> urls = new ArrayList<>(recommendGroup.size());
        Iterator<CoverStoreRecommend> it = recommendGroup.iterator();
        while (it.hasNext()) {
            urls.add(it.next().imageUrl);
        }
        return urls;
    }

    private ArrayList<String> extractAdImageUrls(ArrayList<BusinessADBannerData> group) {
        ArrayList<String> urls = new ArrayList<>(group.size());
        Iterator<BusinessADBannerData> it = group.iterator();
        while (it.hasNext()) {
            urls.add(it.next().imageUrl);
        }
        return urls;
    }

    // Entry points for the listener classes, which live outside this package.
    public static void callOpenCoverPreview(QZoneCoverStoreThirdTabActivity activity, CoverCaregoryCacheData.CoverItemCache coverItem, boolean isCoverStore) {
        activity.openCoverPreview(coverItem, isCoverStore);
    }

    public static void callOpenCoverCategory(QZoneCoverStoreThirdTabActivity activity, CoverCategoryCache category) {
        activity.openCoverCategory(category);
    }

    public static void callScheduleRefresh(QZoneCoverStoreThirdTabActivity activity, long delay) {
        activity.scheduleRefresh(delay);
    }

    /**
     * Sets the path that saveCustomCover and a failed upload later read.
     */
    public static void setSelectedImagePath(QZoneCoverStoreThirdTabActivity activity, String path) {
        activity.selectedImagePath = path;
    }

    /**
     * The preview screen gets the mapped from value and this setSource. Its result comes back
     * under 90331.
     */
    private void openCoverPreview(CoverCaregoryCacheData.CoverItemCache coverItem, boolean isCoverStore) {
        Intent intent = new Intent();
        intent.setClass(this, QZoneCoverPreviewActivity.class);
        intent.putExtra("cover_item", coverItem);
        intent.putExtra("key_from", resolveFromType(isCoverStore));
        intent.putExtra("set_source", this.setSource);
        startActivityForResult(intent, 90331);
    }

    /**
     * Hands the whole category, including its loaded items and attach info, to
     * QZoneCoverMoreActivity. hasMore is true for any value other than 0. The result comes back
     * under 90332.
     */
    private void openCoverCategory(CoverCategoryCache category) {
        Intent intent = new Intent();
        intent.setClass(this, QZoneCoverMoreActivity.class);
        intent.putExtra("CurrentCover", this.currentCover);
        intent.putExtra("CategoryName", category.name);
        intent.putExtra("CategoryType", category.categoryId);
        intent.putExtra("attachinfo", category.attachInfo);
        boolean hasMore = true;
        if (category.hasMore == 0) {
            hasMore = false;
        }
        intent.putExtra("hasMore", hasMore);
        intent.putExtra("CoverList", category.items);
        intent.putExtra("key_from", this.fromType);
        intent.putExtra("set_source", this.setSource);
        intent.putExtra("cover_cate_type", category.categoryType);
        intent.putExtra("BannerImageUrl", category.zhuantiBannerUrl);
        intent.putExtra("CoverCateDescription", category.description);
        startActivityForResult(intent, 90332);
    }

    /**
     * fromType 2 gives 6 or 2, fromType 3 gives 7 or 3, and any other value gives 5 or 1. The
     * first value of each pair is used when isCoverStore is true.
     */
    private int resolveFromType(boolean isCoverStore) {
        switch (this.fromType) {
            case 2:
                return isCoverStore ? 6 : 2;
            case 3:
                return isCoverStore ? 7 : 3;
            default:
                return isCoverStore ? 5 : 1;
        }
    }

    protected void initTitleBar() {
    }

    /**
     * Starts the crop step, not the upload. The URI is first resolved to a real file path. The
     * camera service then gets the current size and quality, the smaller screen side, the crop
     * temp path and the tips.
     */
    private void uploadFromUri(Uri uri) {
        loadUploadSettings();
        QZoneBusinessService.getInstance().getCameraService().startPhotoCrop(this, this.uploadWidth, this.uploadHeight, this.uploadQuality, getScreenMinSize(), ImageUtil.getRealPathFromContentURI(this, uri), getCropTempPath(), getCoverTips(), getString(2131495124));
    }

    /**
     * Opens the cover photo list with the same size, quality and temp-path settings, but with no
     * preselected file.
     */
    private void uploadWithoutPath() {
        loadUploadSettings();
        QZoneBusinessService.getInstance().getCameraService().startPhotoListForCover(this, this.uploadWidth, this.uploadHeight, this.uploadQuality, getScreenMinSize(), getCropTempPath(), getCoverTips());
    }

    /**
     * setSource 0 uses one tip array and every other source uses the other.
     */
    private String[] getCoverTips() {
        return getResources().getStringArray(this.setSource == 0 ? 2131230772 : 2131230773);
    }

    /**
     * Chooses config entries by network. On Wi-Fi it uses resolution items 4 and 5 and quality
     * item 2, otherwise items 0 and 1 and quality item 0. Those items must be numeric strings, or
     * Integer.valueOf throws.
     */
    private void loadUploadSettings() {
        String[] resolution = QZoneConfigHelper.getCoverUploadResolution();
        String[] quality = QZoneConfigHelper.getCoverUploadQuality();
        if (NetUtil.isWifiConnected(this)) {
            this.uploadWidth = Integer.valueOf(resolution[4]).intValue();
            this.uploadHeight = Integer.valueOf(resolution[5]).intValue();
            this.uploadQuality = Integer.valueOf(quality[2]).intValue();
            return;
        }
        this.uploadWidth = Integer.valueOf(resolution[0]).intValue();
        this.uploadHeight = Integer.valueOf(resolution[1]).intValue();
        this.uploadQuality = Integer.valueOf(quality[0]).intValue();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleSyncIntent(intent);
    }

    private void handleSyncIntent(Intent intent) {
        if (intent != null) {
            // The store starts its tabs without extras. A missing PhotoConst.QZONE_COVER_SYNC_FLAG reads
            // as 0, meaning the photo is not added to the wall.
            String photoPath = intent.getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
            handleSelectedPhoto(intent.getIntExtra("PhotoConst.QZONE_COVER_SYNC_FLAG", 0) == 1, photoPath);
        }
    }

    /**
     * Chooses the upload flags. With addToWall the cover is both set and returned. Otherwise
     * setSource 0 only sets it, and other sources only return it. Offline, the service still gets
     * the request with uploadNow false, and the path is kept as coverFilePath with the preview
     * shown. Online, a progress dialog stays up until reply 1000011 dismisses it. An empty path
     * does nothing.
     */
    private void handleSelectedPhoto(boolean addToWall, String imagePath) {
        boolean uploadNow = false;
        if (!TextUtils.isEmpty(imagePath)) {
            if (addToWall) {
                this.uploadCover = true;
                this.returnCoverResult = true;
            } else if (this.setSource == 0) {
                this.uploadCover = true;
                this.returnCoverResult = false;
            } else {
                this.uploadCover = false;
                this.returnCoverResult = true;
            }
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil.showToast(2131495090);
                this.selectedImagePath = imagePath;
                this.coverFilePath = imagePath;
                this.currentCoverView.setVisibility(View.VISIBLE);
            } else {
                uploadNow = true;
            }
            if (uploadNow) {
                if (this.progressDialog == null) {
                    this.progressDialog = new InProgressDialog();
                }
                this.progressDialog.show(this, getResources().getString(2131495096));
            }
            QZoneBusinessService.getInstance().getCoverService().uploadCustomCover(getHandler(), imagePath, this.uploadCover, this.returnCoverResult, uploadNow, this.setSource);
            this.selectedImagePath = imagePath;
        }
    }

    /**
     * The smaller of the display's width and height, in pixels, whatever the orientation.
     */
    private int getScreenMinSize() {
        return Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Built as the image cache dir, then photoCropTemp followed by the current seconds.
     */
    private String getCropTempPath() {
        if (TextUtils.isEmpty(imageCropPath)) {
            imageCropPath = CacheManager.getImageCacheDir(this) + File.separator + "photoCropTemp" + (System.currentTimeMillis() / 1000);
        }
        return imageCropPath;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the static path makes the next crop after a stop use a new file name.
        imageCropPath = null;
    }

    /**
     * For setSource 1, the caller gets RESULT_CANCELED with photowall_updated, and a true flag is
     * reset in the service after being read. Other sources finish without a result set here.
     */
    private void finishWithResult() {
        if (this.setSource == 1) {
            boolean refreshable = QZoneCoverService.isPhotoWallUpdated(LoginData.getInstance().getUin());
            Intent intent = new Intent();
            intent.putExtra("photowall_updated", refreshable);
            if (refreshable) {
                QZoneCoverService.setPhotoWallUpdated(LoginData.getInstance().getUin(), false);
            }
            setResult(Activity.RESULT_CANCELED, intent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banners exist only after showTopBanner or showAdBanner has run, hence the null
        // checks. Auto-scroll runs only while the screen is resumed.
        if (this.topBanner != null) {
            this.topBanner.startAutoScroll();
        }
        if (this.adBanner != null) {
            this.adBanner.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.topBanner != null) {
            this.topBanner.stopAutoScroll();
        }
        if (this.adBanner != null) {
            this.adBanner.stopAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and its reference dropped before super.onDestroy. A late upload
        // result then skips dismissing the dialog, since the handler checks for null.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
        super.onDestroy();
    }

    @Override
    public boolean shouldInterceptBack() {
        finishWithResult();
        return true;
    }

    @Override
    protected boolean handleBack() {
        finishWithResult();
        return true;
    }

    @Override
    protected void doGetMore() {
    }

    /**
     * When there is at least one ad, it opens the cover-setting scheme URI if that scheme is
     * supported, or else the first ad's jump URL. It then sends a click report.
     */
    private void handleBannerClick(ArrayList<BusinessADBannerData> adGroup) {
        if (adGroup != null && !adGroup.isEmpty()) {
            if (JumpDetailUtil.supportJumpToQzoneSchema(this)) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("mqzonev2://arouse/setcover?source=qq&version=1"));
                intent.setPackage("com.syteria");
                startActivity(intent);
            } else {
                JumpDetailUtil.JumpBannerUrl(this, adGroup.get(0).strJmpUrl);
            }
            ClickReport.report(1, "getActiveFeeds", new int[]{302, 7, 101});
        }
    }
}
