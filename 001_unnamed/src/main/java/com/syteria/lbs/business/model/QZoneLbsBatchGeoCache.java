/*
 * Keeps a per-account, database-backed cache that maps a photo's GPS position to the geo
 * information resolved for it, so batch lookups can skip repeated server queries. The singleton
 * loads every stored record when it is created. cacheGeoInfos stores server results under the
 * shared lock: it drops expired records, updates a matching record or adds one, and when full
 * evicts the least-hit record, then saves the whole list. getGeoInfos and getCacheRecords look up
 * each position and return only records still within the configured age, with lastHitRecord as a
 * one-entry shortcut in front of the linear scan.
 */
package com.syteria.lbs.business.model;

import LBS_V2_PROTOCOL.GeoInfoCell_V2;
import LBS_V2_PROTOCOL.GeoInfo_V2;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.lbs.business.LbsUtils;
import com.syteria.util.QZLog;

import cooperation.qzone.QzoneLbsConfig;

import cooperation.qzone.model.GpsInfo4LocalImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QZoneLbsBatchGeoCache
{
  /**
   * Capacity of the record list; updateRecord checks the literal 150, which has the same value.
   */
  public static final int BATCH_DEFAULT_MAX_CACHE_SIZE = 150;
  public static final String TAG = "QZoneLbsBatchGeoCache";
  private static QZoneLbsBatchGeoCache mInstance = null;
  /**
   * Static lock that guards instance creation and every read or change of records made through
   * findValidRecord and cacheGeoInfos.
   */
  private static final Object mLock = new Object();
  private ArrayList<BatchGeoCacheRecord> records;
  /**
   * Login uin captured at construction; getInstance compares it with the current login to detect
   * an account switch.
   */
  private String mUin = String.valueOf(LoginData.getInstance().getUin());
  /**
   * Storage is keyed by record class, uin and TAG, so each account has its own table; if this is
   * null, records stays null and every lookup returns null.
   */
  private DbCacheManager dbCache = CacheManager.getDbCacheService().getCacheManager(BatchGeoCacheRecord.class, LoginData.getInstance().getUin(), TAG);
  /**
   * Most recently matched or written record, checked before the full scan because consecutive
   * photos often share a position.
   */
  private BatchGeoCacheRecord lastHitRecord;

  public static QZoneLbsBatchGeoCache getInstance()
  {
    String currentUin = String.valueOf(LoginData.getInstance().getUin());
    // Double-checked creation: the unlocked test keeps the common path lock-free, and the test is
    // repeated inside the lock so two threads racing after an account switch build only one
    // instance.
    if ((mInstance == null) || (!currentUin.equals(mInstance.mUin)))
    {
      synchronized (mLock)
      {
        if ((mInstance == null) || (!currentUin.equals(mInstance.mUin)))
          mInstance = new QZoneLbsBatchGeoCache();
      }
    }
    return mInstance;
  }

  private QZoneLbsBatchGeoCache()
  {
    loadRecords();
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
        // Null rows are skipped, so records may end up shorter than count.
        BatchGeoCacheRecord record = (BatchGeoCacheRecord)this.dbCache.getData(i);
        if (record != null)
          this.records.add(record);
      }
      QZLog.i("QZLog", "批次geo缓存，现有总缓存数:" + (this.records == null ? 0 : this.records.size()));
    }
  }

  /**
   * Maps each position to converted geo info; positions with no valid record are dropped, so the
   * result can be shorter than the input and indices do not line up with it. A null list gives
   * null and an empty list gives an empty list.
   */
  public List getGeoInfos(List list)
  {
    if (null == list)
      return null;
    ArrayList result = new ArrayList();
    Iterator iterator = list.iterator();
    while (iterator.hasNext())
    {
      GpsInfo4LocalImage image = (GpsInfo4LocalImage)iterator.next();
      if (image != null)
      {
        BatchGeoCacheRecord record = findValidRecord(image);
        if ((record != null) && (record.geoInfo != null))
          result.add(LbsUtils.convertGeo(record.geoInfo));
      }
    }
    return result;
  }

  /**
   * Same lookup as getGeoInfos but returns the raw records, keeping their gpsInfo, hitCount and
   * cacheTime.
   */
  public List getCacheRecords(List list)
  {
    if (null == list)
      return null;
    ArrayList result = new ArrayList();
    Iterator iterator = list.iterator();
    while (iterator.hasNext())
    {
      GpsInfo4LocalImage image = (GpsInfo4LocalImage)iterator.next();
      if (image != null)
      {
        BatchGeoCacheRecord record = findValidRecord(image);
        if (record != null)
          result.add(record);
      }
    }
    return result;
  }

  private BatchGeoCacheRecord findValidRecord(GpsInfo4LocalImage image)
  {
    BatchGeoCacheRecord validRecord = null;
    if (this.records == null)
      return validRecord;
    synchronized (mLock)
    {
      BatchGeoCacheRecord record = findRecord(image);
      if (record != null)
      {
        long age = System.currentTimeMillis() - record.cacheTime;
        // Age limit in milliseconds from a day count; with a configured value of 2 this is
        // 86,400,000 × 2 = 172,800,000. A negative age, from a clock set back, counts as invalid.
        long maxAge = 24 * 60 * 60 * 1000 * QzoneLbsConfig.getGeoCacheTime();
        if ((age >= 0L) && (age <= maxAge))
        {
          // A valid hit also refreshes the shortcut for the next lookup.
          this.lastHitRecord = record;
          validRecord = record;
        }
      }
    }
    return validRecord;
  }

  private BatchGeoCacheRecord findRecord(GpsInfo4LocalImage image)
  {
    if ((this.records == null) || (image == null))
      return null;
    if ((this.lastHitRecord != null) && (image.equals(this.lastHitRecord.gpsInfo)))
      return this.lastHitRecord;
    Iterator iterator = this.records.iterator();
    while (iterator.hasNext())
    {
      BatchGeoCacheRecord record = (BatchGeoCacheRecord)iterator.next();
      if (image.equals(record.gpsInfo))
        return record;
    }
    return null;
  }

  private BatchGeoCacheRecord putRecord(GeoInfoCell_V2 cell)
  {
    // Rejects results without geo info or with a client GPS that LbsUtils.gpsIsValid refuses, so
    // only usable positions become keys.
    if ((cell == null) || (cell.stGeoInfo == null) || (!LbsUtils.gpsIsValid(cell.stClientGps)))
      return null;
    // Expired records are removed first, so the capacity check in updateRecord counts only live
    // records.
    removeExpired();
    BatchGeoCacheRecord record = updateRecord(cell);
    if (record != null)
    {
      // Both new and updated records restart their age here, which also extends the life of a
      // matched record.
      record.cacheTime = System.currentTimeMillis();
      this.lastHitRecord = record;
    }
    return record;
  }

  public void cacheGeoInfos(List list)
  {
    if (null == list)
      return;
    synchronized (mLock)
    {
      Iterator iterator = list.iterator();
      while (iterator.hasNext())
      {
        GeoInfoCell_V2 cell = (GeoInfoCell_V2)iterator.next();
        // Cells whose default name is empty are skipped before putRecord; the list is saved once
        // after the whole batch instead of once per cell.
        if ((cell != null) && (cell.stGeoInfo != null) && (!TextUtils.isEmpty(cell.stGeoInfo.strDefaultName)))
          putRecord(cell);
      }
      saveCache();
    }
  }

  private void removeExpired()
  {
    if ((this.records == null) || (this.records.size() <= 0))
      return;
    for (int i = 0; i < this.records.size(); i++)
    {
      BatchGeoCacheRecord record = this.records.get(i);
      long age = System.currentTimeMillis() - record.cacheTime;
      long maxAge = 24 * 60 * 60 * 1000 * QzoneLbsConfig.getGeoCacheTime();
      // Records whose age is within range are kept; all others are removed.
      if ((age >= 0L) && (age <= maxAge))
        continue;
      QZLog.i("QZLog", "缓存记录超过有效期，淘汰之.");
      this.records.remove(i);
      // Stepping the index back after a removal makes the element that shifted into slot i get
      // checked too.
      i--;
    }
  }

  /**
   * Looks up the cell's client GPS as a key: a match gets the new geo info and one more hit, an
   * unknown key is appended while fewer than 150 records exist, and otherwise the least-hit record
   * is overwritten with both the new key and the new geo info.
   */
  private BatchGeoCacheRecord updateRecord(GeoInfoCell_V2 cell)
  {
    if (this.records == null)
      this.records = new ArrayList();
    if (cell == null)
      return null;
    GpsInfo4LocalImage image = GpsInfo4LocalImage.createFrom(cell.stClientGps);
    GeoInfo_V2 geoInfo = cell.stGeoInfo;
    if ((image == null) || (geoInfo == null))
      return null;
    Iterator iterator = this.records.iterator();
    while (iterator.hasNext())
    {
      BatchGeoCacheRecord record = (BatchGeoCacheRecord)iterator.next();
      if (image.equals(record.gpsInfo))
      {
        record.geoInfo = geoInfo;
        record.hitCount = (1 + record.hitCount);
        return record;
      }
    }
    if (this.records.size() < 150)
    {
      BatchGeoCacheRecord newRecord = new BatchGeoCacheRecord(image, geoInfo);
      this.records.add(newRecord);
      return newRecord;
    }
    // cache is full: reuse the least used record
    BatchGeoCacheRecord leastUsed = findLeastUsedRecord();
    leastUsed.geoInfo = geoInfo;
    leastUsed.gpsInfo = image;
    return leastUsed;
  }

  private BatchGeoCacheRecord findLeastUsedRecord()
  {
    if (this.records == null)
      return null;
    if (this.records.size() == 1)
      return this.records.get(0);
    BatchGeoCacheRecord leastUsed = this.records.get(0);
    int minHits = leastUsed.hitCount;
    Iterator iterator = this.records.iterator();
    while (iterator.hasNext())
    {
      BatchGeoCacheRecord record = (BatchGeoCacheRecord)iterator.next();
      // Strict comparison keeps the earliest of equal counts; hit counts [3, 1, 1] pick the record
      // at index 1.
      if (minHits > record.hitCount)
      {
        minHits = record.hitCount;
        leastUsed = record;
      }
    }
    return leastUsed;
  }

  private void saveCache()
  {
    if (this.dbCache == null)
      return;
    // Writes the entire in-memory list back, replacing what loadRecords read.
    this.dbCache.saveData(this.records, 2);
  }
}
