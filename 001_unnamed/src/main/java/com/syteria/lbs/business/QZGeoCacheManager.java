/*
 * Caches location lookup results in two per-account database tables. One holds geo replies keyed
 * by the four cell identifiers and expires them after a configured number of days. The other holds
 * geo info for photo GPS points and matches them by GPS type and distance. Each table keeps its
 * last matched record in memory and checks it before querying the database, each table accessor
 * reopens its store for the current login, and trimCaches bounds the size of both tables.
 */
package com.syteria.lbs.business;

import LBS_V2_PROTOCOL.GeoInfoCell_V2;
import LBS_V2_PROTOCOL.GeoInfo_V2;
import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.lbs.api.model.CellInfo;
import com.syteria.lbs.business.model.BatchGeoCacheRecord;
import com.syteria.lbs.business.model.GeoCacheRecord;

import cooperation.qzone.QzoneLbsConfig;

import cooperation.qzone.model.GpsInfo4LocalImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DbCacheStore;

public class QZGeoCacheManager
{
  /**
   * When a table passes 500 rows, trimming deletes rows until 300 remain.
   */
  private static final int STORAGE_MAX_BOUNDS = 500;
  private static final int STORAGE_REMOVE_REMAIN = 300;
  public static final String TABLE_BATCHGEO = "QZoneLbsBatchGeoCache";
  public static final String TABLE_LBSGEO = "QZoneLbsGeoCache";
  private static QZGeoCacheManager mInstance = null;
  /**
   * Guards lazy creation of the shared instance in get().
   */
  private static final Object mLock = new Object();
  /**
   * Last batch record matched by findBatchRecord, checked before scanning the table.
   */
  private BatchGeoCacheRecord batchRecordCache;
  private final DbCacheStore batchStore = new DbCacheStore("QZoneLbsBatchGeoCache", BatchGeoCacheRecord.class);
  /**
   * Last cell record accepted by getGeoCache; cleared when a lookup finds the record expired.
   */
  private GeoCacheRecord geoRecordCache;
  private final DbCacheStore geoStore = new DbCacheStore("QZoneLbsGeoCache", GeoCacheRecord.class);

  private QZGeoCacheManager()
  {
  }

  public static QZGeoCacheManager get()
  {
    if (mInstance == null)
    {
      synchronized (mLock)
      {
        if (mInstance == null)
          mInstance = new QZGeoCacheManager();
      }
    }
    return mInstance;
  }

  private int countBatch()
  {
    DbCacheManager manager = batchDb();
    return manager != null ? manager.getCount() : 0;
  }

  private int countGeo()
  {
    DbCacheManager manager = geoDb();
    return manager != null ? manager.getCount() : 0;
  }

  private void deleteExpiredGeo()
  {
    DbCacheManager manager = geoDb();
    if (manager != null)
    {
      // Days become milliseconds, so 7 days gives 604,800,000 and rows stamped earlier than now
      // minus that are deleted.
      long maxAge = LbsUtils.getGeoCacheTime() * 24 * 60 * 60 * 1000;
      manager.delete("timestamp<" + (System.currentTimeMillis() - maxAge));
    }
  }

  /**
   * Checks the in-memory record first, then the table; a null cell gives null.
   */
  private GeoCacheRecord findGeoRecord(CellInfo cellInfo)
  {
    GeoCacheRecord record;
    if (cellInfo == null)
      record = null;
    else if (matchesCell(cellInfo, this.geoRecordCache))
      record = this.geoRecordCache;
    else
      record = queryGeoFromDb(cellInfo);
    return record;
  }

  private GeoCacheRecord queryGeoFromDb(CellInfo cellInfo)
  {
    DbCacheManager manager = geoDb();
    GeoCacheRecord record = null;
    if (manager != null)
    {
      // The key is a selection string that must match all four of cell ID, MCC, MNC and LAC.
      String selection = buildCellKey(cellInfo);
      record = (GeoCacheRecord)manager.queryFirstItem(selection);
    }
    return record;
  }

  private void removeGeo(CellInfo cellInfo)
  {
    if (cellInfo != null)
    {
      DbCacheManager manager = geoDb();
      if (manager != null)
        manager.delete(buildCellKey(cellInfo));
    }
  }

  private void touchGeoRecord(CellInfo cellInfo)
  {
    if (cellInfo != null)
    {
      DbCacheManager manager = geoDb();
      if (manager != null)
      {
        String selection = buildCellKey(cellInfo);
        GeoCacheRecord record = (GeoCacheRecord)manager.queryFirstItem(selection);
        if (record != null)
        {
          // Refreshing the timestamp restarts the record's expiry clock, so a cell seen again is
          // kept.
          record.timestamp = System.currentTimeMillis();
          manager.update(record, selection);
        }
      }
    }
  }

  private boolean matchesCell(CellInfo cellInfo, GeoCacheRecord record)
  {
    if ((cellInfo == null) || (record == null))
      return false;
    // All four identifiers must match; the same cell ID under another LAC or operator counts as a
    // different cell.
    return (cellInfo.cellId == record.cellId) && (cellInfo.mcc == record.mcc) && (cellInfo.mnc == record.mnc) && (cellInfo.lac == record.lac);
  }

  private void cacheBatchCell(GeoInfoCell_V2 geoCell)
  {
    if (geoCell != null)
    {
      GpsInfo4LocalImage image = GpsInfo4LocalImage.createFrom(geoCell.stClientGps);
      GeoInfo_V2 geo = geoCell.stGeoInfo;
      // A point within the match distance of any stored record is skipped, so nearby photos do not
      // add duplicate rows.
      if ((image != null) && (geo != null) && (!hasBatchRecord(image)))
      {
        DbCacheManager manager = batchDb();
        if (manager != null)
        {
          BatchGeoCacheRecord record = new BatchGeoCacheRecord(image, geo);
          manager.save(record, 1);
        }
      }
    }
  }

  public void cacheGeoCells(List geoCells)
  {
    if (geoCells != null)
    {
      Iterator iterator = geoCells.iterator();
      while (iterator.hasNext())
      {
        GeoInfoCell_V2 geoCell = (GeoInfoCell_V2)iterator.next();
        // Only cells whose geo info has a non-empty default name are cached.
        if ((geoCell != null) && (geoCell.stGeoInfo != null) && (!TextUtils.isEmpty(geoCell.stGeoInfo.strDefaultName)))
          cacheBatchCell(geoCell);
      }
    }
  }

  public void cacheGeoInfo(CellInfo cellInfo, GetGeoInfoRsp_V2 response)
  {
    // Replies without geo info, or whose GPS fix sits at the default marker, are not cached.
    if ((cellInfo == null) || (response == null) || (response.stGeoInfo == null) || (!LbsUtils.gpsIsValid(response.stGps)))
      return;
    // A cell already stored only has its timestamp refreshed instead of being inserted again.
    if (hasGeoInDb(cellInfo))
    {
      touchGeoRecord(cellInfo);
    }
    else
    {
      DbCacheManager manager = geoDb();
      if (manager != null)
      {
        GeoCacheRecord record = new GeoCacheRecord(cellInfo, response);
        manager.save(record, 1);
      }
    }
  }

  private DbCacheManager batchDb()
  {
    openStore(this.batchStore);
    return this.batchStore.cacheManager;
  }

  private String buildCellKey(CellInfo cellInfo)
  {
    return GeoCacheRecord.CELLID + "=" + cellInfo.cellId + " and " + GeoCacheRecord.MCC + "=" + cellInfo.mcc + " and " + GeoCacheRecord.MNC + "=" + cellInfo.mnc + " and " + GeoCacheRecord.LAC + "=" + cellInfo.lac;
  }

  private DbCacheManager geoDb()
  {
    openStore(this.geoStore);
    return this.geoStore.cacheManager;
  }

  // Records older than the configured number of days are evicted, but still returned this time.
  public GeoCacheRecord getGeoCache(CellInfo cellInfo)
  {
    GeoCacheRecord record = null;
    if (cellInfo != null)
    {
      record = findGeoRecord(cellInfo);
      if (record != null)
      {
        long age = System.currentTimeMillis() - record.timestamp;
        long maxAge = LbsUtils.getGeoCacheTime() * 24 * 60 * 60 * 1000;
        // With a 7-day limit, a record 8 days old is deleted and the memory copy cleared; a
        // negative age, from a timestamp in the future, counts as expired too.
        if ((age >= 0L) && (age <= maxAge))
        {
          this.geoRecordCache = record;
        }
        else
        {
          this.geoRecordCache = null;
          removeGeo(cellInfo);
        }
      }
    }
    return record;
  }

  public List getGeoInfos(List images)
  {
    if (images == null)
      return null;
    // Images with no matching record are skipped, so the result can be shorter than the input and
    // its positions need not line up with it.
    List result = new ArrayList();
    Iterator iterator = images.iterator();
    while (iterator.hasNext())
    {
      GpsInfo4LocalImage image = (GpsInfo4LocalImage)iterator.next();
      if (image != null)
      {
        BatchGeoCacheRecord record = findBatchRecord(image);
        if ((record != null) && (record.geoInfo != null))
          result.add(LbsUtils.convertGeo(record.geoInfo));
      }
    }
    return result;
  }

  private boolean hasBatchRecord(GpsInfo4LocalImage image)
  {
    DbCacheManager manager = batchDb();
    if (manager != null)
    {
      int count = manager.getCount();
      // Linear scan over every row by index, computing a distance for each one.
      for (int i = 0; i < count; i++)
      {
        if (matchesImage(image, (BatchGeoCacheRecord)manager.getItem(i)))
          return true;
      }
    }
    return false;
  }

  private boolean hasGeoInDb(CellInfo cellInfo)
  {
    return queryGeoFromDb(cellInfo) != null;
  }

  private BatchGeoCacheRecord findBatchRecord(GpsInfo4LocalImage image)
  {
    BatchGeoCacheRecord record;
    if (image == null)
    {
      record = null;
    }
    else if (matchesImage(image, this.batchRecordCache))
    {
      record = this.batchRecordCache;
    }
    else
    {
      DbCacheManager manager = batchDb();
      if (manager != null)
      {
        int count = manager.getCount();
        for (int i = 0; i < count; i++)
        {
          record = (BatchGeoCacheRecord)manager.getItem(i);
          if (matchesImage(image, record))
          {
            // The match is remembered so a repeat lookup for a nearby point skips the scan.
            this.batchRecordCache = record;
            return record;
          }
        }
      }
      record = null;
    }
    return record;
  }

  // Same GPS type and within the configured distance of each other.
  private boolean matchesImage(GpsInfo4LocalImage image, BatchGeoCacheRecord record)
  {
    if ((image == null) || (record == null))
      return false;
    if (image.gpsType != record.gpstype)
      return false;
    // Degree floats are scaled by 1e6 to the units getDistance expects, and the result in meters
    // is compared with the configured threshold.
    double distance = LbsUtils.getDistance(image.latitude * 1000000.0F, image.longitude * 1000000.0F, record.latitude * 1000000.0F, record.longtitude * 1000000.0F);
    return distance <= QzoneLbsConfig.getInstance().getBatchGeoMatchDistance();
  }

  // Reopens the store's cache when the account changed or the cache was closed.
  private void openStore(DbCacheStore store)
  {
    if (store != null)
    {
      long uin = LoginData.getInstance().getUin();
      // Changing the login swaps in that account's table, so lookups follow the logged-in account.
      if ((uin != store.uin) || (store.cacheManager == null) || (store.cacheManager.isClosed()))
      {
        store.uin = uin;
        store.cacheManager = CacheManager.getDbCacheService().getCacheManager(store.tableName, uin, store.recordClass);
      }
    }
  }

  // Drops the last entries until the table is back to the retained size.
  private void trimBatchCache()
  {
    if (countBatch() > 500)
    {
      while (true)
      {
        // The count is read again on each pass and the row at the last index is deleted: 520 rows
        // delete indices 519 down to 300, leaving 300.
        int count = countBatch();
        if (count <= 300)
          return;
        DbCacheManager manager = batchDb();
        if (manager != null)
          manager.deleteItem(count - 1);
      }
    }
  }

  public void trimCaches()
  {
    // Trims the batch table first, then the geo table, which also drops expired rows before its
    // size check.
    trimBatchCache();
    trimGeoCache();
  }

  // Removes expired records, then drops the last entries until the table is back to the retained size.
  private void trimGeoCache()
  {
    deleteExpiredGeo();
    if (countGeo() > 500)
    {
      while (true)
      {
        // Same shrinking loop as the batch table, run once the expired rows are gone.
        int count = countGeo();
        if (count <= 300)
          return;
        DbCacheManager manager = geoDb();
        if (manager != null)
          manager.deleteItem(count - 1);
      }
    }
  }
}
