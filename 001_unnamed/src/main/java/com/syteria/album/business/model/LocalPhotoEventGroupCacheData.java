/*
 * Caches groups of local photos in a database table, one row per key built from group type and
 * start date, through a lazily created DataManager. getOrCreateGroupData merges a freshly built
 * LocalPhotoGroup with its stored row: it carries upload and exposure state over by photo id and
 * recounts unuploaded and unexposed photos. refreshExtraData later drops photos whose files are
 * gone and saves only when something changed. writeTo turns the object into columns and packs the
 * photo list into a parcel blob. Display helpers build a label from the festival name or weekday,
 * a place name and the part of day, all taken from a start time stored in seconds.
 */
package com.syteria.album.business.model;

import android.content.ContentValues;
import android.os.Parcel;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.festival.BatchFestivalRspInfo;
import com.syteria.util.LocalPhotoRecommendUtil;
import com.syteria.util.LocalPhotoUploadRecordManager;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;

import cooperation.qzone.LbsDataV2;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

import mqq.app.MobileQQ;

import unnamed.LocalPhotoEventGroupCloseListener;
import unnamed.LocalPhotoEventGroupDbCreator;
import com.syteria.util.LocalPhotoRecommendUtil.LocalPhotoData;
import com.syteria.util.LocalPhotoRecommendUtil.LocalPhotoGroup;

public class LocalPhotoEventGroupCacheData extends DbCacheData
{
    private static final String TABLE_NAME = "LocalPhotoEventGroupTB";

    private static final String TAG = "LocalPhotoEventGroupCacheData";

    private static final long ONE_DAY_MILLIS = 86400000L;

    /**
     * Weekday names ordered Monday through Sunday; getSingleLocation indexes them after shifting
     * Calendar's Sunday-first numbering.
     */
    private static final String[] WEEKDAY_NAMES;

    /**
     * Column names and their SQL types, assigned in the static block below; writeTo fills exactly
     * these columns.
     */
    public static String COLUMN_UNIKEY;

    public static String UNIKEY_TYPE;

    public static String COLUMN_PHOTOCNT;

    public static String PHOTOCNT_TYPE;

    public static String COLUMN_STARTDATE;

    public static String STARTDATE_TYPE;

    public static String COLUMN_PHOTOCLOSETIMES;

    public static String CLOSETIMES_TYPE;

    public static String COLUMN_CHECKSOURCE;

    public static String CHECKSOURCE_TYPE;

    public static String COLUMN_PHOTOSARRAY;

    public static String PHOTOSARRAY_TYPE;

    public static String COLUMN_POINAMEFLAG;

    public static String POINAMEFLAG_TYPE;

    public static String COLUMN_FESTIVALNAMEFLAG;

    public static String FESTIVALNAMEFLAG_TYPE;

    public static String COLUMN_POINAME;

    public static String POINAME_TYPE;

    public static String COLUMN_FESTIVALNAME;

    public static String FESTIVALNAME_TYPE;

    /**
     * Builds instances from table rows; assigned in the static block.
     */
    public static DbCacheData.DbCreator<LocalPhotoEventGroupCacheData> DB_CREATOR;

    /**
     * Shared manager, created and initialised on the first getDataCacheMgr call.
     */
    private static DataManager dataManager;

    /**
     * Set by updateGroupFestival and preferred by getSingleLocation over mCacheFestivalName;
     * writeTo stores only mCacheFestivalName, not this field.
     */
    public String festivalName;

    /**
     * Stored as 1 or 0 in the FESTIVALNAMEFLAG column.
     */
    public boolean mHasFetchedFestivalNameInfo;

    /**
     * Stored as 1 or 0 in the POINAMEFLAG column.
     */
    public boolean mHasFetchedPoiNameInfo;

    /**
     * Close count; isHasClosed tests it above zero, and a new group from getOrCreateGroupData
     * starts at zero.
     */
    public int mCloseTimes;

    public String mCachePoiName;

    public String mCacheFestivalName;

    /**
     * Photos of the group; getFirstPoiInfo reads index 0, while getLastPoiInfo and
     * getDateDetailShow read the last index.
     */
    public ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> mListLocalPhotoDatas;

    /**
     * Key of the form type-startDate from generateUniKey; save deletes rows with this key before
     * writing.
     */
    public String mUniKey;

    /**
     * removePhotos resets this to the list size, but for an existing row getOrCreateGroupData
     * takes it from the group's photoCount, so it can differ from the list size.
     */
    public int mPhotoCnt;

    /**
     * Count of photos with no upload record; rebuilt by refreshExtraData and getOrCreateGroupData
     * and not written by writeTo.
     */
    public int mUnUploadPhotos;

    /**
     * Count of photos whose exposure count is below one; isHasExposured compares it with
     * mPhotoCnt, and writeTo does not store it.
     */
    public int mUnExposuredPhotos;

    /**
     * Start time in seconds; getStartDateMills multiplies by 1000.
     */
    public long mStartDate;

    /**
     * Group type, stored as CHECKSOURCE and used as the filter in the date queries.
     */
    public int mSource;

  static
  {
    WEEKDAY_NAMES = new String[] { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
    COLUMN_UNIKEY = "UNIKEY";
    UNIKEY_TYPE = "TEXT";
    COLUMN_PHOTOCNT = "PHOTOCNT";
    PHOTOCNT_TYPE = "INTEGER";
    COLUMN_STARTDATE = "STARTDATE";
    STARTDATE_TYPE = "LONG";
    COLUMN_PHOTOCLOSETIMES = "CLOSETIMES";
    CLOSETIMES_TYPE = "INTEGER";
    COLUMN_CHECKSOURCE = "CHECKSOURCE";
    CHECKSOURCE_TYPE = "INTEGER";
    COLUMN_PHOTOSARRAY = "PHOTOSARRAY";
    PHOTOSARRAY_TYPE = "BLOB";
    COLUMN_POINAMEFLAG = "POINAMEFLAG";
    POINAMEFLAG_TYPE = "INTEGER";
    COLUMN_FESTIVALNAMEFLAG = "FESTIVALNAMEFLAG";
    FESTIVALNAMEFLAG_TYPE = "INTEGER";
    COLUMN_POINAME = "POINAME";
    POINAME_TYPE = "TEXT";
    COLUMN_FESTIVALNAME = "FESTIVALNAME";
    FESTIVALNAME_TYPE = "TEXT";
    DB_CREATOR = new LocalPhotoEventGroupDbCreator();
  }

  /**
   * Sets no state, so all fields start at Java defaults and mListLocalPhotoDatas is null until
   * assigned.
   */
  public LocalPhotoEventGroupCacheData()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  /**
   * Joins type and start date with a hyphen, e.g. type 2 and start 5000 give "2-5000"; groups with
   * the same type and start share one row.
   */
  public static String generateUniKey(LocalPhotoRecommendUtil.LocalPhotoGroup paramLocalPhotoGroup)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(paramLocalPhotoGroup.groupType).append("-").append(paramLocalPhotoGroup.startDate);
    return localStringBuilder.toString();
  }

  /**
   * True once some photo counts as exposed; an empty group with both counters at 0 gives false.
   */
  public boolean isHasExposured()
  {
    return this.mUnExposuredPhotos < this.mPhotoCnt;
  }

  public boolean isHasClosed()
  {
    return this.mCloseTimes > 0;
  }

  /** Marks every photo of the group as shown to the user, so isHasExposured turns true. */
  public void markExposured()
  {
    this.mUnExposuredPhotos = 0;
  }

  /** Counts one more close of the group by the user, so isHasClosed turns true. */
  public void markClosed()
  {
    this.mCloseTimes += 1;
  }

  /**
   * Removes entries equal to any in the argument and resets mPhotoCnt; returns true for any
   * non-empty argument even when nothing matched, and leaves the unexposed and unuploaded counters
   * unchanged.
   */
  public boolean removePhotos(ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> paramArrayList)
  {
    boolean removed;
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      this.mListLocalPhotoDatas.removeAll(paramArrayList);
      this.mPhotoCnt = this.mListLocalPhotoDatas.size();
      removed = true;
    }
    else
    {
      removed = false;
    }
    return removed;
  }

  public ArrayList<String> getAllPhotoPathsInReverseOrder()
  {
    return getAllPhotoPathsInReverseOrder(-1);
  }

  /**
   * Walks the list from its end, skipping null photos and empty paths, until limit paths are
   * gathered; a limit of zero or below means no limit. E.g. five photos and limit 2 give the paths
   * at indexes 4 and 3 when both are set.
   */
  public ArrayList<String> getAllPhotoPathsInReverseOrder(int limit)
  {
    ArrayList<String> localArrayList = new ArrayList<String>();
    if (this.mListLocalPhotoDatas != null)
    {
      if (limit <= 0) {
        limit = this.mListLocalPhotoDatas.size();
      }

        for (int i = -1 + this.mListLocalPhotoDatas.size(); ; i--)
        {
            if (i < 0) {
                return localArrayList;
            }
            LocalPhotoRecommendUtil.LocalPhotoData localLocalPhotoData = this.mListLocalPhotoDatas.get(i);
            if ((localLocalPhotoData != null) && (!StringUtil.isEmpty(localLocalPhotoData.mFilePath)))
                localArrayList.add(localLocalPhotoData.mFilePath);
            // Tested after every index, so skipped entries don't count toward the limit.
            if (localArrayList.size() >= limit) {
                return localArrayList;
            }
        }
    }
    else
    {
      return localArrayList;
    }
  }

  public long getStartDateMills()
  {
    return 1000L * this.mStartDate;
  }

  /**
   * Counts day boundaries crossed in local time by shifting both instants by the zone's raw offset
   * before integer division by a day in milliseconds. E.g. a start at 23:00 and now at 01:00 the
   * next day give 1, though two hours passed. getRawOffset leaves out daylight saving, so
   * boundaries can shift by that amount.
   */
  public long getElapsedNaturalDays()
  {
    TimeZone localTimeZone = Calendar.getInstance().getTimeZone();
    long l1 = System.currentTimeMillis();
    long l2 = localTimeZone.getRawOffset();
    long l3 = l1 + l2;
    long l4 = getStartDateMills() + l2;
    return l3 / 86400000L - l4 / 86400000L;
  }

  public int getPhotoNum()
  {
    int i;
    if (this.mListLocalPhotoDatas == null)
    {
      i = 0;
    }
    else
    {
      i = this.mListLocalPhotoDatas.size();
    }
    return i;
  }

  public boolean hasFetchedPoiNameInfo()
  {
    return this.mHasFetchedPoiNameInfo;
  }

  public boolean hasFetchedFestivalNameInfo()
  {
    return this.mHasFetchedFestivalNameInfo;
  }

  /**
   * Label part is the live festival name, else the cached one, else the weekday. With withPlace
   * and a place from the first photo's POI or mCachePoiName, the result is "place • label";
   * otherwise it is "label • part of day" from getDateDetailShow.
   */
  public String getSingleLocation(boolean withPlace)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    String str1;
    if (!StringUtil.isEmpty(this.festivalName))
    {
      str1 = this.festivalName;
    }
    else
    {
      str1 = this.mCacheFestivalName;
    }
    String str2;
    if (!StringUtil.isEmpty(str1))
    {
      str2 = str1;
    }
    else
    {
        Calendar localCalendar = Calendar.getInstance();
        long l = getStartDateMills();
        localCalendar.setTimeInMillis(l);
        int i = localCalendar.get(7);
        // DAY_OF_WEEK counts Sunday as 1; shift so Monday maps to the first name
        i--;
        // E.g. Sunday gives 0, wraps to 7 and picks the last name; Monday gives 1 and index 0.
        if (i <= 0)
            i = 7;
        str2 = WEEKDAY_NAMES[(i - 1)];
    }
    if (withPlace)
    {
      // Only the first photo's POI is tried before the cached place name.
      LbsDataV2.PoiInfo localPoiInfo = getFirstPoiInfo();
      if ((localPoiInfo != null) && (!StringUtil.isEmpty(localPoiInfo.poiName)))
      {
        localStringBuilder.append(localPoiInfo.poiName);
      }
      else if (!StringUtil.isEmpty(this.mCachePoiName))
      {
        localStringBuilder.append(this.mCachePoiName);
      }
    }
    if (localStringBuilder.length() == 0)
    {
        String str4 = getDateDetailShow();
        localStringBuilder.append(str2);
        localStringBuilder.append(" • ");
        localStringBuilder.append(str4);
    }
    else
    {
        localStringBuilder.append(" • ");
        localStringBuilder.append(str2);
    }
    return localStringBuilder.toString();
  }

  /**
   * Maps the hour of day, Calendar field 11, to one of five labels for 4–10, 11–13, 14–18, 19–22
   * and 23–3. The last photo's mDate is in seconds, like mStartDate.
   */
  public java.lang.String getDateDetailShow()
  {
      Calendar calendar=Calendar.getInstance();

        long startDateMills = getStartDateMills();
        // the time of day is taken from the last photo when there is one
        if(mListLocalPhotoDatas!=null&&mListLocalPhotoDatas.size()>0&&mListLocalPhotoDatas.get(mListLocalPhotoDatas.size()-1)!=null)
            startDateMills=(1000L*mListLocalPhotoDatas.get(mListLocalPhotoDatas.size()-1).mDate);
        calendar.setTimeInMillis(startDateMills);
        int hour=calendar.get(11);
        String s="";
        // The five ranges cover all 24 hours, so the empty default is always replaced; e.g. hour
        // 13 gives the second label and hour 2 the last.
        if(hour>=4&&hour<11)
            s="上午";
        else
        if(hour>=11&&hour<14)
            s="中午";
        else
        if(hour>=14&&hour<19)
            s="下午";
        else
        if(hour>=19&&hour<23)
            s="晚上";
        else
        if(hour>=23||hour<4)
            s="深夜";
        return s;
  }

  /**
   * Sets the POI only on a photo that has GPS info; returns false if the POI or list is null, the
   * index is at or past the size, or the photo is null or lacks GPS data.
   */
  public boolean updatePhotoPoiInfo(LbsDataV2.PoiInfo paramPoiInfo, int index)
  {
      if((paramPoiInfo!=null)&&(mListLocalPhotoDatas!=null)&&(index<mListLocalPhotoDatas.size()))
      {
          LocalPhotoRecommendUtil.LocalPhotoData localLocalPhotoData=mListLocalPhotoDatas.get(index);
          if(localLocalPhotoData!=null&&localLocalPhotoData.mGpsInfoLocalImage!=null)
          {
              localLocalPhotoData.mPoiInfo=paramPoiInfo;
              return true;
          }
      }
      return false;
  }

  /**
   * Calls addExposureTimes on each non-null photo before zeroing the counter; markExposured only
   * zeroes the counter.
   */
  public void updateAllPhotosExposured()
  {
    if (this.mListLocalPhotoDatas != null)
    {
        Iterator it=this.mListLocalPhotoDatas.iterator();
        while(it.hasNext()){
            LocalPhotoRecommendUtil.LocalPhotoData localPhotoData=(LocalPhotoRecommendUtil.LocalPhotoData)it.next();
            if(localPhotoData!=null)
                localPhotoData.addExposureTimes();
        }
    }
    this.mUnExposuredPhotos = 0;
  }

  /**
   * Only a response whose isFestival is true sets festivalName; otherwise the field keeps its
   * value and false is returned.
   */
  public boolean updateGroupFestival(BatchFestivalRspInfo paramBatchFestivalRspInfo)
  {
      if((paramBatchFestivalRspInfo!=null)&&(paramBatchFestivalRspInfo.isFestival()))
      {
          this.festivalName=paramBatchFestivalRspInfo.name;
          return true;
      }
    return false;
  }

  /**
   * Same effect as markClosed.
   */
  public void addCloseTimes()
  {
      this.mCloseTimes=1+this.mCloseTimes;
  }

  /**
   * Delegates to the shared manager, which replaces the row by mUniKey and does nothing when its
   * cache is unavailable.
   */
  public void save()
  {
    if (getDataCacheMgr() != null)
    {
      getDataCacheMgr().save(this);
    }
  }

  /**
   * Recounts unexposed and unuploaded photos, drops null photos and those whose file is missing,
   * and saves only when something changed. Expects mListLocalPhotoDatas to be non-null.
   */
  public void refreshExtraData()
  {
    this.mUnExposuredPhotos = 0;
    this.mUnUploadPhotos = 0;
    // Removals are gathered here and applied after the loop, since removing through the list while
    // its iterator runs would break the iteration.
    ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> localArrayList = new ArrayList<LocalPhotoRecommendUtil.LocalPhotoData>();
    // Change flag: set when a photo is dropped or its upload state is looked up.
    int i = 0;
      Iterator it=this.mListLocalPhotoDatas.iterator();

      while(true){
          if(it.hasNext()){
              LocalPhotoRecommendUtil.LocalPhotoData localPhotoData = (LocalPhotoRecommendUtil.LocalPhotoData)it.next();
              if (localPhotoData != null){
                  // photos whose file is gone are dropped from the group
                  if (!fileExists(localPhotoData.mFilePath))
                  {
                      localArrayList.add(localPhotoData);
                      i = 1;
                  }else{
                      // Upload records are consulted only for photos not yet marked uploaded, so a
                      // true value is kept without rechecking.
                      if (!localPhotoData.mIsUpload)
                      {
                          localPhotoData.mIsUpload = LocalPhotoUploadRecordManager.getInstance().hasRecord(localPhotoData.mFilePath);
                          i = 1;
                      }
                      if (!localPhotoData.mIsUpload)
                          this.mUnUploadPhotos = (1 + this.mUnUploadPhotos);
                      if (localPhotoData.mExposureTimes < 1)
                          this.mUnExposuredPhotos = (1 + this.mUnExposuredPhotos);
                  }
              }else{
                  localArrayList.add(localPhotoData);
                  i = 1;
              }
          }else{
              break;
          }
      }

        // removePhotos also resets mPhotoCnt to the kept count.
        removePhotos(localArrayList);
        if (i!=0)
            save();
  }

  private boolean fileExists(String path)
  {
    // A null path counts as missing, so such a photo is dropped.
    return path != null ? new File(path).exists() : false;
  }

  /**
   * Null when the list is null or empty or its first photo is null.
   */
  public LbsDataV2.PoiInfo getFirstPoiInfo()
  {
    LbsDataV2.PoiInfo info = null;
      if(mListLocalPhotoDatas!=null&&mListLocalPhotoDatas.size()>0){
          LocalPhotoRecommendUtil.LocalPhotoData localLocalPhotoData=mListLocalPhotoDatas.get(0);
          info=null;
          if(localLocalPhotoData!=null)
              info=localLocalPhotoData.mPoiInfo;
      }
      return info;
  }

  /**
   * Needs at least two photos; a single-photo group gives null even when its photo has a POI.
   */
  public LbsDataV2.PoiInfo getLastPoiInfo()
  {
      LbsDataV2.PoiInfo info = null;
      if(mListLocalPhotoDatas!=null&&mListLocalPhotoDatas.size()>1){
          LocalPhotoRecommendUtil.LocalPhotoData localLocalPhotoData=mListLocalPhotoDatas.get(mListLocalPhotoDatas.size()-1);
          info=null;
          if(localLocalPhotoData!=null)
              info=localLocalPhotoData.mPoiInfo;
      }
      return info;
  }

  /**
   * mUnUploadPhotos, mUnExposuredPhotos and festivalName are not written; they are rebuilt by
   * refreshExtraData, getOrCreateGroupData and updateGroupFestival.
   */
  @Override
  public void writeTo(ContentValues paramContentValues)
  {
    paramContentValues.put(COLUMN_UNIKEY, this.mUniKey);
    paramContentValues.put(COLUMN_PHOTOCNT, Integer.valueOf(this.mPhotoCnt));
    paramContentValues.put(COLUMN_STARTDATE, Long.valueOf(this.mStartDate));
    paramContentValues.put(COLUMN_PHOTOCLOSETIMES, Integer.valueOf(this.mCloseTimes));
    paramContentValues.put(COLUMN_CHECKSOURCE, Integer.valueOf(this.mSource));

      // the photo list is stored as a marshalled parcel blob
      Parcel parcel=Parcel.obtain();
      // Rows read back must decode this same parcel layout.
      ParcelableWrapper.writeArrayListToParcel(parcel, 0, this.mListLocalPhotoDatas);
      byte[] bytes=parcel.marshall();
      // The parcel goes back to the pool once its bytes are taken.
      parcel.recycle();
      paramContentValues.put(COLUMN_PHOTOSARRAY, bytes);
      int i;
      if(this.mHasFetchedPoiNameInfo)
        i=1;
      else
        i=0;
      paramContentValues.put(COLUMN_POINAMEFLAG, Integer.valueOf(i));
      int j;
      if(this.mHasFetchedFestivalNameInfo)
        j=1;
      else
        j=0;
      paramContentValues.put(COLUMN_FESTIVALNAMEFLAG, Integer.valueOf(j));
      String str1;
      // Null names are stored as empty strings.
      if(this.mCachePoiName!=null)
        str1=this.mCachePoiName;
      else
        str1="";

      paramContentValues.put(COLUMN_POINAME, str1);
      String str2;
      if(this.mCacheFestivalName!=null)
        str2=this.mCacheFestivalName;
      else
        str2="";
      paramContentValues.put(COLUMN_FESTIVALNAME, str2);
  }

  /**
   * Creates and initialises the manager on the first call and reuses it afterwards; once closed,
   * its cacheManager is null and this getter does not rebuild it, so isAvailable stays false until
   * open is called.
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

  /**
   * Wraps one DbCacheManager for the table. One set of methods goes through queryData, deleteData
   * and saveData and is gated by isAvailable; the other goes through query, delete and save and is
   * gated by isReady.
   */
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
        cacheManager = DbCacheService.getInstance().getCacheManager(LocalPhotoEventGroupCacheData.class, 0L, TABLE_NAME);
        // The close listener receives this manager.
        cacheManager.setOnCloseListener(new LocalPhotoEventGroupCloseListener(this));
    }

    public boolean isAvailable()
    {
      return (this.cacheManager != null) && (!this.cacheManager.isClosed());
    }

    /**
     * Nulling the manager after closing makes isAvailable and isReady false.
     */
    public void close()
    {
      if ((this.cacheManager != null) && (!this.cacheManager.isClosed()))
      {
          cacheManager.close();
          cacheManager = null;
      }
    }

    // carries upload and exposure state from the cached photos over to the matching new ones
    private void copyExposureState(ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> paramArrayList1, ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> paramArrayList2)
    {
        if ((paramArrayList2 != null) && (paramArrayList1 != null))
        {
            for (int i = 0; i < paramArrayList2.size(); i++)
            {
                LocalPhotoRecommendUtil.LocalPhotoData localLocalPhotoData1 = paramArrayList2.get(i);
                if (localLocalPhotoData1 != null)
                {
                    for (int j = 0; j < paramArrayList1.size(); j++)
                    {
                        LocalPhotoRecommendUtil.LocalPhotoData localLocalPhotoData2 = paramArrayList1.get(j);
                        if ((localLocalPhotoData2 != null) && (localLocalPhotoData2.mID == localLocalPhotoData1.mID))
                        {
                            localLocalPhotoData1.mIsUpload = localLocalPhotoData2.mIsUpload;
                            localLocalPhotoData1.mExposureTimes = localLocalPhotoData2.mExposureTimes;
                            // Removing the match changes the caller's first list, so each cached
                            // photo passes its state to at most one new photo and later scans are
                            // shorter.
                            paramArrayList1.remove(j);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * An existing row keeps its key, start date and close count, and takes the new photos with the
     * carried-over state. A new group keeps only photos with a file path and counts all of them as
     * unexposed. For an existing row mPhotoCnt comes from photoCount; for a new group it is the
     * size of the kept list.
     */
    public LocalPhotoEventGroupCacheData getOrCreateGroupData(LocalPhotoRecommendUtil.LocalPhotoGroup paramLocalPhotoGroup)
    {
        LocalPhotoEventGroupCacheData groupData = null;

        if (paramLocalPhotoGroup != null)
        {
            // Null when the cache is unavailable, so the group is then built fresh as a new one.
            groupData = queryByUniKey(paramLocalPhotoGroup);

            if (groupData != null)
            {
                // Runs before the list is replaced, since it reads the old cached photos.
                copyExposureState(groupData.mListLocalPhotoDatas, paramLocalPhotoGroup.photos);
                groupData.mListLocalPhotoDatas = paramLocalPhotoGroup.photos;
                groupData.mPhotoCnt = paramLocalPhotoGroup.photoCount;
                groupData.mSource = paramLocalPhotoGroup.groupType;
                groupData.mUnExposuredPhotos = 0;
                groupData.mUnUploadPhotos = 0;
                if (groupData.mListLocalPhotoDatas != null)
                {
                    Iterator it = groupData.mListLocalPhotoDatas.iterator();
                    while (it.hasNext())
                    {
                        LocalPhotoRecommendUtil.LocalPhotoData localLocalPhotoData = (LocalPhotoRecommendUtil.LocalPhotoData)it.next();
                        if (localLocalPhotoData.mExposureTimes < 1)
                            groupData.mUnExposuredPhotos = (1 + groupData.mUnExposuredPhotos);
                        // Upload state is looked up again for every photo, overriding the value
                        // copyExposureState carried over.
                        localLocalPhotoData.mIsUpload = LocalPhotoUploadRecordManager.getInstance().hasRecord(localLocalPhotoData.mFilePath);
                        if (!localLocalPhotoData.mIsUpload) {

                            groupData.mUnUploadPhotos = (1 + groupData.mUnUploadPhotos);

                        }
                    }
                }
            } else{
                groupData = new LocalPhotoEventGroupCacheData();
                groupData.mListLocalPhotoDatas = new ArrayList<LocalPhotoRecommendUtil.LocalPhotoData>();

                if (paramLocalPhotoGroup.photos != null)
                {
                    for (int i = 0; i < paramLocalPhotoGroup.photos.size(); i++)
                    {
                        LocalPhotoRecommendUtil.LocalPhotoData localLocalPhotoData = paramLocalPhotoGroup.photos.get(i);
                        if ((localLocalPhotoData != null) && (!StringUtil.isEmpty(localLocalPhotoData.mFilePath)))
                        {
                            localLocalPhotoData.mIsUpload = LocalPhotoUploadRecordManager.getInstance().hasRecord(localLocalPhotoData.mFilePath);
                            if (!localLocalPhotoData.mIsUpload) {

                                groupData.mUnUploadPhotos = (1 + groupData.mUnUploadPhotos);
                            }

                            groupData.mListLocalPhotoDatas.add(localLocalPhotoData);
                        }
                    }

                groupData.mUnExposuredPhotos = groupData.mListLocalPhotoDatas.size();

                }

                // The key, start and source all come from the group, so a later queryByUniKey with
                // the same group finds this row once saved.
                groupData.mUniKey = LocalPhotoEventGroupCacheData.generateUniKey(paramLocalPhotoGroup);
                groupData.mPhotoCnt = groupData.mListLocalPhotoDatas.size();
                groupData.mStartDate = paramLocalPhotoGroup.startDate;
                groupData.mSource = paramLocalPhotoGroup.groupType;
                groupData.mCloseTimes = 0;
            }
        }
        return groupData;
    }

    /**
     * Returns null when the cache is unavailable. startDate is compared with the stored start
     * date, which is in seconds.
     */
    public ArrayList<LocalPhotoEventGroupCacheData> queryGroupsFromDate(int checkSource, long startDate)
    {
        // E.g. source 1 and start 1000 give the condition "STARTDATE>= 1000 and CHECKSOURCE == 1".
        return !isAvailable() ? null :
                getCacheManager().<LocalPhotoEventGroupCacheData>queryData(LocalPhotoEventGroupCacheData.COLUMN_STARTDATE + ">= " + startDate + " and " + LocalPhotoEventGroupCacheData.COLUMN_CHECKSOURCE + " == " + checkSource);

    }

    /**
     * Null when the cache is unavailable, the group is null or no row matches; several matches log
     * a warning and the first is returned.
     */
    public LocalPhotoEventGroupCacheData queryByUniKey(LocalPhotoRecommendUtil.LocalPhotoGroup paramLocalPhotoGroup)
    {
        LocalPhotoEventGroupCacheData groupData = null;
        if (isAvailable() && paramLocalPhotoGroup != null)
        {
            String str = LocalPhotoEventGroupCacheData.generateUniKey(paramLocalPhotoGroup);
            ArrayList localArrayList = getCacheManager().queryData(LocalPhotoEventGroupCacheData.COLUMN_UNIKEY + "= '" + str + "'");

            if (localArrayList!=null&&localArrayList.size()>0) {
                if (localArrayList.size() > 1)
                    QZLog.w("LocalPhotoEventGroupCacheData", "the unikey is repeat:" + str);
                groupData = (LocalPhotoEventGroupCacheData) localArrayList.get(0);
            }

        }
        return groupData;
    }

    public void save(LocalPhotoEventGroupCacheData paramLocalPhotoEventGroupCacheData)
    {
        if ((paramLocalPhotoEventGroupCacheData != null) && (isAvailable()))
        {
            // replace any earlier row with the same key
            getCacheManager().deleteData(LocalPhotoEventGroupCacheData.COLUMN_UNIKEY + "= '" + paramLocalPhotoEventGroupCacheData.mUniKey + "'");
            getCacheManager().saveData(paramLocalPhotoEventGroupCacheData, 2);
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
    Class dataClass = LocalPhotoEventGroupCacheData.class;
    String tableName = "LocalPhotoEventGroupTB";
    this.cacheManager = cacheService.getCacheManager(dataClass, 0L, tableName);
    this.cacheManager.setOnCloseListener(new LocalPhotoEventGroupCloseListener(this));
  }

  public boolean isReady()
  {
    return (this.cacheManager != null) && (!this.cacheManager.isClosed());
  }

  /**
   * Same matching as copyExposureState: by mID, removing each matched cached entry so it is used
   * once.
   */
  private void mergeExistingState(ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> cachedList, ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> newList)
  {
    if ((newList != null) && (cachedList != null))
      for (int i = 0; i < newList.size(); i++)
      {
        LocalPhotoRecommendUtil.LocalPhotoData newData = newList.get(i);
        if (newData != null)
          for (int j = 0; j < cachedList.size(); j++)
          {
            LocalPhotoRecommendUtil.LocalPhotoData cachedData = cachedList.get(j);
            if ((cachedData != null) && (cachedData.mID == newData.mID))
            {
              newData.mIsUpload = cachedData.mIsUpload;
              newData.mExposureTimes = cachedData.mExposureTimes;
              cachedList.remove(j);
              break;
            }
          }
      }
  }

  /**
   * Same condition as queryGroupsFromDate, sent through query; null when not ready.
   */
  public ArrayList<LocalPhotoEventGroupCacheData> queryBySourceAndStartDate(int source, long startDate)
  {
    if (!isReady())
      return null;
    DbCacheManager dbCacheManager = getCacheManager();
    String startCondition = LocalPhotoEventGroupCacheData.COLUMN_STARTDATE + ">= " + startDate + " and ";
    String sourceCondition = LocalPhotoEventGroupCacheData.COLUMN_CHECKSOURCE + " == " + source;
    return dbCacheManager.query(startCondition + sourceCondition);
  }

  /**
   * Same lookup as queryByUniKey through query, with the same warning on duplicate keys.
   */
  public LocalPhotoEventGroupCacheData getByGroup(LocalPhotoRecommendUtil.LocalPhotoGroup group)
  {
    LocalPhotoEventGroupCacheData groupData = null;
    if ((isReady()) && (group != null))
    {
      String uniKey = LocalPhotoEventGroupCacheData.generateUniKey(group);
      DbCacheManager dbCacheManager = getCacheManager();
      String where = LocalPhotoEventGroupCacheData.COLUMN_UNIKEY + "= '" + uniKey + "'";
      ArrayList resultList = dbCacheManager.query(where);
      if ((resultList != null) && (resultList.size() > 0))
      {
        if (resultList.size() > 1)
          QZLog.w("LocalPhotoEventGroupCacheData", "the unikey is repeat:" + uniKey);
        groupData = (LocalPhotoEventGroupCacheData)resultList.get(0);
      }
    }
    return groupData;
  }

  /**
   * Deletes rows with the same key before saving, so each key keeps one row.
   */
  public void saveData(LocalPhotoEventGroupCacheData groupData)
  {
    if ((groupData != null) && (isReady()))
    {
      DbCacheManager deleteManager = getCacheManager();
      String where = LocalPhotoEventGroupCacheData.COLUMN_UNIKEY + "= '" + groupData.mUniKey + "'";
      deleteManager.delete(where);
      DbCacheManager saveManager = getCacheManager();
      saveManager.save(groupData, 2);
    }
  }
  }
}
