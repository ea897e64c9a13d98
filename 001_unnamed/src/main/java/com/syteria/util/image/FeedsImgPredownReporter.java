/*
 * Measures how many of the feed images the user viewed had been pre-downloaded, using two
 * per-account database caches of URL key codes. Pre-downloaded keys are handed to background tasks
 * only inside a configured hour window; visited keys are handed over at any time. Both go through
 * tasks posted to the shared background handler thread. urlKeys holds the visited entries:
 * persistUrlKeys saves at most the newest 1,000 of them, and reportHitRate drops day-old data,
 * counts how many visited keys appear among the pre-downloaded rows and reports that ratio.
 * ensureCacheHolder rebuilds a cache manager whenever the logged-in account changes or the manager
 * was closed.
 */
package com.syteria.util.image;

import android.os.Build;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.statistic.AccManager;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;
import java.util.Calendar;

import common.config.service.QzoneConfig;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.CacheHolder;
import unnamed.HitRateReportTask;
import unnamed.PreDownloadedUrlRecordTask;
import unnamed.ReporterSingleton;
import unnamed.UrlKeysFlushTask;
import unnamed.VisitedUrlRecordTask;
import android.content.ContentValues;
import com.syteria.component.cache.database.DbCacheData;
import unnamed.UrlKeyCacheDataCreator;

public class FeedsImgPredownReporter {
    // The cache name for the statistics of Image Pre download
    private static final String VISITED_CACHE_NAME = "VisitedImageUrlCodeCache";
    private static final String PRE_DOWN_CACHE_NAME = "PreDownImageUrlCodeCache";

    // The key of the last report time in the local config
    private static final String LAST_REPORT_TIME_KEY = "lastRepTime";

    /**
     * Cap applied by persistUrlKeys; older entries beyond it are discarded before saving.
     */
    private static final int MAX_RECORDS = 1000; // Maximum records stored by cache
    private static final long ONE_DAY_MS = 24 * 60 * 60 * 1000;
    /**
     * Twelve hours, or 43,200,000 ms: the minimum gap between reports in shouldReport.
     */
    private static final long HALF_DAY_MS = ONE_DAY_MS / 2;

    private static final String TAG = FeedsImgPredownReporter.class.getSimpleName();

    private static final Singleton singleton = new ReporterSingleton();

    /**
     * Hour window [startHour, endHour) set by loadTimeRange. Both stay 0 if the config is absent
     * or unparsable or the SDK is below 14, which leaves the window empty.
     */
    private int startHour = 0;
    private int endHour = 0;
    private long lastReportTime = 0;

    /**
     * True only when a parsed range has endHour greater than startHour.
     */
    private boolean timeRangeValid = false;
    private CacheHolder preDownCache;
    private CacheHolder visitedCache;
    /**
     * Visited entries used for persistence and as the hit-rate denominator; reportHitRate clears
     * it after a report.
     */
    private List<UrlKeyCacheData> urlKeys;

    // Static accessors for the private state
    public static long getLastReportTime(FeedsImgPredownReporter reporter) {
        return reporter.lastReportTime;
    }

    public static long setLastReportTime(FeedsImgPredownReporter reporter, long lastReportTime) {
        reporter.lastReportTime = lastReportTime;
        return lastReportTime;
    }

    public static DbCacheManager getVisitedCacheManager(FeedsImgPredownReporter reporter) {
        return reporter.getVisitedCacheManagerInstance();
    }

    public static String getTag() {
        return TAG;
    }

    public static List getUrlKeys(FeedsImgPredownReporter reporter) {
        return reporter.urlKeys;
    }

    public static List setUrlKeys(FeedsImgPredownReporter reporter, List urlKeys) {
        reporter.urlKeys = urlKeys;
        return urlKeys;
    }

    public static void callPersistUrlKeys(FeedsImgPredownReporter reporter) {
        reporter.persistUrlKeys();
    }

    public static void callDeleteExpiredRecords(FeedsImgPredownReporter reporter, DbCacheManager manager, long expireTime) {
        reporter.deleteExpiredRecords(manager, expireTime);
    }

    public static boolean callIsUnsupported(FeedsImgPredownReporter reporter) {
        return reporter.isUnsupported();
    }

    public static DbCacheManager getPreDownCacheManager(FeedsImgPredownReporter reporter) {
        return reporter.getPreDownCacheManagerInstance();
    }

    public static boolean callShouldReport(FeedsImgPredownReporter reporter) {
        return reporter.shouldReport();
    }

    public FeedsImgPredownReporter() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        preDownCache = new CacheHolder(PRE_DOWN_CACHE_NAME, UrlKeyCacheData.class);
        visitedCache = new CacheHolder(VISITED_CACHE_NAME, UrlKeyCacheData.class);
        urlKeys = new ArrayList<>();
        // The window is read only here, so config changes made after construction are not seen by
        // this instance.
        this.loadTimeRange();
    }

    public static FeedsImgPredownReporter getInstance() {
        return (FeedsImgPredownReporter) singleton.get(null);
    }


    public void scheduleUrlKeysFlush() {
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new UrlKeysFlushTask(this));
    }

    public void scheduleReport() {
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new HitRateReportTask(this));
    }

    private void persistUrlKeys() {
        DbCacheManager manager = getVisitedCacheManagerInstance();
        // Nothing is saved when the visited cache cannot be opened or there are no keys.
        if (manager == null || urlKeys == null || urlKeys.isEmpty()) {
            return;
        }

        int size = urlKeys.size();
        if (size > MAX_RECORDS) {
            // Keeps the tail: with 1,200 keys, entries 200 to 1,199 remain. urlKeys becomes a copy
            // of those entries.
            urlKeys = new ArrayList<>(urlKeys.subList(size - MAX_RECORDS, size));
        }
        manager.saveData(urlKeys, 2);
    }

    public void reportHitRate() {
        if (urlKeys == null || urlKeys.isEmpty()) {
            return;
        }
        // Starts at the full list size and drops by one for each entry older than a day, so only
        // recent visits form the denominator.
        int visitedCount = urlKeys.size();
        DbCacheManager manager = getPreDownCacheManagerInstance();
        if (manager == null) {
            return;
        }

        // Cut-off one day back; pre-downloaded rows older than this are deleted before the query.
        long expireTime = System.currentTimeMillis() - ONE_DAY_MS;
        deleteExpiredRecords(manager, expireTime);
        ArrayList<UrlKeyCacheData> predowned = manager.queryAll();
        // When no pre-downloaded rows remain, the visited keys are kept, the managers stay open
        // and no report time is stored, so the next attempt works from the same keys.
        if (predowned != null && !predowned.isEmpty()) {
            int count = 0;
            for (UrlKeyCacheData data : urlKeys) {
                if (data.timeStamp < expireTime) {
                    visitedCount--;
                    continue;
                }
                // contains relies on UrlKeyCacheData.equals, which compares only urlKeyCode, so
                // timestamps do not matter for a hit. Example: 10 visited keys, 2 expired, and 4
                // of the other 8 found gives hitRate 4/8 = 0.5.
                if (predowned.contains(data)) {
                    count++;
                }
            }
            urlKeys.clear();
            // Both managers are closed after use. ensureCacheHolder rebuilds any manager whose
            // isClosed reports true, so later calls get a fresh one.
            manager.close();

            manager = getVisitedCacheManagerInstance();
            if (manager != null) {
                manager.close();
            }
            // Persists the report time under this config point. The lastReportTime field read by
            // shouldReport is changed only through setLastReportTime.
            LocalConfig.putLong("image_pre_download_report_point", LAST_REPORT_TIME_KEY,
                    System.currentTimeMillis());

            // Avoids dividing by zero when every visited entry had expired.
            if (visitedCount > 0) {
                float hitRate = (float)count / (float)visitedCount;
                String extension = "hitCount=" + count + "," + "visitedCount=" + visitedCount;
                if (QZLog.isColorLevel()) {
                    QZLog.d(TAG, 2, extension);
                }
                AccManager.reportPreDownloadHitRate(hitRate, extension);
            }
        } else {
            QZLog.w(TAG, "preload key count=0!");
        }
    }

    private void deleteExpiredRecords(DbCacheManager manager, long expireTime) {
        if (manager != null) {
            // The selection is "time_stamp<" followed by the cut-off in milliseconds, so it
            // removes rows recorded before that moment.
            int deleted = manager.delete(UrlKeyCacheData.TIME_STAMP
                    + "<" + expireTime);
            if (QZLog.isColorLevel()) {
                QZLog.i(TAG, 2, "cache " + manager + " deleted=" + deleted);
            }
        }
    }

    public void recordPreDownloadedUrl(String urlKey) {
        // Pre-downloaded keys are recorded only inside the hour window, and never when
        // isUnsupported is true.
        if (!isUnsupported() && isInTimeWindow()) {
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post
                    (new PreDownloadedUrlRecordTask(this, urlKey));
        }
    }

    /**
     * Unlike recordPreDownloadedUrl, this posts regardless of the window or SDK; the
     * synchronization covers only the post itself.
     */
    public synchronized void recordVisitedUrl(String urlKey) {

        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post
                (new VisitedUrlRecordTask(this, urlKey));
    }

    /**
     * Get the time range of Image Pre-download from remote server.
     */
    private void loadTimeRange() {
        // Below SDK 14 nothing is read, so timeRangeValid stays false.
        if (Build.VERSION.SDK_INT >= 14) {
            // Default Range: 20:00 - 23:00
            String strValue = QzoneConfig.getInstance().getConfig(
                    "PhotoDownload", "StatTimeRegion", "20-23");
            if (QZLog.isColorLevel()) {
                QZLog.d(TAG, 2, "The time range of Image Pre-download is " + strValue);
            }
            if (!TextUtils.isEmpty(strValue)) {
                // "20-23" splits into two parts. Values such as "20" or "20-23-1" fail the length
                // check and leave the hours at their earlier values.
                String[] range = strValue.split("-");
                if (range.length == 2) {
                    try {
                        startHour = Integer.valueOf(range[0]).intValue();
                        endHour = Integer.valueOf(range[1]).intValue();
                        // A range that wraps midnight, such as 22-2, or an empty one such as 5-5,
                        // is marked invalid. The parsed hours are still kept, and with them
                        // isInTimeWindow is false for every hour.
                        timeRangeValid = !(endHour <= startHour);
                    } catch (Exception e) {
                        QZLog.e(TAG,"Integer Parse Error: the format of pre-down time range is invalid !", e);
                    }
                } else {
                    QZLog.e(TAG,"Range Length Error: the format of pre-down time range is invalid !");
                }
            } else {
                QZLog.e(TAG,
                        "Time Range String Empty: failed to get pre-down time range info from remote server !");
            }

        }
    }

    private boolean isUnsupported() {
        // loadTimeRange leaves timeRangeValid false below SDK 14, so this is true on every such
        // device and false on SDK 14 and above, whatever the range.
        return (Build.VERSION.SDK_INT < 14) && !timeRangeValid;
    }

    private boolean shouldReport() {
        // Reports happen only outside the pre-download window and at least twelve hours after
        // lastReportTime. With the default 20-23 window, an attempt at 21:30 is refused, and one
        // at 23:10 passes if the gap allows.
        return !isUnsupported()
                && !isInTimeWindow()
                && (System.currentTimeMillis() - lastReportTime >= HALF_DAY_MS);
    }


    private boolean isInTimeWindow() {
        // Uses the device's local clock; with start 20 and end 23, hours 20, 21 and 22 match and
        // 23 does not.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return (hour >= startHour && hour < endHour);
    }


    /**
     * 确保DbCacheManager实例有效
     * 当DbCacheManager初始化失败或者已经关闭时，DB不可用
     *
     * @param mgrHolder 目标holder
     * @return DbCacheManager实例可用
     */
    private boolean ensureCacheHolder(CacheHolder mgrHolder) {
        boolean valid = false;
        try {
            if (mgrHolder != null) {
                long uinId = LoginData.getInstance().getUin();
                // Rebuilds when the account has changed, or when the manager was never created or
                // has been closed; otherwise the existing manager is reused.
                if (uinId != mgrHolder.uin || mgrHolder.manager == null
                        || mgrHolder.manager.isClosed()) {
                    // 账号发生变化或者管理器关闭，重新构造管理器
                    mgrHolder.uin = uinId;
                    mgrHolder.manager = CacheManager.getDbCacheService()
                            .getCacheManager(mgrHolder.dataClass, uinId,
                                    mgrHolder.cacheName);
                    // Applies the holder's stored selection to each newly built manager.
                    mgrHolder.manager.setSelection(mgrHolder.setting);
                }
                valid = true;
            }
        } catch (Throwable e) {
            // Any failure, including errors, yields false, so the accessors below return null
            // instead of a manager.
            QZLog.e(TAG,"ensureCacheHoler ", e);
            valid = false;
        }
        return valid;
    }

    private DbCacheManager getVisitedCacheManagerInstance() {
        return ensureCacheHolder(visitedCache) ? visitedCache.manager : null;
    }

    private DbCacheManager getPreDownCacheManagerInstance() {
        return ensureCacheHolder(preDownCache) ? preDownCache.manager : null;
    }

/**
 * Row type for both caches: a URL key code plus the time it was recorded, in milliseconds, which
 * reportHitRate compares against the one-day cut-off.
 */
public static class UrlKeyCacheData extends DbCacheData
{
  private static final int VERSION = 2;
  public static final String URL_KEY_CODE = "url_key_code";
  public static final String TIME_STAMP = "time_stamp";
  public int urlKeyCode = 0;
  public long timeStamp = 0L;
  public static final DbCacheData.DbCreator DB_CREATOR = new UrlKeyCacheDataCreator();

  public UrlKeyCacheData()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  public UrlKeyCacheData(int code, long stamp)
  {
    this.urlKeyCode = code;
    this.timeStamp = stamp;
  }

  @Override
  public boolean equals(Object o)
  {
    if ((o instanceof UrlKeyCacheData))
    {
      UrlKeyCacheData d = (UrlKeyCacheData)o;
      // Equality ignores timeStamp, which lets reportHitRate match visits to pre-downloads by key
      // code alone.
      return this.urlKeyCode == d.urlKeyCode;
    }
    return false;
  }

  @Override
  public void writeTo(ContentValues values)
  {
    // The literal column names equal URL_KEY_CODE and TIME_STAMP; the expiry selection filters on
    // this same time_stamp column.
    values.put("url_key_code", Integer.valueOf(this.urlKeyCode));
    values.put("time_stamp", Long.valueOf(this.timeStamp));
  }
}
}
