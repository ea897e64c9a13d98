/*
 * Keeps a per-account, database-backed cache of geo lookup responses keyed by cell information, so
 * a location already resolved can be answered without a new request. Records load once when the
 * instance is created. findCachedRecord returns a match only while its age is within the
 * configured day count. putRecord removes expired entries, then updates or adds a record or
 * overwrites the least-hit one once 35 are held, and saves the list after each call. lastRecord
 * short-cuts repeated lookups of the same cell.
 */
package com.syteria.lbs.business.model;

import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.lbs.business.LbsUtils;
import com.syteria.util.QZLog;
import com.syteria.lbs.api.model.CellInfo;

import common.config.service.QzoneConfig;

import java.util.ArrayList;
import java.util.Iterator;

public class QZoneLbsGeoCache
{
  public static final long CONFIG_GPS_CACHE_LIFE = 10000L;
  public static final int MAX_CACHE_SIZE = 35;
  public static final int PRELOAD_OP_PRELOAD_MASK = 1;
  public static final int PRELOAD_START_UP_PRELOAD_MASK = 2;
  public static final String TAG = "QZoneLbsGeoCache";
  public static final int VALID_RADIUS = 1000;
  private static QZoneLbsGeoCache mInstance = null;
  private ArrayList<GeoCacheRecord> records;
  /**
   * Login uin captured at construction; getInstance builds a new instance when the current login
   * differs.
   */
  private long uin = LoginData.getInstance().getUin();
  /**
   * If no database cache is available, records stays null and findCachedRecord always returns
   * null.
   */
  private DbCacheManager dbCache = CacheManager.getDbCacheService().getCacheManager(GeoCacheRecord.class, LoginData.getInstance().getUin(), "QZoneLbsGeoCache");
  private GeoCacheRecord lastRecord;
  /**
   * Per-instance lock around the lookup; a new instance after an account switch gets its own lock.
   */
  private final Object lock = new Object();

  private QZoneLbsGeoCache()
  {
    loadRecords();
  }

  public static QZoneLbsGeoCache getInstance()
  {
    if ((mInstance == null) || (mInstance.uin != LoginData.getInstance().getUin()))
      mInstance = new QZoneLbsGeoCache();
    return mInstance;
  }

  private void loadRecords()
  {
    if (this.dbCache == null)
    {
      return;
    }
    this.records = new ArrayList();
    int count = this.dbCache.getCount();
    if (count > 0)
    {
      for (int i = 0; i < count; i++)
      {
        GeoCacheRecord record = (GeoCacheRecord)this.dbCache.getData(i);
        if (record != null)
          this.records.add(record);
      }
      QZLog.i("QZLog", "加载POI缓存，现有总缓存数:" + (this.records == null ? 0 : this.records.size()));
    }
  }

  private void saveRecords()
  {
    if (this.dbCache == null)
      return;
    this.dbCache.saveData(this.records, 2);
  }

  /**
   * Returns the cached record for this cell only if it is still within the age limit, and makes it
   * the shortcut for the next lookup; an expired match yields null and stays stored until the next
   * putRecord clears it.
   */
  public GeoCacheRecord findCachedRecord(CellInfo cellInfo)
  {
    GeoCacheRecord validRecord = null;
    if (this.records == null)
      return validRecord;
    synchronized (this.lock)
    {
      GeoCacheRecord record = findRecord(cellInfo);
      if (record != null)
      {
        long age = System.currentTimeMillis() - record.cacheTime;
        // With the default of 7 days this is 86,400,000 × 7 = 604,800,000 ms; the 24L literal
        // keeps the product in long arithmetic.
        long maxAge = 24L * 60 * 60 * 1000 * getGeoCacheTime();
        if ((age >= 0L) && (age <= maxAge))
        {
          this.lastRecord = record;
          validRecord = record;
        }
      }
    }
    return validRecord;
  }

  private GeoCacheRecord findRecord(CellInfo cellInfo)
  {
    if (this.records == null)
      return null;
    // Cells are compared with GeoCacheRecord.equalsTo, not equals, both for the shortcut and for
    // the scan.
    if ((this.lastRecord != null) && (GeoCacheRecord.equalsTo(this.lastRecord.cellInfo, cellInfo)))
      return this.lastRecord;
    Iterator iterator = this.records.iterator();
    while (iterator.hasNext())
    {
      GeoCacheRecord record = (GeoCacheRecord)iterator.next();
      if (GeoCacheRecord.equalsTo(record.cellInfo, cellInfo))
        return record;
    }
    return null;
  }

  public GeoCacheRecord putRecord(CellInfo cellInfo, GetGeoInfoRsp_V2 geoRsp)
  {
    // A response without geo info or with a GPS that LbsUtils.gpsIsValid rejects is neither cached
    // nor saved, and the call returns null.
    if ((geoRsp == null) || (geoRsp.stGeoInfo == null) || (!LbsUtils.gpsIsValid(geoRsp.stGps)))
      return null;
    removeExpired();
    GeoCacheRecord record = createOrUpdateRecord(cellInfo, geoRsp);
    if (record != null)
    {
      record.cacheTime = System.currentTimeMillis();
      this.lastRecord = record;
    }
    // Saves after every successful put, so each stored response reaches the database right away.
    saveRecords();
    return record;
  }

  private void removeExpired()
  {
    if ((this.records == null) || (this.records.size() <= 0))
      return;
    for (int i = 0; i < this.records.size(); i++)
    {
      GeoCacheRecord record = this.records.get(i);
      long age = System.currentTimeMillis() - record.cacheTime;
      long maxAge = 24L * 60 * 60 * 1000 * getGeoCacheTime();
      if ((age >= 0L) && (age <= maxAge))
        continue;
      QZLog.i("QZLog", "缓存记录超过有效期，淘汰之.");
      this.records.remove(i);
      // Stepping the index back after a removal makes the element shifted into slot i get checked
      // too.
      i--;
    }
  }

  private GeoCacheRecord createOrUpdateRecord(CellInfo cellInfo, GetGeoInfoRsp_V2 geoRsp)
  {
    if (this.records == null)
      this.records = new ArrayList();
    // The search for a matching cell runs only while fewer than 35 records are held; at capacity a
    // least-hit record is overwritten even if the same cell is already cached.
    if (this.records.size() < 35)
    {
      Iterator iterator = this.records.iterator();
      while (iterator.hasNext())
      {
        GeoCacheRecord record = (GeoCacheRecord)iterator.next();
        if (GeoCacheRecord.equalsTo(record.cellInfo, cellInfo))
        {
          record.geoInfo = geoRsp;
          record.hitCount = (1 + record.hitCount);
          return record;
        }
      }
      GeoCacheRecord newRecord = new GeoCacheRecord(cellInfo, geoRsp);
      this.records.add(newRecord);
      return newRecord;
    }
    // cache is full: reuse the least used record
    GeoCacheRecord leastUsed = findLeastUsedRecord();
    leastUsed.geoInfo = geoRsp;
    // The cell is wrapped in a new CellCacheInfo, so the reused record gets a new key as well as
    // the new response.
    leastUsed.cellInfo = new GeoCacheRecord.CellCacheInfo(cellInfo);
    return leastUsed;
  }

  private GeoCacheRecord findLeastUsedRecord()
  {
    if (this.records == null)
      return null;
    if (this.records.size() == 1)
      return this.records.get(0);
    GeoCacheRecord leastUsed = this.records.get(0);
    int minHits = leastUsed.hitCount;
    Iterator iterator = this.records.iterator();
    while (iterator.hasNext())
    {
      GeoCacheRecord record = (GeoCacheRecord)iterator.next();
      // Strict comparison keeps the earliest record among equal hit counts.
      if (minHits > record.hitCount)
      {
        minHits = record.hitCount;
        leastUsed = record;
      }
    }
    return leastUsed;
  }

  /**
   * Reads the cache life in days from the QZoneSetting/POICacheTime config and parses it as an
   * integer; a value of "30" gives 30 days, which callers turn into 2,592,000,000 ms.
   */
  public static int getGeoCacheTime()
  {
    int cacheDays = 7;
    try
    {
      cacheDays = Integer.valueOf(QzoneConfig.getInstance().getConfig("QZoneSetting", "POICacheTime")).intValue();
    }
    catch (NumberFormatException e)
    {
      // missing or malformed setting: keep the default
    }
    return cacheDays;
  }
}
