/*
 * Records which local photo files have been uploaded, one row per file path with an upload time in
 * milliseconds, through a lazily created DataManager that wraps the table's DbCacheManager. Saving
 * deletes any row for the same path first, so a path keeps one row. Lookups by path escape quotes
 * and return the first match. Range queries pick records uploaded between two day offsets counted
 * back from now.
 */
package com.syteria.album.business.model;

import android.content.ContentValues;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

import mqq.app.MobileQQ;

import unnamed.LocalPhotoUploadRecordCloseListener;
import unnamed.LocalPhotoUploadRecordDbCreator;

public class LocalPhotoUploadRecord extends DbCacheData
{
    private static final String TABLE_NAME = "LocalPhotoUploadRecordTB";

    private static final String TAG = "LocalPhotoUploadRecord";

    /**
     * Column names: the file path is stored as UNIKEY and the upload time as UPLOADDATE.
     */
    public static String COLUMN_UPLOADDATE = "UPLOADDATE";

    public static String COLUMN_UNIKEY = "UNIKEY";

    public static String UNIKEY_TYPE = "TEXT";

    public static String UPLOADDATE_TYPE = "LONG";

    public static DbCacheData.DbCreator<LocalPhotoUploadRecord> DB_CREATOR = new LocalPhotoUploadRecordDbCreator();

    private static DataManager dataManager;

    /**
     * File path, written as UNIKEY and used to replace earlier rows on save.
     */
    public String mFilePath;

    /**
     * Upload time, compared with Calendar milliseconds in the range queries.
     */
    public long mUploadDate;

  public LocalPhotoUploadRecord()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  /**
   * Sets both fields; call it before save, since save keys the row by mFilePath.
   */
  public void init(String filePath, long uploadDate)
  {
    this.mFilePath = filePath;
    this.mUploadDate = uploadDate;
  }

  public void save()
  {
    if (getDataCacheMgr() != null)
    {
      getDataCacheMgr().save(this);
    }
  }

  @Override
  public void writeTo(ContentValues paramContentValues)
  {
    paramContentValues.put(COLUMN_UNIKEY, this.mFilePath);
    paramContentValues.put(COLUMN_UPLOADDATE, Long.valueOf(this.mUploadDate));
  }

  /**
   * Creates and initialises the manager on the first call and reuses it afterwards; after close
   * this getter does not rebuild it.
   */
  public static DataManager getDataCacheMgr()
  {
    if (dataManager == null)
    {
        dataManager = new DataManager();
        dataManager.init();
    }
    return dataManager;
  }

  public static class DataManager
  {
    public DbCacheManager cacheManager;

    public DataManager()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
      {
        MobileQQ.class.getName();
      }
    }

    public void init()
    {
        cacheManager = DbCacheService.getInstance().getCacheManager(LocalPhotoUploadRecord.class, 0L, TABLE_NAME);

        cacheManager.setOnCloseListener(new LocalPhotoUploadRecordCloseListener(this));
    }

    public boolean isAvailable()
    {
      return (this.cacheManager != null) && (!this.cacheManager.isClosed());
    }

    public void close()
    {
      if ((this.cacheManager != null) && (!this.cacheManager.isClosed()))
      {
          cacheManager.close();
          // Nulling the manager makes isAvailable and isReady false.
          cacheManager = null;
      }
    }

    // doubles single quotes so a file path can sit inside a quoted SQL literal
    private static String escapeQuotes(String value)
    {
        // E.g. a path containing it's becomes it''s; null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Null for an empty path, an unavailable cache or no match; several matches log a warning and
     * the first is returned.
     */
    public LocalPhotoUploadRecord queryByFilePath(String filePath)
    {
        LocalPhotoUploadRecord record;
        if (isAvailable() && !StringUtil.isEmpty(filePath))
        {
            ArrayList localArrayList = getCacheManager().queryData(LocalPhotoUploadRecord.COLUMN_UNIKEY + "= '" + escapeQuotes(filePath) + "'");

            if (localArrayList!= null && localArrayList.size() > 0) {
                if (localArrayList.size() > 1)
                    QZLog.w("LocalPhotoUploadRecord", "the unikey is repeat:" + filePath);
                record = (LocalPhotoUploadRecord) localArrayList.get(0);
            }
            else{
                record=null;
            }
        }
        else{
            record=null;
        }
        return record;
    }

    public ArrayList<LocalPhotoUploadRecord> queryRecordsInRange(int fromDaysAgo, int toDaysAgo)
    {
        ArrayList localArrayList = null;

        if (isAvailable()) {

            // range runs from fromDaysAgo days ago up to toDaysAgo days ago
            Calendar localCalendar = Calendar.getInstance();
            // E.g. from 7 to 1: the end is now minus one day, then moving by 1 − 7 = −6 days gives
            // now minus seven days as the start. Rows in [start, end) match, with both bounds at
            // the current time of day; Calendar field 5 is the day of month.
            localCalendar.add(5, toDaysAgo * -1);
            long l1 = localCalendar.getTimeInMillis();
            localCalendar.add(5, toDaysAgo - fromDaysAgo);
            long l2 = localCalendar.getTimeInMillis();
             ArrayList localArrayList2 = getCacheManager().queryData(LocalPhotoUploadRecord.COLUMN_UPLOADDATE + ">= " + l2 + " and " + LocalPhotoUploadRecord.COLUMN_UPLOADDATE + " < " + l1);
            // An empty result is returned as null, the same as an unavailable cache.
            if (localArrayList2 != null && localArrayList2.size() > 0)
                localArrayList = localArrayList2;
        }
        return localArrayList;
    }

    public void save(LocalPhotoUploadRecord paramLocalPhotoUploadRecord)
    {
        if ((paramLocalPhotoUploadRecord != null) && (isAvailable()))
        {
            // replace any earlier row for the same file
            getCacheManager().deleteData(LocalPhotoUploadRecord.COLUMN_UNIKEY + "= '" + escapeQuotes(paramLocalPhotoUploadRecord.mFilePath) + "'");
            getCacheManager().saveData(paramLocalPhotoUploadRecord, 2);
        }
    }

    public DbCacheManager getCacheManager()
    {
        return this.cacheManager;
    }

  /**
   * Opens the table again as init does; isReady then holds until close.
   */
  public void open()
  {
    DbCacheService cacheService = DbCacheService.getInstance();
    Class recordClass = LocalPhotoUploadRecord.class;
    String tableName = "LocalPhotoUploadRecordTB";
    this.cacheManager = cacheService.getCacheManager(recordClass, 0L, tableName);
    this.cacheManager.setOnCloseListener(new LocalPhotoUploadRecordCloseListener(this));
  }

  public boolean isReady()
  {
    return (this.cacheManager != null) && (!this.cacheManager.isClosed());
  }

  // Doubles single quotes so the value can sit inside a quoted SQL literal
  private static String quoteValue(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Same lookup as queryByFilePath through query, with quotes doubled by quoteValue.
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
   * Same range arithmetic as queryRecordsInRange, with null for an empty result or when not ready.
   */
  public ArrayList<LocalPhotoUploadRecord> queryByUploadDateRange(int startDaysAgo, int endDaysAgo)
  {
    ArrayList<LocalPhotoUploadRecord> records = null;
    if (isReady())
    {
      Calendar calendar = Calendar.getInstance();
      calendar.add(5, endDaysAgo * -1);
      long endMillis = calendar.getTimeInMillis();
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
   * Delete then save keeps one row per path.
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
  }
}
