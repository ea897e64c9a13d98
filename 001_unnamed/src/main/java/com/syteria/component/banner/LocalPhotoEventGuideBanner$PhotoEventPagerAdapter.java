package com.syteria.component.banner;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.festival.BatchFestivalRspInfo;
import com.syteria.festival.FestivalReqItemInfo;
import com.syteria.festival.QZoneFestivalService;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.ui.PagerAdapter;
import com.syteria.util.LocalPhotoDayStateManager;
import com.syteria.util.LocalPhotoRecommendUtil$LocalPhotoData;
import com.syteria.util.PhotoUploadUtil;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;
import com.syteria.util.ViewUtils;
import com.syteria.widget.PhotoEventLinearLayout;

import common.config.service.QzoneConfig;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

import mqq.app.MobileQQ;

import unnamed.PagerItemClickListener;
import unnamed.RefreshTimerTask;
import unnamed.ResultHandler;

/**
 * Pager adapter holding one item per photo group. pagerItems and pageViews are kept index-aligned:
 * pageViews has one slot per item, which is null until instantiateItem fills it. The adapter also
 * gathers location and festival data for the items and drops a group once its photos are uploaded.
 */
public class LocalPhotoEventGuideBanner$PhotoEventPagerAdapter extends PagerAdapter implements Observer {
    protected ArrayList pageViews;
    final LocalPhotoEventGuideBanner banner;
    private final ArrayList pagerItems;
    private boolean lbsLoaded;
    private boolean festivalLoaded;
    private boolean needsRefresh;
    private Timer refreshTimer;
    private int currentIndex;
    /**
     * Index of the page the user last opened for upload. -1 means none.
     */
    private int clickedIndex = -1;
    private boolean showScenePoint = true;
    private View.OnClickListener itemClickListener = new PagerItemClickListener(this);
    private int maxSelectCount = PhotoUploadUtil.getMaxSelectCount();
    private Handler resultHandler;

    public static int getCurrentIndex(LocalPhotoEventGuideBanner$PhotoEventPagerAdapter adapter) {
        return adapter.currentIndex;
    }

    public static Handler getResultHandler(LocalPhotoEventGuideBanner$PhotoEventPagerAdapter adapter) {
        return adapter.resultHandler;
    }

    public static void handleItemClick(LocalPhotoEventGuideBanner$PhotoEventPagerAdapter adapter, int index) {
        adapter.openUploadPage(index);
    }

    public static boolean setLbsLoaded(LocalPhotoEventGuideBanner$PhotoEventPagerAdapter adapter, boolean loaded) {
        adapter.lbsLoaded = loaded;
        return loaded;
    }

    public static boolean setFestivalLoaded(LocalPhotoEventGuideBanner$PhotoEventPagerAdapter adapter, boolean loaded) {
        adapter.festivalLoaded = loaded;
        return loaded;
    }

    public LocalPhotoEventGuideBanner$PhotoEventPagerAdapter(LocalPhotoEventGuideBanner banner) {
        this.banner = banner;
        // Class verification hack: only references another class
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
        this.pagerItems = new ArrayList();
        this.resultHandler = new ResultHandler(this, Looper.getMainLooper(), banner);
        this.showScenePoint = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoGuideEventShowScenePoint", 1) != 0;
        // Gives pageViews its slots up front, so it is never null before setData.
        rebuildPageViews();
    }

    public void resetState() {
        this.currentIndex = 0;
        this.needsRefresh = false;
        this.lbsLoaded = false;
        this.festivalLoaded = false;
    }

    public void applyBannerMode(int i) {
        LocalPhotoEventGuideBanner$PagerItemInfo item;
        if (this.pagerItems != null && i < this.pagerItems.size() && (item = getItemInfo(i)) != null) {
            item.setBannerPosition(LocalPhotoEventGuideBanner.getBannerData(this.banner).position);
        }
    }

    /**
     * Opens the upload page preselected with the item's chosen photos and remembers the index. A
     * later upload event is then matched against that item.
     */
    private void openUploadPage(int index) {
        Intent intent = IntentFactory.createUploadIntent(this.banner.getContext(), 0, null, null, 18);
        intent.putExtra("IsBack", true);
        intent.putExtra("photoactivity_key_type", 7);
        intent.putExtra("refer", "photoBanner");
        intent.putExtra(LocalPhotoEventGuideBanner.KEY_UPLOAD_EVENT_GUIDE, true);
        LocalPhotoEventGuideBanner$PagerItemInfo item = (LocalPhotoEventGuideBanner$PagerItemInfo) this.pagerItems.get(index);
        if (item != null) {
            ArrayList<String> paths = item.getSelectedPaths();
            if (paths != null && paths.size() > 0) {
                // The report value is "1" when the banner position is 3 and "2" otherwise. The
                // photo count goes along as an extra field.
                ClickReport.report(80, 4, LocalPhotoEventGuideBanner.getBannerData(this.banner).position == 3 ? "1" : "2", true,
                        new String[]{String.valueOf(paths.size())});
                intent.putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", paths);
            }
        }
        this.banner.getContext().startActivity(intent);
        this.clickedIndex = index;
    }

    @Override
    public int getCount() {
        if (this.pagerItems != null) {
            return this.pagerItems.size();
        }
        return 0;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * Restarts the repeating task, first after 2 s and then every 2 s. With no pages, no timer
     * runs. The task runs on the Timer's own thread, not the main thread.
     */
    public void startTimer() {
        if (this.refreshTimer != null) {
            stopTimer();
        }
        if (getCount() >= 1) {
            this.refreshTimer = new Timer();
            this.refreshTimer.schedule(new RefreshTimerTask(this), 2000L, 2000L);
        }
    }

    public boolean isNeedsRefresh() {
        return this.needsRefresh;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public void stopTimer() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer.purge();
            this.refreshTimer = null;
        }
    }

    /**
     * Replaces all items. Load flags are reset, so pages render as not loaded until both the
     * location and festival lookups finish. Page slots are rebuilt only when forced or when the
     * item count changed.
     */
    public void setData(ArrayList list, boolean z) {
        int count = getCount();
        this.pagerItems.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                LocalPhotoEventGuideBanner$PagerItemInfo item = new LocalPhotoEventGuideBanner$PagerItemInfo((LocalPhotoEventGroupCacheData) list.get(i), this.maxSelectCount);
                this.pagerItems.add(item);
            }
            if (this.pagerItems.size() > 0) {
                // The first item carries the banner position.
                getItemInfo(0).setBannerPosition(LocalPhotoEventGuideBanner.getBannerData(this.banner).position);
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
     * Used after an item is removed. The remaining items keep their bound data, so both lookups
     * are treated as already done.
     */
    private void resetAndReload() {
        resetState();
        rebuildPageViews();
        this.festivalLoaded = true;
        this.lbsLoaded = true;
        if (this.banner.viewPager != null) {
            this.banner.viewPager.setCenterModeChildren(true, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Fresh null slots, one per item. Views attached under the old list are not tracked by it.
     */
    private void rebuildPageViews() {
        this.pageViews = new ArrayList();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            this.pageViews.add(null);
        }
    }

    public PhotoEventLinearLayout getPageView(int index) {
        if (this.pageViews == null || index >= this.pageViews.size() || index < 0 || this.pageViews.get(index) == null) {
            return null;
        }
        return (PhotoEventLinearLayout) this.pageViews.get(index);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Objects no longer in pageViews return -2. Views still held return -1 and are refreshed
        // in place if their item was marked changed.
        int position = -2;
        if (this.pageViews.contains(object)) {
            position = -1;
        }
        if (!(position == -2 || !(object instanceof PhotoEventLinearLayout) || ((PhotoEventLinearLayout) object).getPosition() >= this.pagerItems.size())) {
            PhotoEventLinearLayout view = (PhotoEventLinearLayout) object;
            LocalPhotoEventGuideBanner$PagerItemInfo item = getItemInfo(view.getPosition());
            if (item != null && item.isChanged()) {
                item.setChanged(false);
                int computeItemWidth = computeItemWidth(view.getPosition());
                // Edge padding mirrors instantiateItem: the first page gets left padding, the last
                // gets right padding, and a single page gets both. The content width shrinks by
                // the same amount.
                if (view.getPosition() == 0) {
                    if (getCount() == 1) {
                        view.setPadding(LocalPhotoEventGuideBanner.PAGE_PADDING, 0, LocalPhotoEventGuideBanner.PAGE_PADDING, 0);
                        computeItemWidth -= LocalPhotoEventGuideBanner.PAGE_PADDING * 2;
                    } else {
                        view.setPadding(LocalPhotoEventGuideBanner.PAGE_PADDING, 0, 0, 0);
                        computeItemWidth -= LocalPhotoEventGuideBanner.PAGE_PADDING;
                    }
                } else if (view.getPosition() <= 0 || view.getPosition() != getCount() - 1) {
                    view.setPadding(0, 0, 0, 0);
                } else {
                    view.setPadding(0, 0, LocalPhotoEventGuideBanner.PAGE_PADDING, 0);
                    computeItemWidth -= LocalPhotoEventGuideBanner.PAGE_PADDING;
                }
                view.refreshContent(isAllLoaded(), computeItemWidth, this.showScenePoint);
                view.requestLayout();
            }
        }
        return position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoEventLinearLayout view = (PhotoEventLinearLayout) this.pageViews.get(position);
        // An empty slot takes a cached view. It is detached from any previous parent first,
        // because a view can have only one parent.
        if (view == null && (view = this.banner.viewCacheManager.obtainView()) != null) {
            ViewParent vp = view.getParent();
            if (vp != null && vp instanceof ViewGroup) {
                ((ViewGroup) vp).removeView(view);
            }
            container.addView(view);
            this.pageViews.set(position, view);
            view.setOnClickListener(this.itemClickListener);
            if (!view.isAlphaInited() && LocalPhotoEventGuideBanner.getBannerData(this.banner) != null) {
                view.initAlpha(LocalPhotoEventGuideBanner.getBannerData(this.banner).visibilityMask);
            }
        }
        if (view != null) {
            LocalPhotoEventGuideBanner$PagerItemInfo item = (LocalPhotoEventGuideBanner$PagerItemInfo) this.pagerItems.get(position);
            if (item != null) {
                item.setChanged(false);
                // Binding here always starts the item from display index 0 and clears its changed
                // flag.
                item.setDisplayIndex(0);
                view.setData(item, position);
                int width = computeItemWidth(position);
                if (position == 0) {
                    if (getCount() == 1) {
                        view.setPadding(LocalPhotoEventGuideBanner.PAGE_PADDING, 0, LocalPhotoEventGuideBanner.PAGE_PADDING, 0);
                        width -= LocalPhotoEventGuideBanner.PAGE_PADDING * 2;
                    } else {
                        view.setPadding(LocalPhotoEventGuideBanner.PAGE_PADDING, 0, 0, 0);
                        width -= LocalPhotoEventGuideBanner.PAGE_PADDING;
                    }
                } else if (position <= 0 || position != getCount() - 1) {
                    view.setPadding(0, 0, 0, 0);
                } else {
                    view.setPadding(0, 0, LocalPhotoEventGuideBanner.PAGE_PADDING, 0);
                    width -= LocalPhotoEventGuideBanner.PAGE_PADDING;
                }
                view.refreshContent(isAllLoaded(), width, this.showScenePoint);
            }
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view goes back to the cache before leaving the container. Clearing its slot makes
        // the next instantiateItem obtain a view again.
        PhotoEventLinearLayout view = (PhotoEventLinearLayout) object;
        if (view != null) {
            if (this.banner.viewCacheManager != null) {
                this.banner.viewCacheManager.recycleView(view);
            }
            container.removeView(view);
        }
        if (position < this.pageViews.size()) {
            this.pageViews.set(position, null);
        }
    }

    /**
     * Runs only when the view cache exists. It stops the timer and event callbacks so nothing
     * refers to cleared items.
     */
    public void release() {
        if (this.pageViews != null && this.pagerItems != null && this.banner.viewCacheManager != null) {
            resetState();
            this.pagerItems.clear();
            this.pageViews.clear();
            this.banner.viewCacheManager.clearCache();
            stopTimer();
            unregisterEvents();
        }
    }

    /**
     * A single item (or none) takes the full screen width. Otherwise the first and last pages are
     * wider by PAGE_PADDING. For example, with 957 px pages and 36 px padding across 3 items, the
     * widths are 993, 957 and 993.
     */
    public int computeItemWidth(int index) {
        int width;
        if (this.pagerItems == null || this.pagerItems.size() <= 1) {
            return ViewUtils.getScreenWidth();
        }
        int width2 = LocalPhotoEventGuideBanner.PAGE_WIDTH;
        if (index == 0) {
            width2 += LocalPhotoEventGuideBanner.PAGE_PADDING;
        }
        if (index == this.pagerItems.size() - 1) {
            width = width2 + LocalPhotoEventGuideBanner.PAGE_PADDING;
        } else {
            width = width2;
        }
        return width;
    }

    @Override
    public float getPageWidth(int position) {
        // Fraction of the screen width. For example, 993 / 1080 ≈ 0.919.
        return ((float) computeItemWidth(position)) / ViewUtils.getScreenWidth();
    }

    /**
     * Collects the first photo's GPS image and, when there are two or more photos, the last one's,
     * item by item. bindPoiInfo consumes results in the same order.
     */
    public ArrayList collectGpsImages() {
        ArrayList gpsImages = new ArrayList();
        if (this.pagerItems != null) {
            for (int i = 0; i < this.pagerItems.size(); i++) {
                LocalPhotoEventGuideBanner$PagerItemInfo item = getItemInfo(i);
                if (!(item == null || item.photoList == null)) {
                    int size = item.photoList.size() - 1;
                    if (size >= 0) {
                        LocalPhotoRecommendUtil$LocalPhotoData data = (LocalPhotoRecommendUtil$LocalPhotoData) item.photoList.get(0);
                        if (!(data == null || data.mGpsInfoLocalImage == null)) {
                            gpsImages.add(data.mGpsInfoLocalImage);
                        }
                        if (size > 0) {
                            LocalPhotoRecommendUtil$LocalPhotoData data2 = (LocalPhotoRecommendUtil$LocalPhotoData) item.photoList.get(size);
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

    public ArrayList buildFestivalRequests() {
        ArrayList arrayList = new ArrayList();
        if (this.pagerItems != null) {
            for (int i = 0; i < this.pagerItems.size(); i++) {
                LocalPhotoEventGuideBanner$PagerItemInfo item = getItemInfo(i);
                if (!(item == null || item.groupData == null)) {
                    // One request per item that has group data, keyed by the group start date.
                    arrayList.add(new FestivalReqItemInfo(item.groupData.mStartDate));
                }
            }
        }
        return arrayList;
    }

    public LocalPhotoEventGuideBanner$PagerItemInfo getItemInfo(int index) {
        if (this.pagerItems == null || index >= this.pagerItems.size()) {
            return null;
        }
        return (LocalPhotoEventGuideBanner$PagerItemInfo) this.pagerItems.get(index);
    }

    public PhotoEventLinearLayout findPageView(int index) {
        if (this.pageViews != null) {
            Iterator iter = this.pageViews.iterator();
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

    public void updateDayState() {
        if (this.pagerItems != null && this.pagerItems.size() > 0) {
            LocalPhotoEventGuideBanner$PagerItemInfo item = getItemInfo(0);
            if (item != null && item.groupData != null) {
                LocalPhotoDayStateManager.getInstance().markDayShown(Long.valueOf(item.groupData.mStartDate));
            }
        }
    }

    public void applyAlphaToPages() {
        PhotoEventLinearLayout view;
        if (this.pageViews != null && LocalPhotoEventGuideBanner.getBannerData(this.banner) != null) {
            Iterator iter = this.pageViews.iterator();
            do {
                if (!iter.hasNext()) {
                    return;
                }
                view = (PhotoEventLinearLayout) iter.next();
            } while (view == null);
            view.updateAlpha(LocalPhotoEventGuideBanner.getBannerData(this.banner).visibilityMask);
        }
    }

    public void bindPoiInfo(ArrayList poiList) {
        if (poiList != null && this.pagerItems != null) {
            int poiIndex = 0;
            // POI results are matched by position: for each item, first-photo then last-photo, in
            // the order collectGpsImages produced. poiIndex advances only when a bind succeeds.
            for (int i = 0; i < this.pagerItems.size() && poiIndex < poiList.size(); i++) {
                LocalPhotoEventGuideBanner$PagerItemInfo item = getItemInfo(i);
                if (!(item == null || item.photoList == null)) {
                    int last = item.photoList.size() - 1;
                    if (item.bindPoi((LbsDataV2.PoiInfo) poiList.get(poiIndex), 0)) {
                        poiIndex++;
                        item.setChanged(true);
                    }
                    if (poiIndex >= poiList.size()) {
                        break;
                    }
                    if (last > 0 && item.bindPoi((LbsDataV2.PoiInfo) poiList.get(poiIndex), last)) {
                        item.setChanged(true);
                        poiIndex++;
                    }
                }
            }
        }
    }

    public void bindFestivalInfo(ArrayList festivalList) {
        BatchFestivalRspInfo rspInfo;
        if (festivalList != null && this.pagerItems != null) {
            int i = 0;
            int k = 0;
            // Responses are paired with items by position, item i with response i.
            while (i < this.pagerItems.size() && k < festivalList.size()) {
                LocalPhotoEventGuideBanner$PagerItemInfo item = getItemInfo(i);
                if (!(item == null || (rspInfo = (BatchFestivalRspInfo) festivalList.get(k)) == null || !item.groupData.updateGroupFestival(rspInfo))) {
                    item.setChanged(true);
                }
                i++;
                k++;
            }
        }
    }

    public void requestLbs() {
        ArrayList images = collectGpsImages();
        // With no geotagged photo, the location step counts as done at once. Otherwise isAllLoaded
        // could only become true through the handler callback.
        if (images == null || images.size() <= 0) {
            this.lbsLoaded = true;
            notifyIfLoaded();
            return;
        }
        QZoneLbsService.getInstance().requestPoiInfo(this.resultHandler, 513, images, 100115);
    }

    public void requestFestival() {
        ArrayList requestList = buildFestivalRequests();
        if (requestList == null || requestList.size() <= 0) {
            this.festivalLoaded = true;
            notifyIfLoaded();
            return;
        }
        QZoneFestivalService.getInstance().requestFestivals(this.resultHandler, 515, requestList);
    }

    private void markAllChanged() {
        if (this.pagerItems != null) {
            for (int i = 0; i < this.pagerItems.size(); i++) {
                LocalPhotoEventGuideBanner$PagerItemInfo itemInfo = getItemInfo(i);
                if (itemInfo != null) {
                    itemInfo.setChanged(true);
                }
            }
        }
    }

    /**
     * Removing the last item destroys the whole banner. Otherwise the item now at that index
     * inherits the banner position, and everything reloads.
     */
    private void removeItem(int index) {
        if (index > -1 && index < this.pagerItems.size()) {
            this.pagerItems.remove(index);
            if (getCount() < 1) {
                this.banner.onDestroy();
                return;
            }
            if (index < this.pagerItems.size() && this.pagerItems.get(index) != null) {
                getItemInfo(index).setBannerPosition(LocalPhotoEventGuideBanner.getBannerData(this.banner).position);
            }
            resetAndReload();
        }
    }

    public boolean isAllLoaded() {
        return this.festivalLoaded && this.lbsLoaded;
    }

    public void notifyIfLoaded() {
        // Pages refresh only after both lookups finish. Marking every item changed makes
        // getItemPosition redraw each held view.
        if (isAllLoaded()) {
            markAllChanged();
            if (LocalPhotoEventGuideBanner.getPagerAdapter(this.banner) != null) {
                LocalPhotoEventGuideBanner.getPagerAdapter(this.banner).notifyDataSetChanged();
            }
        }
    }

    public void registerEvents() {
        EventCenter.getInstance().addObserver(this, "PHOTOUPLOADACTION", new int[]{1});
    }

    public void unregisterEvents() {
        EventCenter.getInstance().removeObserver(this);
    }

    @Override
    public void onEvent(Event event) {
        Object[] datas = (Object[]) event.params;
        if ("PHOTOUPLOADACTION".equals(event.source.getName())) {
            switch (event.what) {
                case 1:
                    // Only an upload event that arrives while the banner is visible, after the
                    // user opened an item, is considered. clickedIndex is cleared afterwards in
                    // every case.
                    if (this.banner.isVisibleNow() && this.clickedIndex > -1 && this.pagerItems != null && this.pagerItems.size() > 0) {
                        LocalPhotoEventGuideBanner$PagerItemInfo item = (LocalPhotoEventGuideBanner$PagerItemInfo) this.pagerItems.get(this.clickedIndex);
                        try {
                            boolean contain = false;
                            for (int i = 0; i < datas.length; i++) {
                                Object uploaded = datas[i];
                                if (uploaded instanceof String) {
                                    String fixedPath = StringUtil.fixPath((String) uploaded);
                                    if (item.photoList != null) {
                                        for (LocalPhotoRecommendUtil$LocalPhotoData data : (ArrayList<LocalPhotoRecommendUtil$LocalPhotoData>) item.photoList) {
                                            // Both paths are normalized with fixPath before
                                            // comparing.
                                            if (data != null && StringUtil.fixPath(data.mFilePath).equals(fixedPath)) {
                                                contain = true;
                                                break;
                                            }
                                        }
                                        if (contain) {
                                            removeItem(this.clickedIndex);
                                            // Stops after the first match, because removal shifts
                                            // indices and reloads the pager.
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            QZLog.error("LocalPhotoEventGuideBanner", e.toString());
                        }
                    }
                    this.clickedIndex = -1;
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onEventCleared(Event event) {
    }
}
