/*
 * Shows a horizontally paging banner of local photo groups and invites the user to upload them.
 * The banner gets its root LinearLayout from a stub or a given view, then builds a
 * PhotoEventViewPager backed by PhotoEventPagerAdapter. setBannerData passes the groups to the
 * adapter, which builds one PagerItemInfo per group, reports the first one as exposed, and asks
 * the location and festival services for extra data, with replies sent to its main-looper handler.
 * Once both lbsFinished and festivalFinished are set, notifyReady marks every item ready and
 * refreshes the pager, so getItemPosition redraws those pages. Page views are borrowed from and
 * returned to PhotoViewCacheManager. An upload event whose path matches a photo of the last
 * clicked group removes that group. The visibilityMask of BannerStruct serves as the alpha for the
 * background and the pages.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.festival.BatchFestivalRspInfo;
import com.syteria.festival.FestivalReqItemInfo;
import com.syteria.festival.QZoneFestivalService;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.network.report.ClickReport;
import com.syteria.module.feedcomponent.ui.common.PagerAdapter;
import com.syteria.proxy.feedcomponent.ui.WrapContentViewPager;
import com.syteria.util.LocalPhotoDayStateManager;
import com.syteria.util.LocalPhotoRecommendUtil;
import com.syteria.util.PhotoUploadUtil;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;
import com.syteria.util.ViewUtils;
import com.syteria.widget.PhotoEventLinearLayout;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.QZoneTopGestureLayout;
import cooperation.qzone.model.GpsInfo4LocalImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

import mqq.app.MobileQQ;

import unnamed.CloseClickListener;
import unnamed.PageChangeListener;
import unnamed.BannerTouchListener;
import unnamed.ItemClickListener;
import unnamed.UploadMessageHandler;
import unnamed.AutoScrollTask;
import com.syteria.util.LocalPhotoRecommendUtil.LocalPhotoData;
import unnamed.RefreshTimerTask;

/**
 * A Banner with priority 5 and a 750 ms show delay. It counts as expired once more than 10 s have
 * passed since the last setShown call, because isExpired compares the clock against lastShownTime.
 */
public class LocalPhotoEventGuideBanner extends Banner {
    /**
     * The same literal is put as a true boolean extra on the upload intent, so the upload screen
     * can tell it was launched from this guide.
     */
    public static final String uploadGuideKey = "uploadphto.event.guide.key";
    private static final String TAG = "LocalPhotoEventGuideBanner";
    /**
     * 513 and 515 are the reply codes that requestLbs and requestFestival pass along with the
     * adapter's handler.
     */
    public static final int REQUEST_LBS = 513;
    public static final int REQUEST_EXTRA = 514;
    public static final int REQUEST_FESTIVAL = 515;
    /**
     * LocalMultiProcConfig keys; saveCloseTime uses the same literals to store the last close time
     * and the time until which the banner stays hidden.
     */
    public static final String lastClickCloseTimeKey = "photo_event_key_last_click_close_time";
    public static final String hideEndTimeKey = "photo_event_key_hide_end_time";
    /**
     * 86,400,000 ms is 24 h, 172,800,000 ms is 48 h and 604,800,000 ms is 7 days; saveCloseTime
     * uses these same values as literals.
     */
    private static final int ONE_DAY_MS = 86400000;
    private static final int TWO_DAYS_MS = 172800000;
    private static final int ONE_WEEK_MS = 604800000;
    /**
     * Pixel sizes are computed once when the class loads, so ITEM_WIDTH keeps the screen width
     * from that moment.
     */
    public static final int EDGE_MARGIN = ViewUtils.dpToPx(12.0F);
    public static final int PAGE_MARGIN = ViewUtils.dpToPx(4.0F);
    /**
     * Width of a page when there is more than one: screen width minus 12 dp minus 29 dp. For
     * example, a 1080 px screen where those margins come to 36 and 87 px gives 957 px.
     */
    public static final int ITEM_WIDTH = ViewUtils.getScreenWidth() - EDGE_MARGIN - ViewUtils.dpToPx(29.0F);
    public static final int ITEM_HEIGHT = ViewUtils.dpToPx(140.0F);
    public static final int CARD_WIDTH = ViewUtils.dpToPx(105.0F);
    /**
     * Root of the banner; it stays null until inflateBannerView or setBannerView supplies a
     * LinearLayout, and initViews does nothing without it.
     */
    public LinearLayout bannerLayout;
    private RelativeLayout contentLayout;
    private ImageView closeButton;
    private TextView tipText;
    private PhotoEventPagerAdapter pagerAdapter;
    private WrapContentViewPager viewPager;
    private Context context;
    /**
     * Built in a field initializer, so the pool exists before any view. It can only create layouts
     * once bannerStruct is set.
     */
    private PhotoViewCacheManager viewCacheManager = new PhotoViewCacheManager();
    private BannerStruct bannerStruct;
    /**
     * Set on every setShown call, whether showing or hiding, and read by isExpired.
     */
    private long lastShownTime;

    /**
     * Static accessors that give the listener and inner classes access to private state.
     */
    public static PhotoEventPagerAdapter getPagerAdapter(LocalPhotoEventGuideBanner banner) {
        return banner.pagerAdapter;
    }

    public static BannerStruct getBannerStruct(LocalPhotoEventGuideBanner banner) {
        return banner.bannerStruct;
    }

    /**
     * Routes a close time into saveCloseTime, which decides how long the banner stays hidden.
     */
    public static void setCloseTime(LocalPhotoEventGuideBanner banner, long showTime) {
        banner.saveCloseTime(showTime);
    }

    /**
     * Only stores the context. No view exists until inflateBannerView or setBannerView runs
     * initViews.
     */
    public LocalPhotoEventGuideBanner(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.context = context;
    }

    /**
     * Only a LinearLayout root is accepted. Any other view leaves initialized false, so setShown
     * does nothing and isShowing returns false.
     */
    public void setBannerView(View view) {
        if (view != null && view instanceof LinearLayout) {
            this.bannerLayout = (LinearLayout) view;
            this.initViews();
        }

    }

    @Override
    public void inflateBannerView(ViewStub stub) {
        // Inflating the stub replaces it in its parent with the banner layout. Views are wired
        // only when the inflated root is a LinearLayout.
        if (stub != null) {
            View view = stub.inflate();
            if (view instanceof LinearLayout) {
                this.bannerLayout = (LinearLayout) view;
                this.initViews();
            }
        }

    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        this.releaseViews();
    }

    private void initViews() {
        // Needs both the root and the context. initialized is set before the lookups, and the
        // casts assume each id resolves to the expected widget type.
        if (this.bannerLayout != null && this.context != null) {
            this.setContentDescription("LocalPhotoEventGuideBanner");
            this.initialized = true;
            this.contentLayout = (RelativeLayout) this.bannerLayout.findViewById(2131370508);
            this.closeButton = (ImageView) this.bannerLayout.findViewById(2131368349);
            this.tipText = (TextView) this.bannerLayout.findViewById(2131368250);
            // Sets the content padding in code: 11 dp left, 12 dp top, 10 dp bottom and none on
            // the right.
            this.contentLayout.setPadding(ViewUtils.dpToPx(11.0F), ViewUtils.dpToPx(12.0F), 0, ViewUtils.dpToPx(10.0F));
            ViewGroup.LayoutParams layoutParams = this.tipText.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams tipTextLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                tipTextLayoutParams.leftMargin = ViewUtils.dpToPx(4.0F);
                this.tipText.setLayoutParams(tipTextLayoutParams);
            }

            // The fixed tip says the photos come from the phone's local album and are visible only
            // to the user.
            this.tipText.setText("照片来自手机本地相册，仅对你可见");
            layoutParams = this.closeButton.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams closeButtonLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT, which pins the close button to the
                // right edge with an 11 dp margin.
                closeButtonLayoutParams.addRule(11);
                closeButtonLayoutParams.rightMargin = ViewUtils.dpToPx(11.0F);
                this.closeButton.setLayoutParams(closeButtonLayoutParams);
                this.closeButton.setPadding(ViewUtils.dpToPx(1.0F), ViewUtils.dpToPx(1.0F), ViewUtils.dpToPx(1.0F), ViewUtils.dpToPx(1.0F));
            }

            this.closeButton.setOnClickListener(new CloseClickListener(this));
            // The pager is created in code and appended after the XML children. Its
            // setCenterModeChildren reads this banner's adapter, so the adapter must be assigned
            // before that call, which setBannerData ensures by checking pagerAdapter first.
            this.viewPager = new PhotoEventViewPager(this.context);
            this.pagerAdapter = new PhotoEventPagerAdapter();
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setContentDescription("LocalPhotoEventGuideViewPager");
            // PAGE_MARGIN (4 dp) separates neighbouring pages. The page widths computed in the
            // adapter leave room for it and for EDGE_MARGIN.
            this.viewPager.setPageMargin(PAGE_MARGIN);
            LinearLayout.LayoutParams pagerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.bannerLayout.addView(this.viewPager, pagerLayoutParams);
            this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
            this.setOnTouchListener(new BannerTouchListener(this));
            // The banner starts hidden and only becomes visible through setShown(true).
            this.bannerLayout.setVisibility(GONE);
        }

    }

    @Override
    public void setShown(boolean show) {
        if (this.initialized) {
            this.lastShownTime = System.currentTimeMillis();
            if (!show) {
                this.bannerLayout.setVisibility(GONE);
            } else {
                this.hasPendingData = false;
                this.bannerLayout.setVisibility(VISIBLE);
            }
        }

    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public int getShowDelay() {
        return 750;
    }

    @Override
    public boolean isExpired() {
        return System.currentTimeMillis() - this.lastShownTime > 10000L;
    }

    @Override
    public void setBannerData(BannerStruct bannerData) {
        this.bannerStruct = bannerData;
        if (this.bannerStruct != null) {
            if (this.bannerStruct.visibilityMask < 0 || this.bannerStruct.visibilityMask > 255) {
                this.bannerStruct.visibilityMask = 255;
            }

            this.applyBackground();
            if (this.pagerAdapter != null) {
                this.pagerAdapter.updateData(this.bannerStruct.photoEventGroups, true);
                this.viewPager.setCenterModeChildren(true, true);
                this.pagerAdapter.requestLbs();
                this.pagerAdapter.requestFestival();
                this.pagerAdapter.registerEvents();
            }
        }

        // Set even when bannerData is null, so refreshDisplay always runs with pending data.
        this.hasPendingData = true;
        this.refreshDisplay();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1193:
                    this.applyAlpha(msg.arg1);
            }
        }

    }

    // Hides the banner for a week when it was closed again within two days, otherwise for a day.
    private void saveCloseTime(long showTime) {
        long lastClickTime = LocalMultiProcConfig.getLong("photo_event_key_last_click_close_time", 0L);
        LocalMultiProcConfig.putLong("photo_event_key_last_click_close_time", showTime);
        long delta = showTime - lastClickTime;
        if (lastClickTime == 0L || showTime < lastClickTime || delta > 172800000L) {
            showTime += 86400000L;
        } else if (delta > 0L && delta <= 172800000L) {
            showTime += 604800000L;
        }

        LocalMultiProcConfig.putLong("photo_event_key_hide_end_time", showTime);
    }

    @Override
    public boolean isShowing() {
        return initialized && this.bannerLayout.getVisibility() == VISIBLE;
    }

    @Override
    public void onHide() {
        this.releaseViews();
    }

    /**
     * After release the adapter has no items, no layouts and no timer. A later setBannerData
     * rebuilds them through updateData.
     */
    public void releaseViews() {
        if (this.pagerAdapter != null) {
            this.pagerAdapter.releaseAdapter();
        }

        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
        }

    }

    /**
     * Keeps the RGB of the color resource and replaces its alpha with visibilityMask. For example,
     * mask 128 on white gives 0x80FFFFFF. Callers reach this only with bannerStruct set.
     */
    private void applyBackground() {
        if (this.bannerLayout != null) {
            int color = this.getResources().getColor(2131297185);
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            color = Color.argb(this.bannerStruct.visibilityMask, red, green, blue);
            this.bannerLayout.setBackgroundColor(color);
        }
    }

    /**
     * Pushes the current mask to the pages through the adapter.
     */
    private void refreshAlpha() {
        if (this.pagerAdapter != null) {
            this.pagerAdapter.refreshItemAlpha();
        }
    }

    /**
     * Ignored until banner data exists. The mask is stored first so both the pages and the
     * background read the new value.
     */
    private void applyAlpha(int visibilityMask) {
        if (this.bannerStruct != null) {
            this.bannerStruct.visibilityMask = visibilityMask;
            this.refreshAlpha();
            this.applyBackground();
        }
    }

    /**
     * Per-page state: the group, up to maxPhotos picked photos, a rotation index, a one-time
     * exposure flag, and a ready flag that tells getItemPosition to redraw the page.
     */
    public static class PagerItemInfo {
        public LocalPhotoEventGroupCacheData groupData;
        public boolean exposed;
        /**
         * Set when location or festival data changes the item, or when both requests have
         * finished. It is cleared as soon as a page is bound or refreshed.
         */
        public boolean ready;
        public ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> photoList = new ArrayList();
        public int index;
        /**
         * Upper bound on photoList size, taken from PhotoUploadUtil.getGuidePhotoCount by the
         * adapter.
         */
        private int maxPhotos;

        /** The banner's position among the banners (its bannerIndex), carried by the first item. */
        public int bannerPosition;

        public void setBannerPosition(int bannerPosition) {
            this.bannerPosition = bannerPosition;
        }

        public PagerItemInfo(LocalPhotoEventGroupCacheData groupData, int maxPhotos) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.maxPhotos = maxPhotos;
            this.setGroupData(groupData);
        }

        /**
         * Walks the group's photos from the end backwards and keeps those that are non-null, not
         * uploaded and have an exposure count of zero or less, stopping at maxPhotos. With 10
         * photos, maxPhotos 4 and photos 9 and 7 uploaded, it picks 8, 6, 5, 4 in that order. A
         * null group or list leaves photoList empty.
         */
        public void setGroupData(LocalPhotoEventGroupCacheData groupData) {
            this.groupData = groupData;
            this.photoList.clear();
            if (this.groupData != null && this.groupData.mListLocalPhotoDatas != null) {
                int i = this.groupData.mListLocalPhotoDatas.size() - 1;

                for (int count = 0; i >= 0 && count < this.maxPhotos; --i) {
                    LocalPhotoRecommendUtil.LocalPhotoData localPhotoData = this.groupData.mListLocalPhotoDatas.get(i);
                    if (localPhotoData != null && !localPhotoData.mIsUpload && localPhotoData.mExposureTimes <= 0) {
                        this.photoList.add(localPhotoData);
                        ++count;
                    }
                }
            }

        }

        public void setReady(boolean ready) {
            this.ready = ready;
        }

        public boolean isReady() {
            return this.ready;
        }

        /**
         * Returns a new list on each call, skipping null entries and empty paths. It may be empty,
         * in which case the upload screen opens without preselected images.
         */
        public ArrayList<String> getFilePaths() {
            ArrayList<String> filePathList = new ArrayList();
            Iterator iterator = this.photoList.iterator();

            while (iterator.hasNext()) {
                LocalPhotoRecommendUtil.LocalPhotoData photoData = (LocalPhotoRecommendUtil.LocalPhotoData) iterator.next();
                if (photoData != null && !StringUtil.isEmpty(photoData.mFilePath)) {
                    filePathList.add(photoData.mFilePath);
                }
            }

            return filePathList;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Advances round-robin through photoList: with 3 photos, index 2 goes to 0. An empty list
         * also lands on 0. Without a group, 0 is returned and index is left unchanged.
         */
        public int nextIndex() {
            if (this.groupData != null) {
                ++this.index;
                if (this.index >= this.photoList.size()) {
                    this.index = 0;
                }

                return this.index;
            } else {
                return 0;
            }
        }

        /**
         * Runs at most once per item because exposed is set first. photoList never holds null
         * (setGroupData filters them), so the for-update clause can call addExposureTimes on every
         * photo. The group is then saved, the click is reported as "1" when bannerIndex is 3 and
         * "2" otherwise with the group's photo count, and the group's start date is recorded as an
         * exposed day.
         */
        public void reportExposure(int bannerIndex) {
            if (this.groupData != null && !this.exposed) {
                this.exposed = true;

                LocalPhotoRecommendUtil.LocalPhotoData photoData;
                for (Iterator iterator = this.photoList.iterator(); iterator.hasNext(); photoData.addExposureTimes()) {
                    photoData = (LocalPhotoRecommendUtil.LocalPhotoData) iterator.next();
                }

                this.groupData.save();
                ClickReport.report(80, 3, bannerIndex == 3 ? "1" : "2", true, new String[]{String.valueOf(this.groupData.mPhotoCnt)});
                LocalPhotoDayStateManager.getInstance().addExposureDayFromDynamic(Long.valueOf(this.groupData.mStartDate));
            }

        }

        /**
         * Gives a POI only to a photo that has GPS info, and returns whether it was applied. The
         * adapter relies on that return to decide whether a reply was consumed.
         */
        public boolean applyPoiInfo(LbsDataV2.PoiInfo poiInfo, int photoIndex) {
            if (poiInfo != null && this.photoList != null && photoIndex < this.photoList.size()) {
                LocalPhotoRecommendUtil.LocalPhotoData localPhotoData = this.photoList.get(photoIndex);
                if (localPhotoData != null && localPhotoData.mGpsInfoLocalImage != null) {
                    localPhotoData.mPoiInfo = poiInfo;
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * A pool of page layouts built on the application context. Because it is an inner class,
     * createLayout can check the banner's bannerStruct and returns null until data is set.
     */
    public class PhotoViewCacheManager {
        ConcurrentLinkedQueue<PhotoEventLinearLayout> cachedLayouts = new ConcurrentLinkedQueue();
        private Context context;

        public PhotoViewCacheManager() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.context = BaseApplication.getContext();
        }

        public PhotoEventLinearLayout createLayout() {
            if (this.context != null && LocalPhotoEventGuideBanner.getBannerStruct(LocalPhotoEventGuideBanner.this) != null) {
                PhotoEventLinearLayout layout = new PhotoEventLinearLayout(this.context);
                return layout;
            } else {
                return null;
            }
        }

        public PhotoEventLinearLayout obtainLayout() {
            // Reuses a pooled layout after reset when one is available, otherwise creates one.
            // Callers must handle null.
            PhotoEventLinearLayout layout = this.cachedLayouts.poll();
            if (layout == null) {
                layout = this.createLayout();
            } else {
                layout.reset();
            }

            return layout;
        }

        /**
         * The contains check keeps a layout from entering the pool twice. ConcurrentLinkedQueue
         * rejects null, so callers pass only non-null layouts.
         */
        public void recycleLayout(PhotoEventLinearLayout layout) {
            if (!this.cachedLayouts.contains(layout)) {
                this.cachedLayouts.add(layout);
            }

        }

        /**
         * Drops pooled layouts, so later pages are created fresh.
         */
        public void clearCache() {
            this.cachedLayouts.clear();
        }
    }

    /**
     * Pager adapter that keeps items and layouts index-aligned: after every rebuild, layouts has
     * one slot per item, null until createItem fills it. It also observes upload events to drop a
     * group whose photo was uploaded.
     */
    public class PhotoEventPagerAdapter extends PagerAdapter implements Observer {
        protected ArrayList<PhotoEventLinearLayout> layouts;
        /**
         * Current page index, written by setPosition or setCurrentIndex and read through the
         * static getters. resetState sets it back to 0.
         */
        private int position;
        private final ArrayList<LocalPhotoEventGuideBanner.PagerItemInfo> items = new ArrayList();
        /**
         * A fresh Timer is created on each start, because a cancelled java.util.Timer cannot
         * schedule again.
         */
        private Timer autoScrollTimer;
        private boolean autoScrolling;
        /**
         * Index of the page whose upload screen was last opened, or -1. onEvent reads it once and
         * then resets it to -1.
         */
        private int clickedPosition = -1;
        /**
         * Set when the POI or festival step is done, either on the spot when there is nothing to
         * ask or through the static setters. isReady needs both.
         */
        private boolean lbsFinished;
        private boolean festivalFinished;
        /**
         * Read from QzoneConfig with default 1; any non-zero value shows the scene point.
         */
        private boolean showScenePoint = true;
        private android.view.View.OnClickListener itemClickListener = new ItemClickListener(this);
        /**
         * Maximum photos per group, passed to every PagerItemInfo.
         */
        private int photoSize;
        /**
         * Bound to the main looper, so replies sent to it are handled on the UI thread.
         */
        private Handler handler;

        public static int getPosition(PhotoEventPagerAdapter adapter) {
            return adapter.position;
        }

        public static Handler getHandler(PhotoEventPagerAdapter adapter) {
            return adapter.handler;
        }

        public static void openUploadPage(PhotoEventPagerAdapter adapter, int itemIndex) {
            adapter.startUploadPage(itemIndex);
        }

        /**
         * Returns the value it was given, so a caller can set the flag and test it in one
         * expression.
         */
        public static boolean setLbsFinished(PhotoEventPagerAdapter adapter, boolean finished) {
            adapter.lbsFinished = finished;
            return finished;
        }

        public static boolean setFestivalFinished(PhotoEventPagerAdapter adapter, boolean finished) {
            adapter.festivalFinished = finished;
            return finished;
        }

        /**
         * Built in initViews while items is still empty, so rebuildLayouts produces an empty slot
         * list.
         */
        public PhotoEventPagerAdapter() {
            this.banner = LocalPhotoEventGuideBanner.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.photoSize = PhotoUploadUtil.getGuidePhotoCount();
            this.handler = new UploadMessageHandler(this, Looper.getMainLooper(), LocalPhotoEventGuideBanner.this);
            this.showScenePoint = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoGuideEventShowScenePoint", 1) != 0;
            this.rebuildLayouts();
        }

        /**
         * Resets paging and request state but leaves items, layouts and clickedPosition alone.
         */
        public void resetState() {
            this.position = 0;
            this.autoScrolling = false;
            this.lbsFinished = false;
            this.festivalFinished = false;
        }

        /**
         * Reads bannerStruct.bannerIndex, so it needs banner data to be set.
         */
        public void reportExposure(int position) {
            if (this.items != null && position < this.items.size()) {
                LocalPhotoEventGuideBanner.PagerItemInfo itemInfo = this.items.get(position);
                if (itemInfo != null) {
                    itemInfo.reportExposure(LocalPhotoEventGuideBanner.getBannerStruct(LocalPhotoEventGuideBanner.this).bannerIndex);
                }
            }

        }

        /**
         * Builds the upload intent with fixed extras. When the item has usable paths, it reports
         * the click with the path count and preselects those files. clickedPosition is recorded
         * last so onEvent can match the upload result to this page. itemIndex must be within
         * items.
         */
        private void startUploadPage(int itemIndex) {
            Intent i = IntentFactory.createUploadPhotoIntent(LocalPhotoEventGuideBanner.this.getContext(), 0, null, null, 18);
            i.putExtra("IsBack", true);
            i.putExtra("photoactivity_key_type", 7);
            i.putExtra("refer", "photoBanner");
            i.putExtra("uploadphto.event.guide.key", true);
            LocalPhotoEventGuideBanner.PagerItemInfo itemInfo = this.items.get(itemIndex);
            if (itemInfo != null) {
                ArrayList<String> filePaths = itemInfo.getFilePaths();
                if (filePaths != null && filePaths.size() > 0) {
                    ClickReport.report(80, 4, LocalPhotoEventGuideBanner.getBannerStruct(LocalPhotoEventGuideBanner.this).bannerIndex == 3 ? "1" : "2", true, new String[]{String.valueOf(filePaths.size())});
                    i.putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", filePaths);
                }
            }

            LocalPhotoEventGuideBanner.this.getContext().startActivity(i);
            this.clickedPosition = itemIndex;
        }

        @Override
        public int getCount() {
            return this.items != null ? this.items.size() : 0;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Any running timer is stopped first, so at most one runs. AutoScrollTask fires on the
         * Timer's background thread 2 s after the start and then every 2 s. With no items, no
         * timer is created.
         */
        public void startAutoScroll() {
            if (this.autoScrollTimer != null) {
                this.stopAutoScroll();
            }

            if (this.getCount() >= 1) {
                this.autoScrollTimer = new Timer();
                this.autoScrollTimer.schedule(new AutoScrollTask(this), 2000L, 2000L);
            }

        }

        public boolean isAutoScrolling() {
            return this.autoScrolling;
        }

        public void setAutoScrolling(boolean autoScrolling) {
            this.autoScrolling = autoScrolling;
        }

        public void stopAutoScroll() {
            if (this.autoScrollTimer != null) {
                this.autoScrollTimer.cancel();
                this.autoScrollTimer.purge();
                this.autoScrollTimer = null;
            }

        }

        /**
         * Creates one item per group, a null group included, which yields an empty photo list. The
         * first item is reported as exposed right away. Layout slots are rebuilt and the pager
         * notified only when force is set or the count changed: going from 3 groups to 3 groups
         * without force keeps the existing pages. The auto-scroll timer is always restarted.
         */
        public void updateData(ArrayList<LocalPhotoEventGroupCacheData> groups, boolean force) {
            int countBefore = this.getCount();
            this.items.clear();
            if (groups != null) {
                for (int i = 0; i < groups.size(); ++i) {
                    PagerItemInfo info = new PagerItemInfo(groups.get(i), this.photoSize);
                    this.items.add(info);
                }

                if (this.items.size() > 0) {
                    this.items.get(0).reportExposure(LocalPhotoEventGuideBanner.getBannerStruct(LocalPhotoEventGuideBanner.this).bannerIndex);
                }
            }

            this.resetState();
            if (force || countBefore != this.getCount()) {
                this.rebuildLayouts();
                this.notifyDataSetChanged();
            }

            this.startAutoScroll();
        }

        /**
         * Used after a group is removed. Both finished flags are set true so isReady holds and
         * pages are refreshed in the ready state without new requests.
         */
        private void resetAndRelayout() {
            this.resetState();
            this.rebuildLayouts();
            this.lbsFinished = true;
            this.festivalFinished = true;
            if (LocalPhotoEventGuideBanner.this.viewPager != null) {
                LocalPhotoEventGuideBanner.this.viewPager.setCenterModeChildren(true, true);
            }

            this.notifyDataSetChanged();
        }

        /**
         * Replaces the slot list with nulls sized to the current count. Views already attached to
         * the pager are not removed here; createItem fills the slots again.
         */
        private void rebuildLayouts() {
            this.layouts = new ArrayList();

            for (int i = 0; i < this.getCount(); ++i) {
                this.layouts.add((PhotoEventLinearLayout) null);
            }

        }

        /**
         * Returns null for an out-of-range index or an empty slot.
         */
        public PhotoEventLinearLayout getLayout(int i) {
            return this.layouts != null && i < this.layouts.size() && i >= 0 ? (this.layouts.get(i) != null ? this.layouts.get(i) : null) : null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            int position = -2;
            if (this.layouts.contains(object)) {
                position = -1;
            }

            if (position != -2 && object instanceof PhotoEventLinearLayout) {
                PhotoEventLinearLayout layout = (PhotoEventLinearLayout) object;
                if (layout.getPosition() < this.items.size()) {
                    LocalPhotoEventGuideBanner.PagerItemInfo info = this.items.get(layout.getPosition());
                    if (info != null && info.isReady()) {
                        info.setReady(false);
                        int w = this.getItemWidth(layout.getPosition());
                        if (layout.getPosition() == 0) {
                            if (this.getCount() == 1) {
                                layout.setPadding(LocalPhotoEventGuideBanner.EDGE_MARGIN, 0, LocalPhotoEventGuideBanner.EDGE_MARGIN, 0);
                                w -= LocalPhotoEventGuideBanner.EDGE_MARGIN * 2;
                            } else {
                                layout.setPadding(LocalPhotoEventGuideBanner.EDGE_MARGIN, 0, 0, 0);
                                w -= LocalPhotoEventGuideBanner.EDGE_MARGIN;
                            }
                        } else if (layout.getPosition() > 0 && layout.getPosition() == this.getCount() - 1) {
                            layout.setPadding(0, 0, LocalPhotoEventGuideBanner.EDGE_MARGIN, 0);
                            w -= LocalPhotoEventGuideBanner.EDGE_MARGIN;
                        } else {
                            layout.setPadding(0, 0, 0, 0);
                        }

                        layout.refresh(this.isReady(), w, this.showScenePoint);
                        layout.requestLayout();
                    }
                }
            }

            return position;
        }

        @Override
        public Object createItem(ViewGroup container, int position) {
            PhotoEventLinearLayout layout = this.layouts.get(position);
            if (layout == null) {
                layout = LocalPhotoEventGuideBanner.this.viewCacheManager.obtainLayout();
                if (layout != null) {
                    ViewParent parent = layout.getParent();
                    if (parent != null && parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(layout);
                    }

                    container.addView(layout);
                    this.layouts.set(position, layout);
                    layout.setOnClickListener(this.itemClickListener);
                    if (!layout.isAlphaInited() && LocalPhotoEventGuideBanner.getBannerStruct(LocalPhotoEventGuideBanner.this) != null) {
                        layout.initAlpha(LocalPhotoEventGuideBanner.getBannerStruct(LocalPhotoEventGuideBanner.this).visibilityMask);
                    }
                }
            }

            if (layout != null) {
                LocalPhotoEventGuideBanner.PagerItemInfo info = this.items.get(position);
                if (info != null) {
                    info.setReady(false);
                    info.setIndex(0);
                    layout.setData(info, position);
                    int w = this.getItemWidth(position);
                    // A single page is padded on both sides, the first of several only on the
                    // left, the last only on the right, and middle pages not at all. The drawing
                    // width loses the same amount, e.g. 1080 - 72 = 1008 px for a single page.
                    if (position == 0) {
                        if (this.getCount() == 1) {
                            layout.setPadding(LocalPhotoEventGuideBanner.EDGE_MARGIN, 0, LocalPhotoEventGuideBanner.EDGE_MARGIN, 0);
                            w -= LocalPhotoEventGuideBanner.EDGE_MARGIN * 2;
                        } else {
                            layout.setPadding(LocalPhotoEventGuideBanner.EDGE_MARGIN, 0, 0, 0);
                            w -= LocalPhotoEventGuideBanner.EDGE_MARGIN;
                        }
                    } else if (position > 0 && position == this.getCount() - 1) {
                        layout.setPadding(0, 0, LocalPhotoEventGuideBanner.EDGE_MARGIN, 0);
                        w -= LocalPhotoEventGuideBanner.EDGE_MARGIN;
                    } else {
                        layout.setPadding(0, 0, 0, 0);
                    }

                    layout.refresh(this.isReady(), w, this.showScenePoint);
                }
            }

            // Returns null when the pool could not create a layout because the banner has no data.
            return layout;
        }

        @Override
        public void removeItem(ViewGroup container, int position, Object view) {
            PhotoEventLinearLayout layout = (PhotoEventLinearLayout) view;
            if (layout != null) {
                if (LocalPhotoEventGuideBanner.this.viewCacheManager != null) {
                    LocalPhotoEventGuideBanner.this.viewCacheManager.recycleLayout(layout);
                }

                container.removeView(layout);
            }

            if (position < this.layouts.size()) {
                this.layouts.set(position, (PhotoEventLinearLayout) null);
            }

        }

        /**
         * Runs only when layouts, items and the pool all exist. It leaves both lists empty, so the
         * adapter has no pages until new data arrives, and it does not notify the pager.
         */
        public void releaseAdapter() {
            if (this.layouts != null && this.items != null && LocalPhotoEventGuideBanner.this.viewCacheManager != null) {
                this.resetState();
                this.items.clear();
                this.layouts.clear();
                LocalPhotoEventGuideBanner.this.viewCacheManager.clearCache();
                this.stopAutoScroll();
                this.unregisterEvents();
            }

        }

        /**
         * With more than one item, each page is ITEM_WIDTH, and the first and last get one extra
         * EDGE_MARGIN for their outer padding. With 957 and 36 px, the ends are 993 px and middle
         * pages 957 px; a single item spans the screen.
         */
        public int getItemWidth(int position) {
            int w;
            if (this.items != null && this.items.size() > 1) {
                w = LocalPhotoEventGuideBanner.ITEM_WIDTH;
                if (position == 0 || position == this.items.size() - 1) {
                    w += LocalPhotoEventGuideBanner.EDGE_MARGIN;
                }
            } else {
                w = ViewUtils.getScreenWidth();
            }

            return w;
        }

        @Override
        public float getPageWidth(int position) {
            return (float) this.getItemWidth(position) / (float) ViewUtils.getScreenWidth();
        }

        /**
         * Collects up to two GPS entries per item, from the first and the last picked photo, in
         * item order. Items with photos a0..a2 and b0 give [a0, a2, b0] when all have GPS.
         * applyPoiInfo consumes the replies in this same order.
         */
        public ArrayList<GpsInfo4LocalImage> getGpsInfoList() {
            ArrayList<GpsInfo4LocalImage> gpsInfoList = new ArrayList();
            if (this.items != null) {
                for (int i = 0; this.items != null && i < this.items.size(); ++i) {
                    LocalPhotoEventGuideBanner.PagerItemInfo info = this.items.get(i);
                    if (info != null && info.photoList != null) {
                        int count = info.photoList.size();
                        int lastIndex = count - 1;
                        if (lastIndex >= 0) {
                            LocalPhotoRecommendUtil.LocalPhotoData photoData = info.photoList.get(0);
                            if (photoData != null && photoData.mGpsInfoLocalImage != null) {
                                gpsInfoList.add(photoData.mGpsInfoLocalImage);
                            }

                            if (lastIndex > 0) {
                                photoData = info.photoList.get(lastIndex);
                                if (photoData != null && photoData.mGpsInfoLocalImage != null) {
                                    gpsInfoList.add(photoData.mGpsInfoLocalImage);
                                }
                            }
                        }
                    }
                }
            }

            return gpsInfoList;
        }

        /**
         * One request per item that has a group, keyed by the group's start date and in item
         * order, matching how applyFestivalInfo pairs the replies.
         */
        public ArrayList<FestivalReqItemInfo> getFestivalReqList() {
            ArrayList<FestivalReqItemInfo> reqInfoList = new ArrayList();
            if (this.items != null) {
                for (int i = 0; this.items != null && i < this.items.size(); ++i) {
                    LocalPhotoEventGuideBanner.PagerItemInfo info = this.items.get(i);
                    if (info != null && info.groupData != null) {
                        FestivalReqItemInfo reqInfo = new FestivalReqItemInfo(info.groupData.mStartDate);
                        reqInfoList.add(reqInfo);
                    }
                }
            }

            return reqInfoList;
        }

        /**
         * Returns null past the end; a negative position is not guarded.
         */
        public LocalPhotoEventGuideBanner.PagerItemInfo getItemInfo(int position) {
            return this.items != null && position < this.items.size() ? this.items.get(position) : null;
        }

        /**
         * Matches on the position stored in the layout, not on the slot index.
         */
        public PhotoEventLinearLayout getLayoutForPosition(int position) {
            if (this.layouts != null) {
                Iterator iterator = this.layouts.iterator();

                while (iterator.hasNext()) {
                    PhotoEventLinearLayout layout = (PhotoEventLinearLayout) iterator.next();
                    if (layout != null && layout.getPosition() == position) {
                        return layout;
                    }
                }
            }

            return null;
        }

        /**
         * Records the first group's start date as an exposed day.
         */
        public void recordFirstDay() {
            if (this.items != null && this.items.size() > 0) {
                LocalPhotoEventGuideBanner.PagerItemInfo itemInfo = this.items.get(0);
                if (itemInfo != null && itemInfo.groupData != null) {
                    LocalPhotoDayStateManager.getInstance().addExposureDayFromDynamic(Long.valueOf(itemInfo.groupData.mStartDate));
                }
            }

        }

        /**
         * Reads the mask from bannerStruct and does nothing before data is set.
         */
        public void refreshItemAlpha() {
            if (this.layouts != null && LocalPhotoEventGuideBanner.getBannerStruct(LocalPhotoEventGuideBanner.this) != null) {
                Iterator iterator = this.layouts.iterator();

                while (iterator.hasNext()) {
                    PhotoEventLinearLayout layout = (PhotoEventLinearLayout) iterator.next();
                    if (layout != null) {
                        // Every attached layout is updated.
                        layout.updateAlpha(LocalPhotoEventGuideBanner.getBannerStruct(LocalPhotoEventGuideBanner.this).visibilityMask);
                    }
                }
            }

        }

        /**
         * Walks the items in the order getGpsInfoList used, applying the next reply to the first
         * photo and then to the last. A reply is consumed only when the photo has GPS, which
         * matches the entries skipped when the list was built. Items [a(3 photos), b(1)] take
         * replies 0, 1 and 2 as a0, a2, b0; a one-photo item takes one. Each item that got a POI
         * is marked ready.
         */
        public void applyPoiInfo(ArrayList<LbsDataV2.PoiInfo> poiInfoList) {
            if (poiInfoList != null && this.items != null) {
                int index = 0;
                int firstIndex;
                int lastIndex;
                LocalPhotoEventGuideBanner.PagerItemInfo info;
                for (firstIndex = 0; firstIndex < this.items.size() && index < poiInfoList.size(); ++firstIndex) {
                    info = this.items.get(firstIndex);
                    if (info != null && info.photoList != null) {
                        int count = info.photoList.size();
                        lastIndex = count - 1;
                        if (info.applyPoiInfo(poiInfoList.get(index), 0)) {
                            ++index;
                            info.setReady(true);
                        }

                        // Returns as soon as the replies run out, so a shorter reply list leaves
                        // the later items untouched.
                        if (index >= poiInfoList.size()) {
                            return;
                        }

                        if (lastIndex > 0 && info.applyPoiInfo(poiInfoList.get(index), lastIndex)) {
                            ++index;
                            info.setReady(true);
                        }
                    }
                }
            }

        }

        /**
         * Pairs the i-th item with the i-th reply: i and index advance together, index in the loop
         * header and i at the end of the body. An item is marked ready only when
         * updateGroupFestival reports a change.
         */
        public void applyFestivalInfo(ArrayList<BatchFestivalRspInfo> festivalInfoList) {
            if (festivalInfoList != null && this.items != null) {
                int index = 0;

                for (int i = 0; i < this.items.size() && index < festivalInfoList.size(); ++index) {
                    LocalPhotoEventGuideBanner.PagerItemInfo itemInfo = this.items.get(i);
                    if (itemInfo != null) {
                        BatchFestivalRspInfo festivalInfo = festivalInfoList.get(index);
                        if (festivalInfo != null && itemInfo.groupData.updateGroupFestival(festivalInfo)) {
                            itemInfo.setReady(true);
                        }
                    }

                    ++i;
                }
            }

        }

        /**
         * With no GPS entries there is nothing to ask, so the LBS step counts as finished at once
         * and the pager may refresh if the festival step is also done.
         */
        public void requestLbs() {
            ArrayList<GpsInfo4LocalImage> datas = this.getGpsInfoList();
            if (datas != null && datas.size() > 0) {
                QZoneLbsService.getInstance().requestPoiInfo(this.handler, 513, datas, 100115);
            } else {
                this.lbsFinished = true;
                this.notifyReady();
            }

        }

        /**
         * Same as requestLbs for festivals: an empty request list finishes the step immediately.
         */
        public void requestFestival() {
            ArrayList<FestivalReqItemInfo> reqItemList = this.getFestivalReqList();
            if (reqItemList != null && reqItemList.size() > 0) {
                QZoneFestivalService.getInstance().requestBatchFestival(this.handler, 515, reqItemList);
            } else {
                this.festivalFinished = true;
                this.notifyReady();
            }

        }

        /**
         * Marks every item ready so the next notifyDataSetChanged redraws every held page.
         */
        private void markItemsReady() {
            if (this.items != null) {
                for (int i = 0; i < this.items.size(); ++i) {
                    LocalPhotoEventGuideBanner.PagerItemInfo info = this.items.get(i);
                    if (info != null) {
                        info.setReady(true);
                    }
                }
            }

        }

        /**
         * Removing the last group recycles the whole banner. Otherwise the group that moved into
         * the freed position is reported as exposed (once only, per PagerItemInfo), and the pages
         * are rebuilt with both finished flags set.
         */
        private void removeItem(int position) {
            if (position > -1 && position < this.items.size()) {
                this.items.remove(position);
                if (this.getCount() < 1) {
                    LocalPhotoEventGuideBanner.this.onRecycle();
                } else {
                    if (position < this.items.size() && this.items.get(position) != null) {
                        this.items.get(position).reportExposure(LocalPhotoEventGuideBanner.getBannerStruct(LocalPhotoEventGuideBanner.this).bannerIndex);
                    }

                    this.resetAndRelayout();
                }
            }

        }

        public boolean isReady() {
            return this.festivalFinished && this.lbsFinished;
        }

        /**
         * Refreshes only once both steps are done. getPagerAdapter returns the banner's adapter,
         * which is this one for the adapter that initViews built.
         */
        public void notifyReady() {
            if (this.isReady()) {
                this.markItemsReady();
                if (LocalPhotoEventGuideBanner.getPagerAdapter(LocalPhotoEventGuideBanner.this) != null) {
                    LocalPhotoEventGuideBanner.getPagerAdapter(LocalPhotoEventGuideBanner.this).notifyDataSetChanged();
                }
            }

        }

        /**
         * Listens for what = 1 from the "PHOTOUPLOADACTION" source; unregisterEvents removes this
         * observer for all sources.
         */
        public void registerEvents() {
            EventCenter.getInstance().addObserver(this, "PHOTOUPLOADACTION", new int[]{1});
        }

        public void unregisterEvents() {
            EventCenter.getInstance().removeObserver(this);
        }

        @Override
        public void onEvent(Event event) {
            Object[] result = ((Object[]) event.params);
            if ("PHOTOUPLOADACTION".equals(event.source.getName())) {
                switch (event.what) {
                    case 1:
                        // Acts only while the banner is visible and a click is recorded within
                        // range. Each string in params is normalized and compared with the
                        // normalized paths of the clicked group; the first match removes that
                        // group and stops the scan. Errors inside the scan are logged and do not
                        // propagate.
                        if (LocalPhotoEventGuideBanner.this.isShowing() && this.clickedPosition > -1 && this.items != null && this.clickedPosition < this.items.size()) {
                            LocalPhotoEventGuideBanner.PagerItemInfo itemInfo = this.items.get(this.clickedPosition);

                            try {
                                boolean found = false;
                                Object[] values = result;
                                int length = result.length;

                                for (int i = 0; i < length; ++i) {
                                    Object obj = values[i];
                                    if (obj instanceof String) {
                                        String resultPath = StringUtil.normalizePath((String) obj);
                                        if (itemInfo.photoList != null) {
                                            Iterator iterator = itemInfo.photoList.iterator();

                                            while (iterator.hasNext()) {
                                                LocalPhotoRecommendUtil.LocalPhotoData photoData = (LocalPhotoRecommendUtil.LocalPhotoData) iterator.next();
                                                if (photoData != null && StringUtil.normalizePath(photoData.mFilePath).equals(resultPath)) {
                                                    found = true;
                                                    break;
                                                }
                                            }

                                            if (found) {
                                                this.removeItem(this.clickedPosition);
                                                break;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                QZLog.e("LocalPhotoEventGuideBanner", e.toString());
                            }
                        }

                        // Reset for every what = 1 event from this source, matched or not, so one
                        // upload result is consumed per click.
                        this.clickedPosition = -1;
                }
            }

        }

        @Override
        public void onEventIgnored(Event event) {
        }

        /**
         * Banner whose bannerStruct, viewPager and pool these methods use. The first constructor
         * sets it to the enclosing instance.
         */
        final LocalPhotoEventGuideBanner banner;

        public static int getCurrentIndex(LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter) {
            return adapter.position;
        }

        public static Handler getResultHandler(LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter) {
            return adapter.handler;
        }

        /**
         * Opens the upload screen for the given page through openUploadPage.
         */
        public static void handleItemClick(LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter, int index) {
            adapter.openUploadPage(index);
        }

        public static boolean setLbsLoaded(LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter, boolean loaded) {
            adapter.lbsFinished = loaded;
            return loaded;
        }

        public static boolean setFestivalLoaded(LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter, boolean loaded) {
            adapter.festivalFinished = loaded;
            return loaded;
        }

        /**
         * Ties the adapter to the given banner, and uses that banner's context for the handler and
         * later for intents.
         */
        public PhotoEventPagerAdapter(LocalPhotoEventGuideBanner banner) {
            this.banner = banner;
            // Class verification hack: only references another class
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.photoSize = PhotoUploadUtil.getGuidePhotoCount();
            this.handler = new UploadMessageHandler(this, Looper.getMainLooper(), banner);
            this.showScenePoint = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoGuideEventShowScenePoint", 1) != 0;
            // Gives layouts its slots up front, so it is never null before setData.
            rebuildPageViews();
        }

        /**
         * Copies the banner's bannerIndex onto item i. It is skipped when i is past the end or the
         * item is null.
         */
        public void applyBannerMode(int i) {
            LocalPhotoEventGuideBanner.PagerItemInfo item;
            if (this.items != null && i < this.items.size() && (item = getItemInfo(i)) != null) {
                item.setBannerPosition(LocalPhotoEventGuideBanner.getBannerStruct(this.banner).bannerIndex);
            }
        }

        /**
         * Builds the same upload intent as startUploadPage, but takes the context and bannerStruct
         * from the banner field.
         */
        private void openUploadPage(int index) {
            Intent intent = IntentFactory.createUploadPhotoIntent(this.banner.getContext(), 0, null, null, 18);
            intent.putExtra("IsBack", true);
            intent.putExtra("photoactivity_key_type", 7);
            intent.putExtra("refer", "photoBanner");
            intent.putExtra("uploadphto.event.guide.key", true);
            LocalPhotoEventGuideBanner.PagerItemInfo item = this.items.get(index);
            if (item != null) {
                ArrayList<String> paths = item.getFilePaths();
                if (paths != null && paths.size() > 0) {
                    ClickReport.report(80, 4, LocalPhotoEventGuideBanner.getBannerStruct(this.banner).bannerIndex == 3 ? "1" : "2", true,
                            new String[]{String.valueOf(paths.size())});
                    intent.putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", paths);
                }
            }
            this.banner.getContext().startActivity(intent);
            this.clickedPosition = index;
        }

        public void setCurrentIndex(int index) {
            this.position = index;
        }

        /**
         * Same restart rules as startAutoScroll, but it schedules RefreshTimerTask on the same
         * timer field, so starting either replaces the other.
         */
        public void startTimer() {
            if (this.autoScrollTimer != null) {
                stopTimer();
            }
            if (getCount() >= 1) {
                this.autoScrollTimer = new Timer();
                this.autoScrollTimer.schedule(new RefreshTimerTask(this), 2000L, 2000L);
            }
        }

        /**
         * Shares the autoScrolling field with isAutoScrolling and setAutoScrolling.
         */
        public boolean isNeedsRefresh() {
            return this.autoScrolling;
        }

        public void setNeedsRefresh(boolean needsRefresh) {
            this.autoScrolling = needsRefresh;
        }

        public void stopTimer() {
            if (this.autoScrollTimer != null) {
                this.autoScrollTimer.cancel();
                this.autoScrollTimer.purge();
                this.autoScrollTimer = null;
            }
        }

        /**
         * Same flow as updateData, except the first item gets the banner's bannerIndex instead of
         * an exposure report. Each list entry must be a LocalPhotoEventGroupCacheData, or the cast
         * throws.
         */
        public void setData(ArrayList list, boolean z) {
            int count = getCount();
            this.items.clear();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    LocalPhotoEventGuideBanner.PagerItemInfo item = new LocalPhotoEventGuideBanner.PagerItemInfo((LocalPhotoEventGroupCacheData) list.get(i), this.photoSize);
                    this.items.add(item);
                }
                if (this.items.size() > 0) {
                    getItemInfo(0).setBannerPosition(LocalPhotoEventGuideBanner.getBannerStruct(this.banner).bannerIndex);
                }
            }
            resetState();
            if (z || count != getCount()) {
                rebuildPageViews();
                notifyDataSetChanged();
            }
            startTimer();
        }

        /**
         * Same as resetAndRelayout, with the flags set in the other order; both end up true.
         */
        private void resetAndReload() {
            resetState();
            rebuildPageViews();
            this.festivalFinished = true;
            this.lbsFinished = true;
            if (this.banner.viewPager != null) {
                this.banner.viewPager.setCenterModeChildren(true, true);
            }
            notifyDataSetChanged();
        }

        private void rebuildPageViews() {
            this.layouts = new ArrayList();
            int count = getCount();
            for (int i = 0; i < count; i++) {
                this.layouts.add(null);
            }
        }

        /**
         * Null for out-of-range indexes and empty slots.
         */
        public PhotoEventLinearLayout getPageView(int index) {
            if (this.layouts == null || index >= this.layouts.size() || index < 0 || this.layouts.get(index) == null) {
                return null;
            }
            return this.layouts.get(index);
        }

        /**
         * Same teardown as releaseAdapter, using the banner field's pool.
         */
        public void release() {
            if (this.layouts != null && this.items != null && this.banner.viewCacheManager != null) {
                resetState();
                this.items.clear();
                this.layouts.clear();
                this.banner.viewCacheManager.clearCache();
                stopTimer();
                unregisterEvents();
            }
        }

        /**
         * Gives the same widths as getItemWidth: with two or more items, index 0 and the last
         * index each add one EDGE_MARGIN; otherwise the full screen width.
         */
        public int computeItemWidth(int index) {
            int width;
            if (this.items == null || this.items.size() <= 1) {
                return ViewUtils.getScreenWidth();
            }
            int width2 = LocalPhotoEventGuideBanner.ITEM_WIDTH;
            if (index == 0) {
                width2 += LocalPhotoEventGuideBanner.EDGE_MARGIN;
            }
            if (index == this.items.size() - 1) {
                width = width2 + LocalPhotoEventGuideBanner.EDGE_MARGIN;
            } else {
                width = width2;
            }
            return width;
        }

        /**
         * Builds the same first-and-last GPS list as getGpsInfoList, in the same order.
         */
        public ArrayList collectGpsImages() {
            ArrayList gpsImages = new ArrayList();
            if (this.items != null) {
                for (int i = 0; i < this.items.size(); i++) {
                    LocalPhotoEventGuideBanner.PagerItemInfo item = getItemInfo(i);
                    if (!(item == null || item.photoList == null)) {
                        int size = item.photoList.size() - 1;
                        if (size >= 0) {
                            LocalPhotoRecommendUtil.LocalPhotoData data = item.photoList.get(0);
                            if (!(data == null || data.mGpsInfoLocalImage == null)) {
                                gpsImages.add(data.mGpsInfoLocalImage);
                            }
                            if (size > 0) {
                                LocalPhotoRecommendUtil.LocalPhotoData data2 = item.photoList.get(size);
                                if (!(data2 == null || data2.mGpsInfoLocalImage == null)) {
                                    gpsImages.add(data2.mGpsInfoLocalImage);
                                }
                            }
                        }
                    }
                }
            }
            return gpsImages;
        }

        /**
         * One festival request per item with a group, in item order.
         */
        public ArrayList buildFestivalRequests() {
            ArrayList arrayList = new ArrayList();
            if (this.items != null) {
                for (int i = 0; i < this.items.size(); i++) {
                    LocalPhotoEventGuideBanner.PagerItemInfo item = getItemInfo(i);
                    if (!(item == null || item.groupData == null)) {
                        arrayList.add(new FestivalReqItemInfo(item.groupData.mStartDate));
                    }
                }
            }
            return arrayList;
        }

        /**
         * Searches by the layout's stored position, like getLayoutForPosition.
         */
        public PhotoEventLinearLayout findPageView(int index) {
            if (this.layouts != null) {
                Iterator iter = this.layouts.iterator();
                while (true) {
                    if (!iter.hasNext()) {
                        break;
                    }
                    PhotoEventLinearLayout view = (PhotoEventLinearLayout) iter.next();
                    if (view != null && view.getPosition() == index) {
                        return view;
                    }
                }
            }
            return null;
        }

        /**
         * Same as recordFirstDay: records the first group's start date as an exposed day.
         */
        public void updateDayState() {
            if (this.items != null && this.items.size() > 0) {
                LocalPhotoEventGuideBanner.PagerItemInfo item = getItemInfo(0);
                if (item != null && item.groupData != null) {
                    LocalPhotoDayStateManager.getInstance().addExposureDayFromDynamic(Long.valueOf(item.groupData.mStartDate));
                }
            }
        }

        /**
         * The do-while skips null slots and stops at the first non-null layout, so only that one
         * layout gets the new mask before the method ends, unlike refreshItemAlpha, which updates
         * them all.
         */
        public void applyAlphaToPages() {
            PhotoEventLinearLayout view;
            if (this.layouts != null && LocalPhotoEventGuideBanner.getBannerStruct(this.banner) != null) {
                Iterator iter = this.layouts.iterator();
                do {
                    if (!iter.hasNext()) {
                        return;
                    }
                    view = (PhotoEventLinearLayout) iter.next();
                } while (view == null);
                view.updateAlpha(LocalPhotoEventGuideBanner.getBannerStruct(this.banner).visibilityMask);
            }
        }

        /**
         * Same consumption order as applyPoiInfo: first photo, then last, with a reply used only
         * when it applies. It breaks out when the replies run out instead of returning.
         */
        public void bindPoiInfo(ArrayList poiList) {
            if (poiList != null && this.items != null) {
                int poiIndex = 0;
                for (int i = 0; i < this.items.size() && poiIndex < poiList.size(); i++) {
                    LocalPhotoEventGuideBanner.PagerItemInfo item = getItemInfo(i);
                    if (!(item == null || item.photoList == null)) {
                        int last = item.photoList.size() - 1;
                        if (item.applyPoiInfo((LbsDataV2.PoiInfo) poiList.get(poiIndex), 0)) {
                            poiIndex++;
                            item.setReady(true);
                        }
                        if (poiIndex >= poiList.size()) {
                            break;
                        }
                        if (last > 0 && item.applyPoiInfo((LbsDataV2.PoiInfo) poiList.get(poiIndex), last)) {
                            item.setReady(true);
                            poiIndex++;
                        }
                    }
                }
            }
        }

        /**
         * Pairs items and replies by position, as applyFestivalInfo does. An item is marked ready
         * only when its group reports a festival change.
         */
        public void bindFestivalInfo(ArrayList festivalList) {
            BatchFestivalRspInfo rspInfo;
            if (festivalList != null && this.items != null) {
                int i = 0;
                int k = 0;
                while (i < this.items.size() && k < festivalList.size()) {
                    LocalPhotoEventGuideBanner.PagerItemInfo item = getItemInfo(i);
                    if (!(item == null || (rspInfo = (BatchFestivalRspInfo) festivalList.get(k)) == null || !item.groupData.updateGroupFestival(rspInfo))) {
                        item.setReady(true);
                    }
                    i++;
                    k++;
                }
            }
        }

        /**
         * Marks every item ready, like markItemsReady.
         */
        private void markAllChanged() {
            if (this.items != null) {
                for (int i = 0; i < this.items.size(); i++) {
                    LocalPhotoEventGuideBanner.PagerItemInfo itemInfo = getItemInfo(i);
                    if (itemInfo != null) {
                        itemInfo.setReady(true);
                    }
                }
            }
        }

        public boolean isAllLoaded() {
            return this.festivalFinished && this.lbsFinished;
        }

        /**
         * Refreshes the banner's adapter only after both the LBS and festival steps are done.
         */
        public void notifyIfLoaded() {
            if (isAllLoaded()) {
                markAllChanged();
                if (LocalPhotoEventGuideBanner.getPagerAdapter(this.banner) != null) {
                    LocalPhotoEventGuideBanner.getPagerAdapter(this.banner).notifyDataSetChanged();
                }
            }
        }

        public void onEventCleared(Event event) {
        }
    }

    /**
     * Pager for the banner's pages; as an inner class it reads the banner's adapter when
     * centering.
     */
    public class PhotoEventViewPager extends WrapContentViewPager {
        public PhotoEventViewPager(Context context) {
            super(context);
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        public PhotoEventViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                QZoneTopGestureLayout.setBackEnabled(false);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                QZoneTopGestureLayout.setBackEnabled(true);
            }

            return super.dispatchTouchEvent(motionEvent);
        }

        @Override
        public void setCenterModeChildren(boolean childMode, boolean centerChildren) {
            this.childMode = childMode;
            this.centerChildren = centerChildren;
            if (this.centerChildren) {
                if (LocalPhotoEventGuideBanner.getPagerAdapter(LocalPhotoEventGuideBanner.this).getCount() > 1) {
                    float skippedWidth = (1.0F - (this.adapter.getPageWidth(0) - (float) LocalPhotoEventGuideBanner.EDGE_MARGIN / (float) ViewUtils.getScreenWidth())) / 2.0F;
                    this.centerOffset = skippedWidth;
                } else {
                    this.centerOffset = 0.0F;
                }
            }

        }
    }
}
