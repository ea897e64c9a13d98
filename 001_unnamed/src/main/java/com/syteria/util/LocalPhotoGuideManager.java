/*
 * Finds recent local photo groups worth suggesting and hands them to a listener, optionally after
 * filling in festival names from a server request. checkLocalPhotoEvents is the entry point:
 * inside the configured evening window, and once more than checkIntervalHours have passed, it
 * rescans; otherwise it reuses the in-memory eventGroups. Both paths run on the shared
 * Normal_HandlerThread, filter groups with isValidGroup, and end in notifyListener, which also
 * clears the isChecking flag set at the start. When festival info is still missing for some group,
 * the result is delivered from a main-looper Handler after applyFestivalNames has matched server
 * entries back to groups by position. The static POI and festival helpers build batched requests
 * and apply replies in the same group order.
 */
package com.syteria.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.festival.BatchFestivalRspInfo;
import com.syteria.festival.FestivalReqItemInfo;
import com.syteria.festival.QZoneFestivalService;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.model.GpsInfo4LocalImage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import mqq.app.MobileQQ;

/**
 * 用于管理相册准备好的事件 主要功能 1.对相册照片进行分组，判断出指定范围内的一些事件（比如说，最近一周的，最近N天）2.管理分组信息
 * 
 */
public class LocalPhotoGuideManager {

    /**
     * Created lazily by getInstance; the configuration below is read only once, in that
     * constructor.
     */
    private static LocalPhotoGuideManager instance;

    public static LocalPhotoGuideManager getInstance() {
        if (instance == null)
            instance = new LocalPhotoGuideManager();
        return instance;
    }

    private LocalPhotoGuideManager() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Starts empty; the first scan fills it with one group, and nothing in this class replaces
        // it once it is non-empty.
        eventGroups = new ArrayList<LocalPhotoEventGroupCacheData>();
        // Fixed, not read from config: a rescan needs more than one hour since the last one.
        checkIntervalHours = 1;
        photoLimit = 1000;
        groupIntervalHour = QzoneConfig.getInstance()
                .getConfig("PhotoUpload",
                        "secondary_album_photo_group_interval_hour", 3);
        startHour = QzoneConfig.getInstance()
                .getConfig("PhotoUpload",
                        "PhotoGuideEventStartHour", 4);
        // showStartHour and showEndHour bound a half-open hour range, 19 up to but not including
        // 22 by default, in which a rescan may happen.
        showStartHour = QzoneConfig.getInstance()
                .getConfig("PhotoUpload",
                        "secondary_album_photo_show_start_hour", 19);
        showEndHour = QzoneConfig.getInstance()
                .getConfig("PhotoUpload",
                        "secondary_album_photo_show_end_hour", 22);
        // Threshold used by isValidGroup; defaults to 10 photos per group.
        minPhotoCount = QzoneConfig.getInstance()
                .getConfig("PhotoUpload",
                        "secondary_album_photo_min_photo_cnt_per_group", 10);
        // Days of history passed to getLatestGroup and to
        // LocalPhotoUploadRecordManager.loadRecords; default 28.
        maxCheckDays = QzoneConfig.getInstance().getConfig(
                "PhotoUpload",
                "secondary_album_photo_check_max_days", 28);
        uploadTaskLimit = PhotoUploadUtil.getUploadTaskLimit();
        // Only a config value of exactly 1 enables checks; any other value makes every check
        // report an empty result.
        enabled = QzoneConfig.getInstance().getConfig("PhotoUpload",
                "secondary_album_photo_enbale", 1) == 1;
    }

    private LocalPhotoEventGroupCacheData.DataManager obtainDataManager() {

        return LocalPhotoEventGroupCacheData.getDataCacheMgr();
    }

    /**
     * 检查本地照片是否可以分组
     * 
     * @param listener
     * @param needFestival 是否需要要取节日信息
     */
    public void checkLocalPhotoEvents(CheckLocalPhotoEventListener listener,
            boolean needFestival) {

        // Time and hour are taken once, so the window test and the interval test use the same
        // instant.
        long lastCheckTime = getLastCheckTime();

        long currentTime = System.currentTimeMillis();

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(currentTime);

        int currentHour = nowCalendar.get(Calendar.HOUR_OF_DAY);

        // While a check is running, or when disabled, the listener gets an empty list at once on
        // the calling thread, so onCheckFinished reports false.
        if (isChecking || !enabled) {
            
            ArrayList<LocalPhotoEventGroupCacheData> retList = new ArrayList<LocalPhotoEventGroupCacheData>();
            if (listener != null) {
                notifyListener(retList, listener);
            }
            return;
        }

        // Cleared in notifyListener when the check completes, whether or not a listener is given.
        isChecking = true;
        
        // Upload records for the last maxCheckDays days are loaded synchronously on the calling
        // thread before either path starts.
        LocalPhotoUploadRecordManager.getInstance().loadRecords(maxCheckDays);
        // Example with defaults: at 20:30 with the last scan at 19:00, hour 20 lies in the window
        // and 90 minutes exceed one hour, so a rescan runs; at 22:05, or at 20:30 after a scan at
        // 20:00, cached groups are loaded instead. A stored time of 0 always passes the interval
        // test.
        if (currentHour >= showStartHour && currentHour < showEndHour
                && currentTime - lastCheckTime > checkIntervalHours * ONE_HOUR_MILLIS) {
            // The time is stored before the asynchronous scan starts, so a second call within the
            // hour takes the cached path.
            setLastCheckTime(currentTime);
            scanNewPhotoGroups(listener, needFestival);
        } else {
            loadEventGroups(listener, needFestival);
        }

    }

    /**
     * Runs on Normal_HandlerThread; the listener is then called from that thread, or from the main
     * thread when festival names must be fetched first.
     */
    private void scanNewPhotoGroups(final CheckLocalPhotoEventListener listener,
            final boolean needFestival) {
        QzoneHandlerThreadFactory.getHandlerThread(
                "Normal_HandlerThread").post(new Runnable() {

            @Override
            public void run() {
                // 在相册从未扫描过的情况下，自动扫描一个分组
                if (eventGroups.size() == 0) {
                    //获取最近400张照片的分组
                    LocalPhotoRecommendUtil.LocalPhotoGroup g = LocalPhotoRecommendUtil
                            .getLatestGroup(BaseApplication.getContext(), 10,
                                    maxScanSize, maxCheckDays, maxPhotoCount);
                    ArrayList<LocalPhotoRecommendUtil.LocalPhotoGroup> tmpList = new ArrayList<LocalPhotoRecommendUtil.LocalPhotoGroup>();
                    tmpList.add(g);
                    // toEventGroup maps a null group to null, so this one-element list may hold
                    // null; isValidGroup rejects that entry during filtering.
                    eventGroups = toEventGroups(tmpList);
                }

                final ArrayList<LocalPhotoEventGroupCacheData> validEvents = filterValidGroups(eventGroups);

                try {
                    // allFestivalNameFetched returns true when some group still lacks festival
                    // info, which is the case that triggers a request.
                    if (needFestival && allFestivalNameFetched(validEvents)) {
                        // 拉取节日信息
                        Handler handler = new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                applyFestivalNames(msg, validEvents);
                                notifyListener(validEvents, listener);
                            }
                        };
                        // hashCode() here is the enclosing Runnable's own hash, passed as the
                        // request id.
                        requestFestivalNames(handler, hashCode(), validEvents);
                    } else {
                        notifyListener(validEvents, listener);
                    }

                } catch (Exception e) {
                    QZLog.w(TAG, "check festival error");
                }
            }

        });
    }

    /**
     * 加载分组信息
     * 
     * @param listener
     * @param needFestival 是否需要取节日信息
     */
    public void loadEventGroups(final CheckLocalPhotoEventListener listener,
            final boolean needFestival) {

        // With cached groups it filters and delivers them the same way scanNewPhotoGroups does,
        // but without scanning; with none it posts a task that calls scanNewPhotoGroups, which
        // posts its own task to the same thread.
        if (eventGroups != null && eventGroups.size() > 0) {
            QzoneHandlerThreadFactory.getHandlerThread(
                    "Normal_HandlerThread").post(
                    new Runnable() {
                        @Override
                        public void run() {
                            final ArrayList<LocalPhotoEventGroupCacheData> validEvents = filterValidGroups(eventGroups);

                            if (needFestival && allFestivalNameFetched(validEvents)) {
                                Handler handler = new Handler(
                                        Looper.getMainLooper()) {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        applyFestivalNames(msg,
                                                validEvents);
                                        notifyListener(validEvents,
                                                listener);
                                    }
                                };
                                requestFestivalNames(handler, hashCode(),
                                        validEvents);
                            } else {
                                notifyListener(validEvents, listener);
                            }
                        }
                    });
        } else {
            QzoneHandlerThreadFactory.getHandlerThread(
                    "Normal_HandlerThread").post(
                    new Runnable() {

                        @Override
                        public void run() {
                            // 没有缓存的分组时重新扫描
                            scanNewPhotoGroups(listener, needFestival);
                        }
                    });
        }

    }

    /**
     * 以缓存的分组信息通知监听对象
     * 
     * @param listener
     */
    public void notifyCachedGroups(CheckLocalPhotoEventListener listener) {
        // Delivers eventGroups unfiltered and leaves the stored check time alone; it still clears
        // isChecking through notifyListener.
        notifyListener(eventGroups, listener);
    }

    /**
     * 通知监听对象
     * 
     * @param groups
     * @param listener
     */
    protected void notifyListener(
            ArrayList<LocalPhotoEventGroupCacheData> groups,
            CheckLocalPhotoEventListener listener) {
        // Cleared before the listener runs, so a listener may start a new check from inside
        // onCheckFinished.
        isChecking = false;
        if (listener != null) {
            // success reflects the given list, and the listener receives those same groups.
            listener.onCheckFinished(groups.size() > 0, groups);
        }
    }

    /**
     * 将照片分组转换为事件
     * 
     * @param groups
     * @return
     */
    public ArrayList<LocalPhotoEventGroupCacheData> toEventGroups(
            ArrayList<LocalPhotoRecommendUtil.LocalPhotoGroup> groups) {
        // Keeps one entry per input group in the same order; null inputs become null entries.
        ArrayList<LocalPhotoEventGroupCacheData> retList = new ArrayList<LocalPhotoEventGroupCacheData>();

        for (int i = 0; i < groups.size(); i++) {
            retList.add(toEventGroup(groups.get(i)));
        }

        return retList;
    }

    protected LocalPhotoEventGroupCacheData toEventGroup(
            LocalPhotoRecommendUtil.LocalPhotoGroup group) {

        if (group == null)
            return null;

        // The data manager supplies the cache entry for this group through getOrCreateGroupData.
        LocalPhotoEventGroupCacheData.DataManager dataMgr = obtainDataManager();
        LocalPhotoEventGroupCacheData retGroup = dataMgr
                .getOrCreateGroupData(group);

        return retGroup;
    }

    /**
     * 过滤掉不满足要求的分组
     * 
     * @return
     */
    public ArrayList<LocalPhotoEventGroupCacheData> filterValidGroups(
            ArrayList<LocalPhotoEventGroupCacheData> groups) {
        // A null list gives an empty result; kept groups stay in their input order.
        ArrayList<LocalPhotoEventGroupCacheData> retgroups = new ArrayList<LocalPhotoEventGroupCacheData>();

        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                LocalPhotoEventGroupCacheData g = groups.get(i);
                if (isValidGroup(g)) {
                    retgroups.add(g);
                }
            }
        }

        return retgroups;
    }
    
    /**
     * Writes the groups' current state (closed, exposed, uploaded photos) back to the group cache,
     * one row per group key. Runs on the caller's (background) thread.
     */
    public static void updateRecommendUploadCache(ArrayList<LocalPhotoEventGroupCacheData> groups) {
        if (groups == null)
            return;
        LocalPhotoEventGroupCacheData.DataManager dataMgr = LocalPhotoEventGroupCacheData.getDataCacheMgr();
        for (int i = 0; i < groups.size(); i++) {
            LocalPhotoEventGroupCacheData g = groups.get(i);
            // Null entries are skipped rather than saved.
            if (g != null)
                dataMgr.save(g);
        }
    }

    /**
     * Returns the live field, not a copy, so callers see later changes and their own changes reach
     * later checks.
     */
    public ArrayList<LocalPhotoEventGroupCacheData> getEventGroups() {
        return eventGroups;
    }
    
    /**
     * Runs getLatestGroup on the calling thread and leaves eventGroups untouched; the result
     * always has exactly one element, which is null if getLatestGroup returns null.
     */
    public ArrayList<LocalPhotoEventGroupCacheData> loadRecentGroups() {
        ArrayList<LocalPhotoEventGroupCacheData> retgroups = new ArrayList<LocalPhotoEventGroupCacheData>();
        //获取最近400张照片的分组
        LocalPhotoRecommendUtil.LocalPhotoGroup g = 
                LocalPhotoRecommendUtil.getLatestGroup(
                        BaseApplication.getContext(), 10, maxScanSize,
                        maxCheckDays, maxPhotoCount);

        LocalPhotoEventGroupCacheData group = toEventGroup(g);

        retgroups.add(group);
        return retgroups;
    }

    private static final String TAG = "LocalPhotoGuideManager";
    /**
     * 
     * 本地照片是否符合分组条件
     * 
     * @param group
     * @return
     */
    protected boolean isValidGroup(LocalPhotoEventGroupCacheData group) {
        // Example with the default minimum of 10: 12 photos, 12 unuploaded and no closes is valid;
        // 12 photos with 11 unuploaded, 9 photos, or any close is rejected.
        if (group == null || group.mPhotoCnt < minPhotoCount)
            return false;

        if (group.mUnUploadPhotos < group.mPhotoCnt)
            return false;

        if (group.mCloseTimes > 0)
            return false;

        return true;
    }

    public void setLastCheckTime(long time) {
        // Kept in LocalMultiProcConfig rather than in a field; getLastCheckTime reads back 0 when
        // nothing has been stored.
        LocalMultiProcConfig.putLong(LAST_CHECK_TIME_KEY, time);
    }

    private long getLastCheckTime() {
        return LocalMultiProcConfig.getLong(LAST_CHECK_TIME_KEY, 0l);
    }

    /**
     * 检测是否有分组尚未取过POI信息
     * 
     * @param groups
     * @return true表示存在尚未取过POI信息的分组
     */
    public static boolean allPoiNameFetched(
            ArrayList<LocalPhotoEventGroupCacheData> groups) {
        // Null elements are ignored, so a list holding only nulls gives false, the same as a null
        // or empty list.
        if (groups == null || groups.isEmpty()) {
            return false;
        }

        Iterator<LocalPhotoEventGroupCacheData> iterator = groups.iterator();
        while (iterator.hasNext()) {
            LocalPhotoEventGroupCacheData g = iterator.next();
            if (g != null && !g.hasFetchedPoiNameInfo()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测是否有分组尚未取过节日信息
     * 
     * @param groups
     * @return true表示存在尚未取过节日信息的分组
     */
    public static boolean allFestivalNameFetched(
            ArrayList<LocalPhotoEventGroupCacheData> groups) {
        // Null groups are skipped, so a list of only nulls gives false just like an empty one.
        if (groups == null || groups.isEmpty()) {
            return false;
        }

        Iterator<LocalPhotoEventGroupCacheData> iterator = groups.iterator();
        while (iterator.hasNext()) {
            LocalPhotoEventGroupCacheData g = iterator.next();
            if (g != null && !g.hasFetchedFestivalNameInfo()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 批量获取地点信息
     * 
     * @param owner
     * @param id
     * @param groups
     * @return
     */
    public static boolean requestPoiNames(Handler owner, int id,
            ArrayList<LocalPhotoEventGroupCacheData> groups) {

        // Returns true only when a request was handed to QZoneLbsService, which needs a non-null
        // handler and at least one group whose first photo has GPS data; the reply goes to owner
        // tagged with id.
        boolean ret = false;
        if (owner != null && groups != null && !groups.isEmpty()) {
            ArrayList<GpsInfo4LocalImage> gpsInfos = collectGpsInfos(groups);
            if (gpsInfos != null && !gpsInfos.isEmpty()) {
                // collectGpsInfos按照Groups中遍历的，比较警觉
                QZoneLbsService entity = QZoneLbsService.getInstance();
                entity.requestPoiInfos(owner, id, gpsInfos, 100115);
                ret = true;
            }
        }

        return ret;
    }

    /**
     * 批量获取相册节日信息
     * 
     * @param owner
     * @param id
     * @param groups
     * @return
     */
    public static boolean requestFestivalNames(Handler owner, int id,
            ArrayList<LocalPhotoEventGroupCacheData> groups) {

        // buildFestivalReqItems adds one item per non-null group, so the reply can be matched back
        // by position in applyFestivalNames; true means the batch was sent.
        boolean ret = false;
        if (owner != null && groups != null && !groups.isEmpty()) {
            ArrayList<FestivalReqItemInfo> gpsInfos = buildFestivalReqItems(groups);
            if (gpsInfos != null && !gpsInfos.isEmpty()) {
                QZoneFestivalService service = QZoneFestivalService
                        .getInstance();
                service.requestBatchFestival(owner, id, gpsInfos);
                ret = true;
            }
        }

        return ret;
    }

    /**
     * 应用POI数据
     * 
     * @param data 网络返回的数据
     * @param groups 要传递过去的状态
     * @return
     */
    public static boolean applyPoiNames(Message data,
            ArrayList<LocalPhotoEventGroupCacheData> groups) {
        boolean applied = false;

        // 处理返回的数据
        if (data != null && groups != null && !groups.isEmpty()) {
            // On a successful reply every group is marked as fetched before entries are applied,
            // even when the reply carries no POI entries.
            QZoneResult qZoneResult = QZoneResult.unpack(data);
            if (qZoneResult != null && qZoneResult.getSucceed()) {
                Iterator<LocalPhotoEventGroupCacheData> iterator = groups
                        .iterator();
                while (iterator.hasNext()) {
                    LocalPhotoEventGroupCacheData g = iterator.next();
                    if (g != null) {
                        g.mHasFetchedPoiNameInfo = true;
                    }
                }

                // 填充返回的数据
                @SuppressWarnings("unchecked")
                ArrayList<LbsDataV2.PoiInfo> poiInfoList = (ArrayList<LbsDataV2.PoiInfo>) qZoneResult
                        .getData();

                if (poiInfoList != null && !poiInfoList.isEmpty()) {
                    // 与获取的顺序有关

                    int entryCount = 0;

                    // Groups and reply entries are walked in step: a group without a photo list
                    // consumes no entry, a null entry is consumed without updating any group, and
                    // an entry that updatePhotoPoiInfo rejects is kept for the next group.
                    // Example: groups A (no photo list), B, C and entries p0, p1: A is skipped, B
                    // takes p0, C takes p1.
                    int order = 0;
                    while (order < groups.size()
                            && entryCount < poiInfoList.size()) {
                        LocalPhotoEventGroupCacheData g = groups.get(order);
                        if (g != null && g.mListLocalPhotoDatas != null) {
                            LbsDataV2.PoiInfo pi = poiInfoList.get(entryCount);
                            if (pi == null) {
                                ++entryCount;
                            } else if (g.updatePhotoPoiInfo(pi, 0)) {
                                g.mCachePoiName = pi.poiName;
                                ++entryCount;
                            }
                        }

                        ++order;
                    }

                    // True whenever a non-empty list came back, even if no group accepted an
                    // entry.
                    applied = true;
                }
            }

        }

        return applied;
    }

    /**
     * 应用节日数据
     * 
     * @param data 网络返回的数据
     * @param groups 要传递过去的状态
     * @return
     */
    public static boolean applyFestivalNames(Message data,
            ArrayList<LocalPhotoEventGroupCacheData> groups) {
        boolean applied = false;

        // 处理返回的数据
        if (data != null && groups != null && !groups.isEmpty()) {
            QZoneResult qZoneResult = QZoneResult.unpack(data);
            // As with POI names, every group is marked fetched on a successful reply before any
            // entry is applied.
            if (qZoneResult != null && qZoneResult.getSucceed()) {
                Iterator<LocalPhotoEventGroupCacheData> iterator = groups
                        .iterator();
                while (iterator.hasNext()) {
                    LocalPhotoEventGroupCacheData g = iterator.next();
                    if (g != null) {
                        g.mHasFetchedFestivalNameInfo = true;
                    }
                }

                // 填充返回的数据
                @SuppressWarnings("unchecked")
                ArrayList<BatchFestivalRspInfo> poiInfoList = (ArrayList<BatchFestivalRspInfo>) qZoneResult
                        .getData();

                if (poiInfoList != null && !poiInfoList.isEmpty()) {
                    // 与获取的顺序有关

                    int entryCount = 0;

                    // Pairing is strictly by index: group i gets entry i and every step consumes
                    // one entry; with no null groups this lines up with the items
                    // buildFestivalReqItems sent. Example: three groups and two entries leave the
                    // third group unchanged. The cached name is set only when updateGroupFestival
                    // accepts the entry.
                    int order = 0;
                    while (order < groups.size()
                            && entryCount < poiInfoList.size()) {
                        LocalPhotoEventGroupCacheData g = groups.get(order);
                        BatchFestivalRspInfo og = poiInfoList.get(entryCount++);
                        if (g != null && og != null) {
                            if (g.updateGroupFestival(og)) {
                                g.mCacheFestivalName = og.name;
                            }
                        }

                        ++order;
                    }

                    applied = true;
                }
            }

        }
        return applied;
    }

    /**
     * 收集每个分组第一张照片的GPS信息
     * 
     * @param groups
     * @return
     */
    private static ArrayList<GpsInfo4LocalImage> collectGpsInfos(
            ArrayList<LocalPhotoEventGroupCacheData> groups) {
        // Uses only the first photo of each group and skips groups or photos without GPS data, so
        // the result can be shorter than groups.
        ArrayList<GpsInfo4LocalImage> ret = new ArrayList<GpsInfo4LocalImage>();
        if (groups == null) {
            return ret;
        }

        for (int i = 0; i < groups.size(); i++) {
            LocalPhotoEventGroupCacheData subGroup = groups.get(i);
            if (subGroup != null && subGroup.mListLocalPhotoDatas != null
                    && !subGroup.mListLocalPhotoDatas.isEmpty()) {
                LocalPhotoRecommendUtil.LocalPhotoData pd = subGroup.mListLocalPhotoDatas.get(0);
                if (pd != null && pd.mGpsInfoLocalImage != null) {
                    ret.add(pd.mGpsInfoLocalImage);
                }
            }
        }
        return ret;
    }

    /**
     * 构造节日信息的请求
     * 
     * @param groups
     * @return
     */
    private static ArrayList<FestivalReqItemInfo> buildFestivalReqItems(
            ArrayList<LocalPhotoEventGroupCacheData> groups) {
        // Each request item carries only the group's mStartDate.
        ArrayList<FestivalReqItemInfo> ret = new ArrayList<FestivalReqItemInfo>();
        if (groups == null) {
            return ret;
        }

        for (int i = 0; i < groups.size(); i++) {
            LocalPhotoEventGroupCacheData subGroup = groups.get(i);
            if (subGroup != null) {
                FestivalReqItemInfo festivalItem = new FestivalReqItemInfo(
                        subGroup.mStartDate);
                ret.add(festivalItem);
            }
        }
        return ret;
    }

    private static final String LAST_CHECK_TIME_KEY = "LocalPhotoGuideManager.lastchecktime";

    /**
     * 3,600,000 ms; the product with checkIntervalHours is computed in int and only then compared
     * against the long time difference.
     */
    private static final int ONE_HOUR_MILLIS = 1 * 60 * 60 * 1000;

    /**
     * Scan-size argument passed to getLatestGroup together with maxPhotoCount.
     */
    private static final int maxScanSize = 20480;

    /**
     * Read on the calling thread and on Normal_HandlerThread; assigned only by the first scan.
     */
    private ArrayList<LocalPhotoEventGroupCacheData> eventGroups;

    /**
     * 两张照片之间的间隔，在此时间之间的照片将会被分到同一组中
     */
    private int groupIntervalHour;

    private int maxCheckDays;

    /**
     * 每一组照片至少需要10张以上图片
     */
    private static final int DEFAULT_MIN_PHOTO_COUNT = 10;

    private int minPhotoCount;

    private int startHour;

    private int checkIntervalHours;

    /**
     * Static, yet assigned by the instance constructor; checkLocalPhotoEvents compares the current
     * hour against them.
     */
    private static int showStartHour, showEndHour;

    /**
     * onCheckFinished may run on the calling thread, on Normal_HandlerThread, or on the main
     * thread, depending on which path delivered the result.
     */
    public interface CheckLocalPhotoEventListener {
        public void onCheckFinished(boolean success,
                ArrayList<LocalPhotoEventGroupCacheData> groups);
    }

    private int uploadTaskLimit;

    private boolean enabled;

    private int photoLimit;

    private static final int maxPhotoCount = 400;

    /**
     * volatile so the flag set on the calling thread and cleared on a worker or main thread is
     * seen by later calls.
     */
    private volatile boolean isChecking;
}
