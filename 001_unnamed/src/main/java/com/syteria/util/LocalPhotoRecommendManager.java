/*
 * Decides when to scan the device for local photo events worth suggesting for upload, runs that
 * scan off the main thread and filters the groups it yields. tryCheck allows a scan only when the
 * feature is enabled, no scan is marked as running, the minimum interval since the stored last
 * check time has passed and the stored hide time has expired. startCheck then marks the manager
 * busy and posts CheckLocalPhotoEventTask to a background handler thread. The static accessors
 * give that task the wifi limits and a setter for eventGroups. finishCheck reports whatever
 * eventGroups holds, passes it to the listener and clears the busy flag, while filterEventGroups
 * and shouldShowEvent choose which cached groups are exposed.
 */
package com.syteria.util;

import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;

import common.config.service.QzoneConfig;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.util.NetworkState;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.CheckLocalPhotoEventTask;

public class LocalPhotoRecommendManager
{
    private static final String TAG = "LocalPhotoRecommendManager";
    /**
     * Key of a millisecond timestamp in LocalMultiProcConfig; isHideTimeExpired reads the same
     * string, and no check starts until the current time passes it. An absent value reads as 0,
     * which counts as expired.
     */
    public static final String HIDE_END_TIME_KEY = "photo_event_key_hide_end_time";
    public static final String LAST_CLICK_CLOSE_TIME_KEY = "photo_event_key_last_click_close_time";
    /**
     * Same key that saveLastCheckTime and getLastCheckTime use as literals; it holds the
     * millisecond time at which the last check was started.
     */
    private static final String LAST_CHECK_TIME_KEY = "LocalPhotoRecommendManager.lastchecktime";
    private static final int DEFAULT_CHECK_INTERVAL_HOURS = 3;
    private static final int MIN_UNUPLOADED_PHOTOS = 5;
    private static final int MAX_HISTORY_PHOTOS = 400;
    private static final int ONE_HOUR_MILLIS = 3600000;
    private static final int ONE_DAY_MILLIS = 86400000;
    private static final int MAX_FILE_SIZE_KB = 20480;
    private static final int ENABLED_VALUE = 1;
    private static LocalPhotoRecommendManager instance;
    /**
     * Groups found by the latest check; setEventGroups replaces the whole list rather than editing
     * it, and getEventGroups hands out this list itself, not a copy.
     */
    private ArrayList<LocalPhotoEventGroupCacheData> eventGroups = new ArrayList();
    /**
     * Set from startCheck until finishCheck; tryCheck refuses to start while it is set, so two
     * scans don't overlap through that path, though startCheck itself does not look at it.
     */
    private boolean checking;
    /**
     * These limits are read once in the constructor from the "PhotoUpload" config group, with the
     * third getConfig argument as the default.
     */
    private int wifiFirstEventDays;
    private int uploadCheckIntervalHours;
    private int unexposedMinPhotos;
    private int nonWifiMaxDays;
    private int nonWifiMaxPhotos;
    private int wifiMaxDays;
    private int startHour;
    private boolean enabled;

    // Accessors used by the background check task.
    public static int getNonWifiMaxDays(LocalPhotoRecommendManager manager) {
        return manager.nonWifiMaxDays;
    }

    /**
     * Returns the list it stored, so the assignment can be used as an expression.
     */
    public static ArrayList setEventGroups(LocalPhotoRecommendManager manager, ArrayList eventGroups) {
        manager.eventGroups = eventGroups;
        return eventGroups;
    }

    public static int getWifiMaxDays(LocalPhotoRecommendManager manager) {
        return manager.wifiMaxDays;
    }

    public static int getStartHour(LocalPhotoRecommendManager manager) {
        return manager.startHour;
    }

    private LocalPhotoRecommendManager()
    {
        // Dalvik pre-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Interval in hours between scans; tryCheck multiplies it by 3,600,000, so the default 3
        // gives 10,800,000 ms.
        this.uploadCheckIntervalHours = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoGuideEventUploadCheckIntervalTime", 3);

        this.unexposedMinPhotos = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoGuideEventUnexposureMinPhotos", 5);

        this.nonWifiMaxPhotos = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoGuideEventNonWifiMaxPhotos", 30);

        this.nonWifiMaxDays = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoGuideEventNonWifiMaxDays", 1);

        this.wifiMaxDays = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoGuideEventWiffMaxDay", 7);

        this.startHour = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoGuideEventStartHour", 4);

        this.wifiFirstEventDays = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoGuideEventWifiFirstEventDays", 3);

        // Any configured value other than 1 disables the feature, and tryCheck then returns false
        // at once.
        this.enabled = (QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoGuideEventEnable", 1) == 1);
    }

    /**
     * Created lazily on the first call; since the constructor reads the config, this instance
     * keeps the values read at that moment.
     */
    public static LocalPhotoRecommendManager getInstance() {
        if (instance == null)
            instance = new LocalPhotoRecommendManager();
        return instance;
    }

    /**
     * Returns true only when a scan was actually started. A missing last check time reads as 0, so
     * the first call on a device passes the interval test. The comparison is strict, so with the
     * default 3 hours a call exactly 10,800,000 ms after the last check still does nothing.
     */
    public boolean tryCheck(CheckLocalPhotoEventListener callback)
    {
        if (!this.enabled) {
            return false;
        }
        boolean started = false;
        long lastCheckTimeMillis = getLastCheckTime();
        long now = System.currentTimeMillis();
        if ((!this.checking) && (now - lastCheckTimeMillis > this.uploadCheckIntervalHours * 3600000) && (isHideTimeExpired(now)))
        {
            // The time is saved before the scan runs, so the interval counts from the start of a
            // check, and the next try waits the full interval however the scan ends.
            saveLastCheckTime(now);
            started = true;
            startCheck(callback);
        }
        return started;
    }

    public void startCheck(CheckLocalPhotoEventListener callback)
    {
        // Wifi state is sampled once here and passed to the task, so the scan uses the state at
        // its start even if the network changes while it runs.
        final boolean isWifi = NetworkState.isWifi();
        this.checking = true;
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new CheckLocalPhotoEventTask(this, isWifi, callback));
    }

    /**
     * hasNewEvent is true exactly when eventGroups is non-empty; null entries count towards that
     * but are skipped in the reports. checking is cleared only after the callback returns, so a
     * tryCheck made from inside the callback is refused.
     */
    public void finishCheck(CheckLocalPhotoEventListener callback)
    {
        boolean hasNewEvent = false;
        if (this.eventGroups.size() > 0) {
            hasNewEvent = true;
            for (LocalPhotoEventGroupCacheData data : this.eventGroups) {
                if (data != null)
                {
                    ClickReport.report(80, 1, "", true, new String[] { String.valueOf(data.mPhotoCnt) });
                }
            }
        }
        if (callback != null) {
            callback.onCheckResult(hasNewEvent, getEventGroups());
        }
        this.checking = false;
    }

    private boolean isHideTimeExpired(long now) {
        long hideEndMillis = LocalMultiProcConfig.getLong("photo_event_key_hide_end_time", 0L);
        return hideEndMillis < now;
    }

    /**
     * Maps each grouped scan result to its cached counterpart through the data manager, keeping
     * input order; getOrCreateGroupData decides whether an existing cache entry is reused.
     */
    public ArrayList<LocalPhotoEventGroupCacheData> convertGroups(ArrayList<LocalPhotoRecommendUtil.LocalPhotoGroup> groups) {
        ArrayList out = new ArrayList();
        for (int i = 0; i < groups.size(); i++)
        {
            LocalPhotoRecommendUtil.LocalPhotoGroup group = groups.get(i);
            LocalPhotoEventGroupCacheData data = getDataManager().getOrCreateGroupData(group);
            out.add(data);
        }
        return out;
    }

    /**
     * Linear search by mUniKey that returns the first match, or null when nothing matches or
     * eventGroups is null. The found flag is needed because data still holds the last element
     * visited when the loop ends without a match.
     */
    public LocalPhotoEventGroupCacheData findEventByKey(String key) {
        LocalPhotoEventGroupCacheData data = null;
        if (this.eventGroups != null) {
            boolean found = false;
            for (int i = 0; i < this.eventGroups.size(); i++)
            {
                data = this.eventGroups.get(i);
                if (data.mUniKey.equals(key))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
                data = null;
        }
        return data;
    }

    /**
     * On wifi the result is either empty or led by the first shown group that started within the
     * last wifiFirstEventDays days; without wifi it is the first three shown groups. Every group
     * that passes shouldShowEvent is reported, including ones left out of the result.
     */
    public ArrayList<LocalPhotoEventGroupCacheData> filterEventGroups(ArrayList<LocalPhotoEventGroupCacheData> groups)
    {
        ArrayList out = new ArrayList();
        LocalPhotoEventGroupCacheData firstEventGroup = null;
        // The default of 3 days gives 259,200,000 ms.
        long firstEventGroupMaxMills = 86400000L * this.wifiFirstEventDays;
        long now = System.currentTimeMillis();
        boolean rawIsWifi = NetworkState.isWifi();
        int exposedCount = 0;
        if (groups != null)
            for (int i = 0; i < groups.size(); i++) {
                LocalPhotoEventGroupCacheData data = groups.get(i);
                if (shouldShowEvent(data, rawIsWifi))
                {
                    // Example on wifi with 3 days: shown groups A (started 5 days ago), B (1 day
                    // ago), C and D. A is added, B becomes the first group, C is added, and D is
                    // dropped because exposedCount has reached 3, giving [B, A, C]. The first
                    // group counts towards that cap, and a start time in the future never
                    // qualifies as first.
                    if ((rawIsWifi) && (firstEventGroup == null) && (now - data.getStartDateMills() > 0L) && (now - data.getStartDateMills() < firstEventGroupMaxMills))
                    {
                        firstEventGroup = data;
                    } else if (exposedCount < 3) {
                        out.add(data);
                    }
                    exposedCount++;
                    ClickReport.report(80, 1, "", true, new String[] { String.valueOf(data.mPhotoCnt) });
                }
            }
        // On wifi, a list with no recent first group is discarded entirely, so older groups are
        // never shown on their own.
        if (rawIsWifi) {
            if (firstEventGroup == null)
                out.clear();
            else {
                out.add(0, firstEventGroup);
            }
        }
        return out;
    }

    public ArrayList<LocalPhotoEventGroupCacheData> getEventGroups() {
        return this.eventGroups;
    }

    /**
     * A group qualifies only if its start day is neither an exposure day nor a close day, it has
     * at least 5 unuploaded photos and at least unexposedMinPhotos unexposed ones, and, off wifi,
     * no more than nonWifiMaxPhotos unuploaded. Example with the defaults off wifi: 40 unuploaded
     * photos exceed 30 and the group is rejected, while on wifi the same group passes.
     */
    protected boolean shouldShowEvent(LocalPhotoEventGroupCacheData data, boolean rawIsWifi)
    {
        boolean result = false;
        if (data != null) {
            long startDateString = data.mStartDate;
            boolean isExposeDay = LocalPhotoDayStateManager.getInstance().isExposureDayFromAlbum(startDateString);
            // The close-day lookup is skipped when the day is already an exposure day, since
            // either one rejects the group.
            boolean isCloseDay = !isExposeDay && LocalPhotoDayStateManager.getInstance().isCloseDayFromAlbum(startDateString);
            if ((!isCloseDay) && (!isExposeDay))
            {
                if (data.mUnUploadPhotos >= 5)
                {
                    if ((data.mUnExposuredPhotos >= this.unexposedMinPhotos) && ((rawIsWifi) || (data.mUnUploadPhotos <= this.nonWifiMaxPhotos)))
                    {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    private LocalPhotoEventGroupCacheData.DataManager getDataManager() {
        return LocalPhotoEventGroupCacheData.getDataCacheMgr();
    }

    public void saveLastCheckTime(long time) {
        LocalMultiProcConfig.putLong("LocalPhotoRecommendManager.lastchecktime", time);
    }

    private long getLastCheckTime() {
        return LocalMultiProcConfig.getLong("LocalPhotoRecommendManager.lastchecktime", 0L);
    }

    public static abstract interface CheckLocalPhotoEventListener
    {
        public abstract void onCheckResult(boolean hasNewEvent, ArrayList<LocalPhotoEventGroupCacheData> eventGroups);
    }
}
