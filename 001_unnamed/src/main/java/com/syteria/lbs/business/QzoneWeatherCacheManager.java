/*
 * Caches weather records for photo locations and shoot times in a per-account database table, plus
 * one current-weather row picked out by a flag column. Every access goes through getDbManager,
 * which reopens the table when the logged-in account changes or the manager is missing or closed.
 * Two records count as the same when isMatching finds equal GPS type, equal shoot time and a
 * distance within the configured maximum. saveWeatherData uses that test to skip duplicates,
 * findCachedWeather returns the first match and remembers it, and trimCache shrinks the table once
 * it grows large.
 */
package com.syteria.lbs.business;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.cover.business.model.WidgetCacheWeatherData;
import com.syteria.cover.business.model.WidgetWeatherData;

import cooperation.qzone.QzoneLbsConfig;

import cooperation.qzone.model.LocalImageShootInfo;

import unnamed.CacheTable;

public class QzoneWeatherCacheManager
{
    private static final int MAX_CACHE_COUNT = 500;

    private static final int TRIM_TARGET_COUNT = 300;

    private static QzoneWeatherCacheManager instance = null;

    private static final String TABLE_NAME = "table_weather";

    private static final Object LOCK = new Object();

    /**
     * The last record found by findCachedWeather; it is checked before any database scan so
     * repeated lookups for the same photo skip the scan.
     */
    private WidgetCacheWeatherData lastMatchedData;

    private final CacheTable cacheTable = new CacheTable("table_weather", WidgetCacheWeatherData.class);

    private QzoneWeatherCacheManager() {}

    public static QzoneWeatherCacheManager getInstance()
    {
        if (instance == null)
            synchronized (LOCK) {
                if (instance == null)
                    instance = new QzoneWeatherCacheManager();
            }
        return instance;
    }

    public WidgetCacheWeatherData getCurrentWeatherCache()
    {
        WidgetCacheWeatherData wrapperData = null;
        DbCacheManager dbManager = getDbManager();
        if (dbManager != null) {
            // Reads the row whose widget-flag column equals 0; returns null when there is no
            // database manager or no such row.
            wrapperData = (WidgetCacheWeatherData)dbManager.queryFirst(WidgetCacheWeatherData.WIDGET_FLAG + "=" + 0);
        }
        return wrapperData;
    }

    public void saveCurrentWeatherCache(WidgetCacheWeatherData weatherData)
    {
        if (weatherData != null) {
            DbCacheManager dbManager = getDbManager();
            if (dbManager != null) {
                String where = WidgetCacheWeatherData.WIDGET_FLAG + "=" + 0;
                // Inserts the row the first time and updates it in place afterwards.
                if (dbManager.queryFirst(where) == null)
                    dbManager.save(weatherData, 1);
                else
                    dbManager.update(weatherData, where);
            }
        }
    }

    private void saveIfNotDuplicate(WidgetCacheWeatherData weatherData) {
        if ((weatherData != null) && (!containsMatching(weatherData))) {
            DbCacheManager dbManager = getDbManager();
            if (dbManager != null)
                dbManager.save(weatherData, 1);
        }
    }

    public void saveWeatherData(WidgetWeatherData wd, LocalImageShootInfo shootInfo)
    {
        if ((wd != null) && (shootInfo != null)) {
            // Both the weather data and the shoot info must be non-null, or nothing is saved.
            WidgetCacheWeatherData weatherData = WidgetCacheWeatherData.createFromBusinessData(wd, shootInfo.gpsInfo, shootInfo.shootTime);

            saveIfNotDuplicate(weatherData);
        }
    }

    public WidgetCacheWeatherData findCachedWeather(LocalImageShootInfo shootInfo)
    {
        WidgetCacheWeatherData foundData = null;
        // A lookup needs GPS info and a positive shoot time; otherwise the result is null without
        // touching the database.
        if ((shootInfo != null) && (shootInfo.gpsInfo != null) && (shootInfo.shootTime > 0L)) {
            WidgetCacheWeatherData targetData = WidgetCacheWeatherData.createFrom(shootInfo.gpsInfo, shootInfo.shootTime);
            if (isMatching(targetData, this.lastMatchedData)) {
                foundData = this.lastMatchedData;
            } else {
                DbCacheManager dbManager = getDbManager();
                if (dbManager != null) {
                    int cacheCount = dbManager.getCount();
                    // Scans rows by index from 0 and stops at the first match, which also becomes
                    // the remembered record.
                    for (int i = 0; i < cacheCount; i++) {
                        WidgetCacheWeatherData cacheData = (WidgetCacheWeatherData)dbManager.getData(i);
                        if (isMatching(targetData, cacheData)) {
                            this.lastMatchedData = cacheData;
                            foundData = cacheData;
                            break;
                        }

                    }

                }

            }

        }

        return foundData;
    }

    private boolean containsMatching(WidgetCacheWeatherData targetData) {
        boolean contains = false;
        DbCacheManager dbManager = getDbManager();
        if (dbManager != null) {
            int cacheCount = dbManager.getCount();
            for (int i = 0; i < cacheCount; i++) {
                WidgetCacheWeatherData cacheData = (WidgetCacheWeatherData)dbManager.getData(i);
                if (isMatching(targetData, cacheData)) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    private boolean isMatching(WidgetCacheWeatherData foo, WidgetCacheWeatherData bar) {
        boolean result = false;
        if ((foo != null) && (bar != null)) {
            // Coordinates are multiplied by 1E06F before the distance call, so a latitude of 22.5
            // is passed as 22,500,000.
            double distance = LbsUtils.getDistance(foo.latitude * 1E06F, foo.longtitude * 1E06F, bar.latitude * 1E06F, bar.longtitude * 1E06F);

            // Shoot times must be exactly equal, so two records at the same spot one millisecond
            // apart do not match.
            result = (foo.gpstype == bar.gpstype) && (distance <= QzoneLbsConfig.getInstance().getMaxDistance()) && (foo.shootTime == bar.shootTime);
        }

        return result;
    }

    private DbCacheManager getDbManager() {
        openTable(this.cacheTable);
        return this.cacheTable.dbManager;
    }

    // reopens the table when the account changed or the database is gone
    private void openTable(CacheTable cacheTable) {
        if (cacheTable != null) {
            long uin = LoginData.getInstance().getUin();
            boolean needReopen = uin != cacheTable.ownerId;
            // A different account, a missing manager or a closed manager each force a new manager
            // for this account's table.
            needReopen = needReopen || (cacheTable.dbManager == null) || (cacheTable.dbManager.isClosed());
            if (needReopen) {
                cacheTable.ownerId = uin;
                cacheTable.dbManager = CacheManager.getDbCacheService().getCacheManager(cacheTable.tableName, uin, cacheTable.dataClass);
                // The table's close listener is attached to every newly obtained manager.
                cacheTable.dbManager.setOnCloseListener(cacheTable.cacheListener);
            }
        }
    }

    public void trimCache() {
        // Trimming starts only above 500 rows and then deletes down to 300; with 501 rows, 201 are
        // removed.
        if (getCacheCount() > 500) {
            int currentCacheCount;
            while ((currentCacheCount = getCacheCount()) > 300) {
                DbCacheManager dbManager = getDbManager();
                if (dbManager != null) {
                    // Each pass deletes the row at the highest index, then re-reads the count.
                    int i = currentCacheCount - 1;
                    dbManager.deleteData(i);
                }
            }
        }
    }

    private int getCacheCount() {
        DbCacheManager dbManager = getDbManager();
        return dbManager != null ? dbManager.getCount() : 0;
    }
}
