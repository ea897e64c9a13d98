package com.syteria.album.business.model;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

import mqq.app.MobileQQ;

import unnamed.LocalPhotoUploadRecordCloseListener;

public class LocalPhotoUploadRecord$DataManager
{
  public DbCacheManager cacheManager;

  public LocalPhotoUploadRecord$DataManager()
  {
    // References MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
      MobileQQ.class.getName();
  }

  public void open()
  {
    DbCacheService cacheService = DbCacheService.getInstance();
    Class recordClass = LocalPhotoUploadRecord.class;
    String tableName = "LocalPhotoUploadRecordTB";
    this.cacheManager = cacheService.getDbCacheManager(recordClass, 0L, tableName);
    this.cacheManager.setOnCloseListener(new LocalPhotoUploadRecordCloseListener(this));
  }

  public boolean isReady()
  {
    return (this.cacheManager != null) && (!this.cacheManager.isClosed());
  }

  public void close()
  {
    if ((this.cacheManager != null) && (!this.cacheManager.isClosed()))
    {
      this.cacheManager.close();
      this.cacheManager = null;
    }
  }

  // Doubles single quotes so the value can sit inside a quoted SQL literal
  private static String quoteValue(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Null or empty paths return null without querying.
   */
  public LocalPhotoUploadRecord findByFilePath(String filePath)
  {
    LocalPhotoUploadRecord record = null;
    if ((isReady()) && (!StringUtil.isEmpty(filePath)))
    {
      String where = LocalPhotoUploadRecord.COLUMN_UNIKEY + "= '" + quoteValue(filePath) + "'";
      ArrayList resultList = getCacheManager().query(where);
      if ((resultList != null) && (resultList.size() > 0))
      {
        if (resultList.size() > 1)
          QZLog.w("LocalPhotoUploadRecord", "the unikey is repeat:" + filePath);
        record = (LocalPhotoUploadRecord)resultList.get(0);
      }
    }
    return record;
  }

  /**
   * Selects records with upload time in [now - startDaysAgo, now - endDaysAgo), measured in
   * calendar days from the current time of day. For example, (7, 1) covers 7 days ago up to 1 day
   * ago. Returns null when nothing matches rather than an empty list.
   */
  public ArrayList<LocalPhotoUploadRecord> queryByUploadDateRange(int startDaysAgo, int endDaysAgo)
  {
    ArrayList<LocalPhotoUploadRecord> records = null;
    if (isReady())
    {
      Calendar calendar = Calendar.getInstance();
      calendar.add(5, endDaysAgo * -1);
      long endMillis = calendar.getTimeInMillis();
      // Moves the calendar on from the end point by the remaining difference, ending at now minus
      // startDaysAgo.
      calendar.add(5, endDaysAgo - startDaysAgo);
      long startMillis = calendar.getTimeInMillis();
      DbCacheManager dbCacheManager = getCacheManager();
      String where = LocalPhotoUploadRecord.COLUMN_UPLOADDATE + ">= " + startMillis + " and "
          + LocalPhotoUploadRecord.COLUMN_UPLOADDATE + " < " + endMillis;
      ArrayList<LocalPhotoUploadRecord> resultList = dbCacheManager.query(where);
      if ((resultList != null) && (resultList.size() > 0))
        records = resultList;
    }
    return records;
  }

  /**
   * Delete-then-insert keeps a single row per file path.
   */
  public void saveRecord(LocalPhotoUploadRecord record)
  {
    if ((record != null) && (isReady()))
    {
      DbCacheManager deleteManager = getCacheManager();
      String where = LocalPhotoUploadRecord.COLUMN_UNIKEY + "= '" + quoteValue(record.mFilePath) + "'";
      deleteManager.delete(where);
      DbCacheManager saveManager = getCacheManager();
      saveManager.save(record, 2);
    }
  }

  public DbCacheManager getCacheManager()
  {
    return this.cacheManager;
  }
}
