package com.syteria.album.business.model;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.LocalPhotoRecommendUtil$LocalPhotoData;
import com.syteria.util.LocalPhotoRecommendUtil$LocalPhotoGroup;
import com.syteria.util.LocalPhotoUploadRecordManager;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

import unnamed.LocalPhotoEventGroupCloseListener;

/**
 * Access layer for the event group table. All methods return null or do nothing while the cache
 * manager is closed or missing.
 */
public class LocalPhotoEventGroupCacheData$DataManager
{
  public DbCacheManager cacheManager;

  public LocalPhotoEventGroupCacheData$DataManager()
  {
    // References MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
      MobileQQ.class.getName();
  }

  public void open()
  {
    DbCacheService cacheService = DbCacheService.getInstance();
    Class dataClass = LocalPhotoEventGroupCacheData.class;
    String tableName = "LocalPhotoEventGroupTB";
    this.cacheManager = cacheService.getDbCacheManager(dataClass, 0L, tableName);
    this.cacheManager.setOnCloseListener(new LocalPhotoEventGroupCloseListener(this));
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
      // Dropping the reference makes isReady false, so later calls return early instead of using a
      // closed manager.
      this.cacheManager = null;
    }
  }

  /**
   * Copies upload and exposure state from cached photos onto new photos with the same mID. Each
   * matched cached entry is removed, so duplicates in the new list pair with distinct cached
   * entries.
   */
  private void mergeExistingState(ArrayList<LocalPhotoRecommendUtil$LocalPhotoData> cachedList, ArrayList<LocalPhotoRecommendUtil$LocalPhotoData> newList)
  {
    if ((newList != null) && (cachedList != null))
      for (int i = 0; i < newList.size(); i++)
      {
        LocalPhotoRecommendUtil$LocalPhotoData newData = (LocalPhotoRecommendUtil$LocalPhotoData)newList.get(i);
        if (newData != null)
          for (int j = 0; j < cachedList.size(); j++)
          {
            LocalPhotoRecommendUtil$LocalPhotoData cachedData = (LocalPhotoRecommendUtil$LocalPhotoData)cachedList.get(j);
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
   * Returns the stored group refreshed with the new photo list, or a new unsaved group. Neither
   * path writes to the database.
   */
  public LocalPhotoEventGroupCacheData getOrCreateGroupData(LocalPhotoRecommendUtil$LocalPhotoGroup group)
  {
    if (group == null)
      return null;
    LocalPhotoEventGroupCacheData cachedData = getByGroup(group);
    if (cachedData != null)
    {
      ArrayList<LocalPhotoRecommendUtil$LocalPhotoData> cachedList = cachedData.mListLocalPhotoDatas;
      ArrayList<LocalPhotoRecommendUtil$LocalPhotoData> newList = group.photoList;
      mergeExistingState(cachedList, newList);
      // The new list replaces the cached one, so cached photos that are absent from the group are
      // dropped.
      cachedData.mListLocalPhotoDatas = group.photoList;
      cachedData.mPhotoCnt = group.photoCount;
      cachedData.mSource = group.source;
      cachedData.mUnExposuredPhotos = 0;
      cachedData.mUnUploadPhotos = 0;
      if (cachedData.mListLocalPhotoDatas != null)
      {
        Iterator<LocalPhotoRecommendUtil$LocalPhotoData> iterator = cachedData.mListLocalPhotoDatas.iterator();
        while (iterator.hasNext())
        {
          LocalPhotoRecommendUtil$LocalPhotoData photoData = iterator.next();
          // Entries here are dereferenced without a null check, unlike the creation path.
          if (photoData.mExposureTimes < 1)
            cachedData.mUnExposuredPhotos = (1 + cachedData.mUnExposuredPhotos);
          LocalPhotoUploadRecordManager recordManager = LocalPhotoUploadRecordManager.getInstance();
          String filePath = photoData.mFilePath;
          if (recordManager.isUploaded(filePath))
            photoData.mIsUpload = true;
          else
            photoData.mIsUpload = false;
          if (!photoData.mIsUpload)
            cachedData.mUnUploadPhotos = (1 + cachedData.mUnUploadPhotos);
        }
      }
      return cachedData;
    }
    LocalPhotoEventGroupCacheData newData = new LocalPhotoEventGroupCacheData();
    // A new group keeps only non-null photos with a path, yet mPhotoCnt still takes
    // group.photoCount, which may be larger.
    newData.mListLocalPhotoDatas = new ArrayList<>();
    if (group.photoList != null)
    {
      for (int i = 0; i < group.photoList.size(); i++)
      {
        LocalPhotoRecommendUtil$LocalPhotoData photoData = (LocalPhotoRecommendUtil$LocalPhotoData)group.photoList.get(i);
        if ((photoData == null) || (StringUtil.isEmpty(photoData.mFilePath)))
          continue;
        LocalPhotoUploadRecordManager recordManager = LocalPhotoUploadRecordManager.getInstance();
        String filePath = photoData.mFilePath;
        if (recordManager.isUploaded(filePath))
          photoData.mIsUpload = true;
        else
          photoData.mIsUpload = false;
        if (!photoData.mIsUpload)
          newData.mUnUploadPhotos = (1 + newData.mUnUploadPhotos);
        newData.mListLocalPhotoDatas.add(photoData);
      }
      // No photo in a new group has been shown, so every kept photo counts as unexposed.
      newData.mUnExposuredPhotos = newData.mListLocalPhotoDatas.size();
    }
    newData.mUniKey = LocalPhotoEventGroupCacheData.generateUniKey(group);
    newData.mPhotoCnt = group.photoCount;
    newData.mStartDate = group.startDate;
    newData.mSource = group.source;
    newData.mCloseTimes = 0;
    return newData;
  }

  public ArrayList<LocalPhotoEventGroupCacheData> queryBySourceAndStartDate(int source, long startDate)
  {
    if (!isReady())
      return null;
    DbCacheManager dbCacheManager = getCacheManager();
    // The trailing " and " joins the start-date condition to the source condition that follows.
    String startCondition = LocalPhotoEventGroupCacheData.COLUMN_STARTDATE + ">= " + startDate + " and ";
    String sourceCondition = LocalPhotoEventGroupCacheData.COLUMN_CHECKSOURCE + " == " + source;
    return dbCacheManager.query(startCondition + sourceCondition);
  }

  public LocalPhotoEventGroupCacheData getByGroup(LocalPhotoRecommendUtil$LocalPhotoGroup group)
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
        // Duplicate keys are logged and the first row is used.
        if (resultList.size() > 1)
          QZLog.w("LocalPhotoEventGroupCacheData", "the unikey is repeat:" + uniKey);
        groupData = (LocalPhotoEventGroupCacheData)resultList.get(0);
      }
    }
    return groupData;
  }

  /**
   * Upsert done as delete-by-key then insert, which keeps one row per key.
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

  public DbCacheManager getCacheManager()
  {
    return this.cacheManager;
  }
}
