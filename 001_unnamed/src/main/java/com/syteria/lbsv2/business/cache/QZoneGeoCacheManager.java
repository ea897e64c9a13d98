/*
 * Records live in memory, mirrored in a per-user database table, and are loaded on first use after
 * the table is opened. getRecord, addRecord and clearCache are synchronized. They reach the table
 * through db(), which reopens it and forces a reload when the logged-in user changes or the table
 * was closed. Lookups return the nearest fresh record and count a hit on it. Additions drop
 * expired records, evict by hit count when full, and save the whole list back.
 */
package com.syteria.lbsv2.business.cache;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.lbsv2.business.entity.GeoCacheRecord;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;
import java.util.List;

import unnamed.GeoCacheCloseListener;

/**
 * The cache of places by position: the place the server named for a GPS fix, kept for a day in
 * the user's table (at most 50 positions; the least used goes first). A position matches a kept
 * one of the same GPS type within 100 m.
 */
public class QZoneGeoCacheManager {
    private static final String TABLE_NAME = "QZoneGeoCacheV2";
    private static final int MAX_RECORDS = 50;
    private static final long EXPIRE_MS = 24L * 60 * 60 * 1000;
    private static final double MATCH_DISTANCE_M = 100.0;

    /** The user's table and who it is open for. */
    public static final class GeoDbCacheHolder {
        public long userId;
        public DbCacheManager cacheManager;
        /**
         * The listener is built with the holder it belongs to, and db() attaches it every time the
         * table is reopened.
         */
        final DbCacheManager.OnCloseListener closeListener = new GeoCacheCloseListener(this);
    }

    /**
     * Double-checked lazy creation: volatile makes a fully built instance visible to threads that
     * skip the lock.
     */
    private static volatile QZoneGeoCacheManager instance;

    private final GeoDbCacheHolder holder = new GeoDbCacheHolder();
    private final List<GeoCacheRecord> records = new ArrayList<GeoCacheRecord>();
    private boolean loaded;

    public static QZoneGeoCacheManager getInstance() {
        if (instance == null) {
            synchronized (QZoneGeoCacheManager.class) {
                if (instance == null) {
                    instance = new QZoneGeoCacheManager();
                }
            }
        }
        return instance;
    }

    private QZoneGeoCacheManager() {
    }

    private DbCacheManager db() {
        long uin = LoginData.getInstance().getUin();
        // A change of user or a closed table reopens the table and clears loaded, so the next
        // ensureLoaded rereads the records instead of serving the previous user's.
        if (holder.cacheManager == null || holder.userId != uin || holder.cacheManager.isClosed()) {
            holder.userId = uin;
            holder.cacheManager = DbCacheService.getInstance().getCacheManager(GeoCacheRecord.class, uin, TABLE_NAME);
            holder.cacheManager.setOnCloseListener(holder.closeListener);
            loaded = false;
        }
        return holder.cacheManager;
    }

    private void ensureLoaded() {
        DbCacheManager manager = db();
        // If no table is available, loaded stays false and the load is retried on the next call.
        if (!loaded && manager != null) {
            records.clear();
            ArrayList<GeoCacheRecord> all = manager.<GeoCacheRecord>queryAll();
            if (all != null) {
                records.addAll(all);
            }
            loaded = true;
        }
    }

    /** The place kept for the position, or null. */
    public synchronized GeoCacheRecord getRecord(LbsDataV2.GpsInfo gps) {
        if (gps == null || !gps.isValid()) {
            return null;
        }
        ensureLoaded();
        long now = System.currentTimeMillis();
        GeoCacheRecord best = null;
        // Starting at the match limit with <= means only records within 100 m qualify, and among
        // equal distances the later record wins.
        double bestDistance = MATCH_DISTANCE_M;
        for (GeoCacheRecord r : records) {
            if (r.gpsInfo == null || r.gpsInfo.gpsType != gps.gpsType || now - r.timestamp > EXPIRE_MS) {
                continue;
            }
            double d = distance(r.gpsInfo, gps);
            if (d <= bestDistance) {
                best = r;
                bestDistance = d;
            }
        }
        if (best != null) {
            // The hit count is what addRecord evicts by, so often-matched places survive longer.
            best.weight++;
        }
        return best;
    }

    /** Keeps the place named for a position. */
    public synchronized void addRecord(LbsDataV2.GpsInfo gps, LbsDataV2.GeoInfo geo) {
        if (gps == null || geo == null) {
            return;
        }
        ensureLoaded();
        long now = System.currentTimeMillis();
        // The list is walked backwards so that removing an entry does not skip the next one.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (now - records.get(i).timestamp > EXPIRE_MS) {
                records.remove(i);
            }
        }
        // After pruning, a full list loses its lowest-weight record (the earliest on a tie), so
        // adding one keeps it at no more than 50.
        if (records.size() >= MAX_RECORDS) {
            GeoCacheRecord least = records.get(0);
            for (GeoCacheRecord r : records) {
                if (r.weight < least.weight) {
                    least = r;
                }
            }
            records.remove(least);
        }
        records.add(new GeoCacheRecord(gps, geo));
        DbCacheManager manager = db();
        if (manager != null) {
            manager.saveDataCollection(records, 2);
        }
    }

    /** Forgets every kept place. */
    public synchronized void clearCache() {
        records.clear();
        DbCacheManager manager = db();
        if (manager != null) {
            manager.clear();
        }
    }

    /** Metres between two fixes (degrees times 1e6). */
    private static double distance(LbsDataV2.GpsInfo a, LbsDataV2.GpsInfo b) {
        double lat1 = Math.toRadians(a.latitude / 1e6);
        double lat2 = Math.toRadians(b.latitude / 1e6);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians((b.longitude - a.longitude) / 1e6);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Haversine distance on a 6371 km sphere, with min() keeping asin's argument at most 1
        // despite rounding. One degree is about 111195 m, so fixes 800 units apart in latitude
        // (about 89 m) match, and 1000 units (about 111 m) do not.
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
