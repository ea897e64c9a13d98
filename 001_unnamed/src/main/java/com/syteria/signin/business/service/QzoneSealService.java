package com.syteria.signin.business.service;

import LBS_V2_PROTOCOL.GeoInfo_V2;

import NS_MOBILE_AD_BANNER.QueryADBannerUnit;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.GetSealGroupItem;
import NS_MOBILE_OPERATION.PersonSeal;
import NS_MOBILE_OPERATION.UserInfo;
import NS_MOBILE_OPERATION.operation_getrecommendseallist_rsp;
import NS_MOBILE_OPERATION.operation_getsealgrouplist_rsp;
import NS_MOBILE_OPERATION.operation_getsealinfo_rsp;
import NS_MOBILE_OPERATION.operation_getseallist_rsp;
import NS_MOBILE_OPERATION.operation_mutigetsealinfo_rsp;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.PictureItem;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.thread.ThreadPool;
import com.syteria.config.LocalConfig;
import com.syteria.signin.business.model.RecommendSealData;
import com.syteria.signin.business.model.SealGroup;
import com.syteria.signin.business.model.SealGroupItem;
import com.syteria.signin.business.model.SealGroupListData;
import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.business.protocol.QZoneGetMultiSealInfoRequest;
import com.syteria.signin.business.protocol.QzoneGetRecommendSealListRequest;
import com.syteria.signin.business.protocol.QzoneGetSealGroupListRequest;
import com.syteria.signin.business.protocol.QzoneGetSealListRequest;
import com.syteria.signin.business.protocol.QzoneUpdateSealInfoRequest;
import com.syteria.util.QZLog;
import com.syteria.util.observers.Observable;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.SealInfoSaveTask;

public class QzoneSealService extends Observable
  implements IQZoneServiceListener
{
  /**
   * Upper bound on how many seals the recent list keeps.
   */
  private static final int MAX_RECENT_USE_SEAL = 30;
  public static final int QZONE_SEAL_GET_GEO_INFO = 101;
  /**
   * Integer.MIN_VALUE as a group id marks copies stored in the recent list, apart from real
   * groups.
   */
  public static final int RECENT_USE_SEAL_GROUP_ID = -2147483648;
  private static final int TASK_GET_MULTI_SEAL_INFO = 5;
  private static final int TASK_GET_RECOMMEND_SEAL = 4;
  private static final int TASK_GET_SEAL_GROUP_LIST_ALL = 2;
  private static final int TASK_GET_SEAL_LIST = 3;
  private static final int TASK_UPDATE_SEAL_INFO = 1;
  private static final String TAG = QzoneSealService.class.getName();
  private GeoInfo geoInfo;
  private DbCacheManager allSealGroupCache;
  private DbCacheManager allSealInfoCache;
  private DbCacheManager recommendSealCache;
  private DbCacheManager recommendDynamicSealCache;
  private DbCacheManager recentSealCache;
  private DbCacheManager recommendADBannerCache;
  private DbCacheManager eventADBannerCache;

  public static void addRecentSeal(QzoneSealService paramQzoneSealService, SealInfo paramSealInfo)
  {
    paramQzoneSealService.addRecentSeal(paramSealInfo);
  }

  // Puts the seal at the head of the recently used list, keeping at most MAX_RECENT_USE_SEAL entries
  private synchronized void addRecentSeal(SealInfo paramSealInfo)
  {
    if (paramSealInfo != null)
    {
      SealInfo localSealInfo1 = paramSealInfo.copy();
      localSealInfo1.setGroupId(RECENT_USE_SEAL_GROUP_ID);
      localSealInfo1.setLastUsedTime(System.currentTimeMillis());
      DbCacheManager localDbCacheManager = getRecentSealCache();
      // The order must be set before reading, so item 0 is the most recent; the trimming below
      // relies on this order.
      localDbCacheManager.setOrderBy("lut DESC");
      ArrayList<SealInfo> localArrayList = new ArrayList<SealInfo>();
      localArrayList.add(localSealInfo1);
      int i = 0;
      int j = localDbCacheManager.getCount();
      while (i < j)
      {
        SealInfo localSealInfo2 = (SealInfo)localDbCacheManager.getItem(i);
        // Skips the stored entry equal to the new one, so a reused seal moves to the head instead
        // of being listed twice.
        if ((localSealInfo2 != null) && (!localSealInfo2.equals(localSealInfo1)))
          localArrayList.add(localSealInfo2);
        i++;
      }
      // Drops the oldest entries from the end until at most MAX_RECENT_USE_SEAL (30) are left.
      // Example: 30 stored plus 1 new gives 31, so the last one is dropped.
      while (localArrayList.size() > MAX_RECENT_USE_SEAL)
        localArrayList.remove(localArrayList.size() - 1);
      // The whole rebuilt list is written with mode 2.
      localDbCacheManager.saveData(localArrayList, 2);
    }
  }

  /**
   * Removes the given seal ids from the recent list; a null or empty list does nothing.
   */
  private synchronized void deleteRecentSeals(ArrayList<Integer> paramArrayList)
  {
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      DbCacheManager localDbCacheManager = getRecentSealCache();
      Iterator localIterator = paramArrayList.iterator();
      while (localIterator.hasNext())
      {
        Integer localInteger = (Integer)localIterator.next();
        // Runs one delete for each id.
        localDbCacheManager.delete("id='" + localInteger.intValue() + "'");
      }
    }
  }

  /**
   * 0 reads the recommend banner cache; any other value reads the event banner cache. Null rows
   * are skipped.
   */
  private ArrayList<BusinessADBannerData> getADBanners(int paramInt)
  {
    DbCacheManager localDbCacheManager;
    if (paramInt == 0)
      localDbCacheManager = getRecommendADBannerCache();
    else
      localDbCacheManager = getEventADBannerCache();
    ArrayList<BusinessADBannerData> localArrayList = new ArrayList<BusinessADBannerData>();
    int i = 0;
    int j = localDbCacheManager.getCount();
    while (i < j)
    {
      BusinessADBannerData localBusinessADBannerData = (BusinessADBannerData)localDbCacheManager.getItem(i);
      if (localBusinessADBannerData != null)
        localArrayList.add(localBusinessADBannerData);
      i++;
    }
    return localArrayList;
  }

  /**
   * Each cache getter reopens its cache when it is null or closed. The cache is keyed by the
   * current login uin, so a new account gets its own tables.
   */
  /** The account leaves: its seal caches are closed, so the next account opens its own. */
  public void onLogout()
  {
    DbCacheManager[] caches = { this.allSealGroupCache, this.allSealInfoCache, this.recommendSealCache,
        this.recommendDynamicSealCache, this.recentSealCache, this.recommendADBannerCache, this.eventADBannerCache };
    for (DbCacheManager cache : caches)
      if (cache != null)
        cache.close();
    this.allSealGroupCache = null;
    this.allSealInfoCache = null;
    this.recommendSealCache = null;
    this.recommendDynamicSealCache = null;
    this.recentSealCache = null;
    this.recommendADBannerCache = null;
    this.eventADBannerCache = null;
  }

  private DbCacheManager getAllSealGroupCache()
  {
    if ((this.allSealGroupCache == null) || (this.allSealGroupCache.isClosed()))
      this.allSealGroupCache = CacheManager.getDbCacheService().getCacheManager(SealGroup.class, LoginData.getInstance().getUin(), "AllSealGroup");
    return this.allSealGroupCache;
  }

  private DbCacheManager getAllSealInfoCache()
  {
    if ((this.allSealInfoCache == null) || (this.allSealInfoCache.isClosed()))
      this.allSealInfoCache = CacheManager.getDbCacheService().getCacheManager(SealInfo.class, LoginData.getInstance().getUin(), "AllSealInfo");
    return this.allSealInfoCache;
  }

  private DbCacheManager getRecommendSealCache()
  {
    if ((this.recommendSealCache == null) || (this.recommendSealCache.isClosed()))
      this.recommendSealCache = CacheManager.getDbCacheService().getCacheManager(SealInfo.class, LoginData.getInstance().getUin(), "RecommendSealInfo");
    return this.recommendSealCache;
  }

  private DbCacheManager getRecommendADBannerCache()
  {
    if ((this.recommendADBannerCache == null) || (this.recommendADBannerCache.isClosed()))
      this.recommendADBannerCache = CacheManager.getDbCacheService().getCacheManager(BusinessADBannerData.class, LoginData.getInstance().getUin(), "RecommendADBanner");
    return this.recommendADBannerCache;
  }

  private DbCacheManager getRecommendDynamicSealCache()
  {
    if ((this.recommendDynamicSealCache == null) || (this.recommendDynamicSealCache.isClosed()))
      this.recommendDynamicSealCache = CacheManager.getDbCacheService().getCacheManager(SealInfo.class, LoginData.getInstance().getUin(), "RecommendDynamicSealInfo");
    return this.recommendDynamicSealCache;
  }

  private DbCacheManager getEventADBannerCache()
  {
    if ((this.eventADBannerCache == null) || (this.eventADBannerCache.isClosed()))
      this.eventADBannerCache = CacheManager.getDbCacheService().getCacheManager(BusinessADBannerData.class, LoginData.getInstance().getUin(), "EventADBanner");
    return this.eventADBannerCache;
  }

  private synchronized DbCacheManager getRecentSealCache()
  {
    if ((this.recentSealCache == null) || (this.recentSealCache.isClosed()))
      this.recentSealCache = CacheManager.getDbCacheService().getCacheManager(SealInfo.class, LoginData.getInstance().getUin(), "RecentSealInfo");
    return this.recentSealCache;
  }

  // 0: recommended seals, 1: recommended dynamic seals, otherwise recently used seals
  private ArrayList<SealInfo> getSealList(int paramInt)
  {
    DbCacheManager localDbCacheManager;
    if (paramInt == 0)
    {
      localDbCacheManager = getRecommendSealCache();
    }
    else if (paramInt == 1)
    {
      localDbCacheManager = getRecommendDynamicSealCache();
    }
    else
    {
      localDbCacheManager = getRecentSealCache();
      // Only the recent list sets an order: newest use first. The other caches are read in their
      // default order.
      localDbCacheManager.setOrderBy("lut DESC");
    }
    ArrayList<SealInfo> localArrayList = new ArrayList<SealInfo>();
    int i = 0;
    int j = localDbCacheManager.getCount();
    while (i < j)
    {
      SealInfo localSealInfo = (SealInfo)localDbCacheManager.getItem(i);
      if (localSealInfo != null)
      {
        localSealInfo.setSelected(false);
        localArrayList.add(localSealInfo);
      }
      i++;
    }
    return localArrayList;
  }

  /**
   * Builds a map from group id to that group's seals. The selection is cleared first, so a filter
   * left by an earlier query cannot hide rows.
   */
  private SparseArray<ArrayList<SealInfo>> groupSealInfosById()
  {
    DbCacheManager localDbCacheManager = getAllSealInfoCache();
    localDbCacheManager.setSelection(null);
    SparseArray localSparseArray = new SparseArray();
    int i = 0;
    int j = localDbCacheManager.getCount();
    while (i < j)
    {
      SealInfo localSealInfo = (SealInfo)localDbCacheManager.getItem(i);
      if (localSealInfo != null)
      {
        ArrayList localArrayList2 = (ArrayList)localSparseArray.get(localSealInfo.getGroupId());
        if (localArrayList2 == null)
        {
          localArrayList2 = new ArrayList();
          localSparseArray.put(localSealInfo.getGroupId(), localArrayList2);
        }
        localArrayList2.add(localSealInfo);
      }
      i++;
    }
    return localSparseArray;
  }

  private void handleMultiSealInfoResult(QZoneTask paramQZoneTask)
  {
    // The result is taken with a response code; an empty response body leaves the result as
    // returned and sends no data.
    QZoneResult localQZoneResult = paramQZoneTask.getResult(1000903);
    if (localQZoneResult.isSuccess())
    {
      operation_mutigetsealinfo_rsp localoperation_mutigetsealinfo_rsp = (operation_mutigetsealinfo_rsp)paramQZoneTask.request.rsp;
      if (localoperation_mutigetsealinfo_rsp != null)
      {
        localQZoneResult.setSuccess(true);
        ArrayList localArrayList1 = localoperation_mutigetsealinfo_rsp.seal_list;
        ArrayList localArrayList2 = new ArrayList();
        SparseArray localSparseArray = new SparseArray();
        Iterator localIterator = localArrayList1.iterator();
        while (localIterator.hasNext())
        {
          PersonSeal localPersonSeal = (PersonSeal)localIterator.next();
          SealInfo localSealInfo = SealInfo.createFromPersonSeal(localPersonSeal, localPersonSeal.group_id);
          localArrayList2.add(localSealInfo);
          localSparseArray.put(localSealInfo.getSealId(), localSealInfo);
        }
        // Fresh seal data also updates matching entries in the recent list.
        refreshRecentSeals(localSparseArray);
        localQZoneResult.setData(localArrayList2);
      }
    }
    paramQZoneTask.notifyResult(localQZoneResult);
  }

  private void handleRecommendSealListResult(QZoneTask paramQZoneTask)
  {
    QZoneResult localQZoneResult = paramQZoneTask.getResult(1000900);
    int i = ((QzoneGetRecommendSealListRequest)paramQZoneTask.request).getSealId();
    Object localObject1 = new RecommendSealData();
    if (localQZoneResult.isSuccess())
    {
      Object localObject3 = (operation_getrecommendseallist_rsp)paramQZoneTask.request.rsp;
      if (localObject3 != null)
      {
        localQZoneResult.setSuccess(true);
        ((RecommendSealData)localObject1).setHasMore(((operation_getrecommendseallist_rsp)localObject3).hasmore);
        ((RecommendSealData)localObject1).setAttachInfo(((operation_getrecommendseallist_rsp)localObject3).attach_info);
        ((RecommendSealData)localObject1).setShowRedPoint(((operation_getrecommendseallist_rsp)localObject3).show_red_point);
        ArrayList localArrayList5 = ((operation_getrecommendseallist_rsp)localObject3).static_seal_list;
        ArrayList localArrayList1 = ((operation_getrecommendseallist_rsp)localObject3).dynamic_seal_list;
        ArrayList localArrayList2 = new ArrayList();
        ArrayList localArrayList3 = new ArrayList();
        Object localObject2 = new SparseArray();
        if (localArrayList5 != null)
        {
          Iterator localIterator3 = localArrayList5.iterator();
          while (localIterator3.hasNext())
          {
            PersonSeal localPersonSeal2 = (PersonSeal)localIterator3.next();
            SealInfo localSealInfo2 = SealInfo.createFromPersonSeal(localPersonSeal2, localPersonSeal2.group_id);
            localArrayList2.add(localSealInfo2);
            ((SparseArray)localObject2).put(localSealInfo2.getSealId(), localSealInfo2);
          }
        }
        if (localArrayList1 != null)
        {
          Iterator localIterator2 = localArrayList1.iterator();
          while (localIterator2.hasNext())
          {
            PersonSeal localPersonSeal1 = (PersonSeal)localIterator2.next();
            SealInfo localSealInfo1 = SealInfo.createFromPersonSeal(localPersonSeal1, localPersonSeal1.group_id);
            localArrayList3.add(localSealInfo1);
            ((SparseArray)localObject2).put(localSealInfo1.getSealId(), localSealInfo1);
          }
        }
        ArrayList localArrayList6 = new ArrayList();
        if (((operation_getrecommendseallist_rsp)localObject3).adbanner_list != null)
        {
          Iterator localIterator5 = ((operation_getrecommendseallist_rsp)localObject3).adbanner_list.iterator();
          while (localIterator5.hasNext())
          {
            QueryADBannerUnit localQueryADBannerUnit2 = (QueryADBannerUnit)localIterator5.next();
            BusinessADBannerData localBusinessADBannerData2 = new BusinessADBannerData(localQueryADBannerUnit2);
            localArrayList6.add(localBusinessADBannerData2);
          }
        }
        ArrayList localArrayList7 = new ArrayList();
        if (((operation_getrecommendseallist_rsp)localObject3).event_adbanner_list != null)
        {
          Iterator localIterator4 = ((operation_getrecommendseallist_rsp)localObject3).event_adbanner_list.iterator();
          while (localIterator4.hasNext())
          {
            QueryADBannerUnit localQueryADBannerUnit1 = (QueryADBannerUnit)localIterator4.next();
            BusinessADBannerData localBusinessADBannerData1 = new BusinessADBannerData(localQueryADBannerUnit1);
            localArrayList7.add(localBusinessADBannerData1);
          }
        }
        ArrayList localArrayList8 = new ArrayList();
        if (((operation_getrecommendseallist_rsp)localObject3).offshelf_seal_list != null)
        {
          Iterator localIterator6 = ((operation_getrecommendseallist_rsp)localObject3).offshelf_seal_list.iterator();
          while (localIterator6.hasNext())
          {
            Integer localInteger = (Integer)localIterator6.next();
            localArrayList8.add(Integer.valueOf(localInteger.intValue()));
          }
        }
        // Colors are packed as ARGB
        int j = 0;
        if (((operation_getrecommendseallist_rsp)localObject3).frame_color != null)
          j = (((operation_getrecommendseallist_rsp)localObject3).frame_color.a << 24) + (((operation_getrecommendseallist_rsp)localObject3).frame_color.r << 16) + (((operation_getrecommendseallist_rsp)localObject3).frame_color.g << 8) + ((operation_getrecommendseallist_rsp)localObject3).frame_color.b;
        int k = 0;
        if (((operation_getrecommendseallist_rsp)localObject3).pressed_color != null)
          k = (((operation_getrecommendseallist_rsp)localObject3).pressed_color.a << 24) + (((operation_getrecommendseallist_rsp)localObject3).pressed_color.r << 16) + (((operation_getrecommendseallist_rsp)localObject3).pressed_color.g << 8) + ((operation_getrecommendseallist_rsp)localObject3).pressed_color.b;
        // With no back image the empty string is stored, replacing any earlier background for this
        // account.
        String str = "";
        if (((operation_getrecommendseallist_rsp)localObject3).back_image != null)
          str = ((operation_getrecommendseallist_rsp)localObject3).back_image.url;
        setFrameColor(BaseApplication.getContext(), LoginData.getInstance().getUin(), j);
        setPressedColor(BaseApplication.getContext(), LoginData.getInstance().getUin(), k);
        setBackground(BaseApplication.getContext(), LoginData.getInstance().getUin(), str);
        // Off-shelf seals are removed from the recent list first, so the refresh that follows
        // cannot re-save them from that list.
        deleteRecentSeals(localArrayList8);
        // One map holds both static and dynamic seals, keyed by seal id; if an id is in both, the
        // dynamic entry wins.
        refreshRecentSeals((SparseArray)localObject2);
        saveRecommendADBanners(localArrayList6);
        saveEventADBanners(localArrayList7);
        // Each save below passes the full list with mode 2, also when it is empty.
        saveRecommendSeals(localArrayList2);
        saveRecommendDynamicSeals(localArrayList3);
        updateVipInfo(((operation_getrecommendseallist_rsp)localObject3).user_info);
        ((RecommendSealData)localObject1).setStaticSeals(localArrayList2);
        ((RecommendSealData)localObject1).setDynamicSeals(localArrayList3);
        ((RecommendSealData)localObject1).setADBanners(localArrayList6);
        ((RecommendSealData)localObject1).setEventADBanners(localArrayList7);
        ((RecommendSealData)localObject1).setOffshelfSealIds(localArrayList8);
        ((RecommendSealData)localObject1).setFrameColor(j);
        ((RecommendSealData)localObject1).setPressedColor(k);
        ((RecommendSealData)localObject1).setBackground(str);
      }
    }
    else
    {
      // A failed request still yields a RecommendSealData, so listeners always receive a non-null
      // payload with the request type set.
      localObject1 = new RecommendSealData();
    }
    ((RecommendSealData)localObject1).setRequestType(i);
    localQZoneResult.setData(localObject1);
    paramQZoneTask.notifyResult(localQZoneResult);
  }

  private void handleSealGroupListResult(QZoneTask paramQZoneTask)
  {
    QZoneResult localQZoneResult = paramQZoneTask.getResult(1000901);
    int i = ((QzoneGetSealGroupListRequest)paramQZoneTask.request).getSealId();
    SealGroupListData localSealGroupListData;
    if (localQZoneResult.isSuccess())
    {
      operation_getsealgrouplist_rsp localoperation_getsealgrouplist_rsp = (operation_getsealgrouplist_rsp)paramQZoneTask.request.rsp;
      if (localoperation_getsealgrouplist_rsp != null)
      {
        localQZoneResult.setSuccess(true);
        ArrayList localArrayList1 = new ArrayList();
        ArrayList localArrayList2 = new ArrayList();
        localSealGroupListData = parseSealGroupList(localoperation_getsealgrouplist_rsp, localArrayList1, localArrayList2);
        // Only request type 1 replaces the stored groups and seals; other types only return the
        // parsed data.
        if (i == 1)
        {
          saveSealGroups(localArrayList1);
          saveAllSealInfos(localArrayList2);
        }
        // The VIP type is updated even when nothing was cached.
        updateVipInfo(localoperation_getsealgrouplist_rsp.user_info);
      }
      else
      {
        // A missing response body still yields an empty SealGroupListData carrying the request
        // type.
        localSealGroupListData = new SealGroupListData();
      }
    }
    else
    {
      localSealGroupListData = new SealGroupListData();
    }
    localSealGroupListData.setRequestType(i);
    localQZoneResult.setData(localSealGroupListData);
    paramQZoneTask.notifyResult(localQZoneResult);
  }

  private void handleSealInfoResult(QZoneTask paramQZoneTask)
  {
    QZoneResult localQZoneResult = paramQZoneTask.getResult(1000013);
    if (localQZoneResult.isSuccess())
    {
      operation_getsealinfo_rsp localoperation_getsealinfo_rsp = (operation_getsealinfo_rsp)paramQZoneTask.request.rsp;
      if (localoperation_getsealinfo_rsp != null)
      {
        localQZoneResult.setSuccess(true);
        PersonSeal localPersonSeal = localoperation_getsealinfo_rsp.seal;
        SealInfo localSealInfo = SealInfo.createFromPersonSeal(localPersonSeal, localPersonSeal.group_id);
        localQZoneResult.setData(localSealInfo);
      }
    }
    paramQZoneTask.notifyResult(localQZoneResult);
  }

  private void handleSealListResult(QZoneTask paramQZoneTask)
  {
    QZoneResult localQZoneResult = paramQZoneTask.getResult(1000902);
    SealGroupItem localSealGroupItem = new SealGroupItem();
    int i = ((QzoneGetSealListRequest)paramQZoneTask.request).getSealId();
    if (localQZoneResult.isSuccess())
    {
      operation_getseallist_rsp localoperation_getseallist_rsp = (operation_getseallist_rsp)paramQZoneTask.request.rsp;
      if (localoperation_getseallist_rsp != null)
      {
        localQZoneResult.setSuccess(true);
        GetSealGroupItem localGetSealGroupItem = localoperation_getseallist_rsp.seal_group_item;
        localSealGroupItem.setHasMore(localGetSealGroupItem.hasmore);
        localSealGroupItem.setAttachInfo(localGetSealGroupItem.attach_info);
        // A single-group response builds its group with a seal count of 0 instead of reading a
        // count from the response.
        SealGroup localSealGroup = SealGroup.createFromGroupInfo(localGetSealGroupItem.group_info, 0);
        localSealGroupItem.setGroup(localSealGroup);
        ArrayList localArrayList1 = new ArrayList();
        SparseArray localSparseArray = new SparseArray();
        ArrayList localArrayList2 = localGetSealGroupItem.seal_info;
        Iterator localIterator = localArrayList2.iterator();
        while (localIterator.hasNext())
        {
          PersonSeal localPersonSeal = (PersonSeal)localIterator.next();
          SealInfo localSealInfo = SealInfo.createFromPersonSeal(localPersonSeal, localPersonSeal.group_id);
          localArrayList1.add(localSealInfo);
          localSparseArray.put(localSealInfo.getSealId(), localSealInfo);
        }
        refreshRecentSeals(localSparseArray);
        updateVipInfo(localoperation_getseallist_rsp.user_info);
        localSealGroupItem.setSeals(localArrayList1);
      }
    }
    localSealGroupItem.setRequestType(i);
    localQZoneResult.setData(localSealGroupItem);
    paramQZoneTask.notifyResult(localQZoneResult);
  }

  /**
   * Fills the two given lists: groups without duplicates (by equals) and every seal for caching.
   * It also stores the server timestamp for this account.
   */
  private SealGroupListData parseSealGroupList(operation_getsealgrouplist_rsp paramoperation_getsealgrouplist_rsp, ArrayList<SealGroup> paramArrayList, ArrayList<SealInfo> paramArrayList1)
  {
    SealGroupListData localSealGroupListData = new SealGroupListData();
    localSealGroupListData.setHasMore(paramoperation_getsealgrouplist_rsp.hasmore);
    localSealGroupListData.setAttachInfo(paramoperation_getsealgrouplist_rsp.attach_info);
    setTimestamp(BaseApplication.getContext(), LoginData.getInstance().getUin(), paramoperation_getsealgrouplist_rsp.timestamp);
    ArrayList localArrayList = paramoperation_getsealgrouplist_rsp.seal_group_list;
    ArrayList localArrayList1 = new ArrayList();
    Iterator localIterator1 = localArrayList.iterator();
    while (localIterator1.hasNext())
    {
      GetSealGroupItem localGetSealGroupItem = (GetSealGroupItem)localIterator1.next();
      SealGroupItem localSealGroupItem = new SealGroupItem();
      localSealGroupItem.setHasMore(localGetSealGroupItem.hasmore);
      localSealGroupItem.setAttachInfo(localGetSealGroupItem.attach_info);
      SealGroup localSealGroup = SealGroup.createFromGroupInfo(localGetSealGroupItem.group_info, localGetSealGroupItem.seal_count);
      // A group that occurs more than once is added to the group list only once.
      if (!paramArrayList.contains(localSealGroup))
        paramArrayList.add(localSealGroup);
      localSealGroupItem.setGroup(localSealGroup);
      ArrayList localArrayList2 = new ArrayList();
      SparseArray localSparseArray = new SparseArray();
      Iterator localIterator2 = localGetSealGroupItem.seal_info.iterator();
      while (localIterator2.hasNext())
      {
        PersonSeal localPersonSeal = (PersonSeal)localIterator2.next();
        SealInfo localSealInfo1 = SealInfo.createFromPersonSeal(localPersonSeal, localPersonSeal.group_id);
        localArrayList2.add(localSealInfo1);
        localSparseArray.put(localSealInfo1.getSealId(), localSealInfo1);
        SealInfo localSealInfo2 = localSealInfo1;
        // For dynamic feed images a copy with no post proxy is cached, while the returned list
        // keeps the original.
        if (localSealInfo1.isDynamicFeedImage())
        {
          localSealInfo2 = localSealInfo1.copy();
          localSealInfo2.setPostProxy((String)null);
        }
        paramArrayList1.add(localSealInfo2);
      }
      // Recent seals are refreshed once per group with that group's seals.
      refreshRecentSeals(localSparseArray);
      localSealGroupItem.setSeals(localArrayList2);
      localArrayList1.add(localSealGroupItem);
    }
    localSealGroupListData.setGroupList(localArrayList1);
    return localSealGroupListData;
  }

  // Updates cached recently used seals with fresh data from the server, keeping their last-used time
  private synchronized void refreshRecentSeals(SparseArray<SealInfo> paramSparseArray)
  {
    if ((paramSparseArray != null) && (paramSparseArray.size() > 0))
    {
      ArrayList localArrayList = getRecentSeals();
      if (localArrayList != null)
      {
        ArrayList localArrayList1 = new ArrayList();
        Iterator localIterator = localArrayList.iterator();
        while (localIterator.hasNext())
        {
          SealInfo localSealInfo1 = (SealInfo)localIterator.next();
          if (localSealInfo1 != null)
          {
            SealInfo localSealInfo2 = paramSparseArray.get(localSealInfo1.getSealId());
            if (localSealInfo2 != null)
            {
              SealInfo localSealInfo3 = localSealInfo2.copy();
              if (localSealInfo3 != null)
              {
                // The copy goes back into the recent group, and its last-used time is kept so the
                // lut DESC order does not change.
                localSealInfo3.setGroupId(-2147483648);
                localSealInfo3.setLastUsedTime(localSealInfo1.getLastUsedTime());
                localArrayList1.add(localSealInfo3);
              }
            }
          }
        }
        // Only matched entries are written, with mode 1, unlike the mode 2 full-list saves
        // elsewhere.
        if (localArrayList1.size() > 0)
          getRecentSealCache().saveData(localArrayList1, 1);
      }
    }
  }

  private void saveAllSealInfos(ArrayList<SealInfo> paramArrayList)
  {
    DbCacheManager localDbCacheManager = getAllSealInfoCache();
    if (localDbCacheManager != null)
      localDbCacheManager.saveData(paramArrayList, 2);
  }

  private void saveEventADBanners(ArrayList<BusinessADBannerData> paramArrayList)
  {
    DbCacheManager localDbCacheManager = getEventADBannerCache();
    if (localDbCacheManager != null)
      localDbCacheManager.saveData(paramArrayList, 2);
  }

  private void saveRecommendADBanners(ArrayList<BusinessADBannerData> paramArrayList)
  {
    DbCacheManager localDbCacheManager = getRecommendADBannerCache();
    if (localDbCacheManager != null)
      localDbCacheManager.saveData(paramArrayList, 2);
  }

  private void saveRecommendDynamicSeals(ArrayList<SealInfo> paramArrayList)
  {
    DbCacheManager localDbCacheManager = getRecommendDynamicSealCache();
    if (localDbCacheManager != null)
      localDbCacheManager.saveData(paramArrayList, 2);
  }

  private void saveRecommendSeals(ArrayList<SealInfo> paramArrayList)
  {
    DbCacheManager localDbCacheManager = getRecommendSealCache();
    if (localDbCacheManager != null)
      localDbCacheManager.saveData(paramArrayList, 2);
  }

  private void saveSealGroups(ArrayList<SealGroup> paramArrayList)
  {
    DbCacheManager localDbCacheManager = getAllSealGroupCache();
    if (localDbCacheManager != null)
      localDbCacheManager.saveData(paramArrayList, 2);
  }

  private void sendSealGroupListRequest(int paramInt1, GeoInfo paramGeoInfo, int paramInt2, String paramString, Handler paramHandler, int paramInt3)
  {
    QzoneGetSealGroupListRequest localQzoneGetSealGroupListRequest = new QzoneGetSealGroupListRequest(paramInt1, paramGeoInfo, paramInt2, paramString);
    QZoneTask localQZoneTask = new QZoneTask(localQzoneGetSealGroupListRequest, paramHandler, this, paramInt3);
    QZoneBusinessService.getInstance().getLooper().postTask(localQZoneTask);
  }

  /**
   * Only a UserInfo for the logged-in uin changes the stored VIP type; data for another account is
   * ignored.
   */
  private void updateVipInfo(UserInfo paramUserInfo)
  {
    if (paramUserInfo != null)
    {
      long l = LoginData.getInstance().getUin();
      if ((paramUserInfo != null) && (paramUserInfo.uin == l))
      {
        QZLog.d(TAG, "SealService UpdateVip, uin:" + LoginData.getInstance().getUin() + ",vipType:" + paramUserInfo.iYellowType + ",vipLevel:" + -1);
        LoginData.getInstance().setVipType(paramUserInfo.iYellowType);
      }
    }
  }

  /**
   * True when the item, its big URL or the URL text is null or empty.
   */
  public boolean isPictureEmpty(PictureItem paramPictureItem)
  {
    return (paramPictureItem == null) || (paramPictureItem.bigUrl == null) || (TextUtils.isEmpty(paramPictureItem.bigUrl.url));
  }

  /**
   * Sends each response to its handler by task type: 1 seal info, 2 group list, 3 seal list, 4
   * recommend list, 5 multi seal info. Other types are ignored.
   */
  @Override
  public void onTaskResponse(QZoneTask paramQZoneTask)
  {
    switch (paramQZoneTask.taskType)
    {
    case 1:
      handleSealInfoResult(paramQZoneTask);
      return;
    case 2:
      handleSealGroupListResult(paramQZoneTask);
      return;
    case 3:
      handleSealListResult(paramQZoneTask);
      return;
    case 4:
      handleRecommendSealListResult(paramQZoneTask);
      return;
    case 5:
      handleMultiSealInfoResult(paramQZoneTask);
      return;
    default:
      return;
    }
  }

  /**
   * Saving runs on the thread pool, so the database write for the recent list is kept off the
   * caller's thread.
   */
  public void addRecentSealAsync(SealInfo paramSealInfo)
  {
    ThreadPool.getInstance().submit(new SealInfoSaveTask(this, paramSealInfo));
  }

  /**
   * Never returns null: with no cached row it returns a new group that holds only the requested
   * id.
   */
  public SealGroup getSealGroup(int paramInt)
  {
    DbCacheManager localDbCacheManager = getAllSealGroupCache();
    // This selection stays on the shared cache, so other readers must reset it, as
    // groupSealInfosById and getAllSealGroupItems do.
    localDbCacheManager.setSelection("gid=" + paramInt);
    SealGroup localSealGroup;
    if (localDbCacheManager.getCount() > 0)
    {
      localSealGroup = (SealGroup)localDbCacheManager.getItem(0);
    }
    else
    {
      localSealGroup = new SealGroup();
      localSealGroup.setGroupId(paramInt);
    }
    return localSealGroup;
  }

  /**
   * Location is requested only while no GeoInfo is held. The reply comes to the handler with
   * message code QZONE_SEAL_GET_GEO_INFO (101).
   */
  public void loadGeoInfo(Handler paramHandler)
  {
    if (this.geoInfo == null)
      QZoneBusinessService.getInstance().getLbsService().fetchGeoForCurrentCell(paramHandler, 101, 100208);
  }

  /**
   * Copies the address fields one by one; returns null for null input.
   */
  public static GeoInfo convertPoi2Geo(GeoInfo_V2 paramGeoInfo_V2)
  {
    GeoInfo localGeoInfo = null;
    if (paramGeoInfo_V2 != null)
    {
      localGeoInfo = new GeoInfo();
      localGeoInfo.iDistrictCode = paramGeoInfo_V2.iDistrictCode;
      localGeoInfo.iRange = paramGeoInfo_V2.iRange;
      localGeoInfo.strCity = paramGeoInfo_V2.strCity;
      localGeoInfo.strCountry = paramGeoInfo_V2.strCountry;
      localGeoInfo.strDistrict = paramGeoInfo_V2.strDistrict;
      localGeoInfo.strProvince = paramGeoInfo_V2.strProvince;
      localGeoInfo.strRoad = paramGeoInfo_V2.strRoad;
      localGeoInfo.strTown = paramGeoInfo_V2.strTown;
      localGeoInfo.strVillage = paramGeoInfo_V2.strVillage;
    }
    return localGeoInfo;
  }

  public GeoInfo getGeoInfo()
  {
    return this.geoInfo;
  }

  public ArrayList<BusinessADBannerData> getEventADBanners()
  {
    return getADBanners(1);
  }

  /**
   * Groups come back in cache order. A group with no cached seals gets a null seal list, not an
   * empty one.
   */
  public ArrayList<SealGroupItem> getAllSealGroupItems()
  {
    DbCacheManager localDbCacheManager = getAllSealGroupCache();
    ArrayList localArrayList = new ArrayList();
    SparseArray localSparseArray = groupSealInfosById();
    // Needed because getSealGroup can leave a gid filter on this cache.
    localDbCacheManager.setSelection(null);
    int i = 0;
    int j = localDbCacheManager.getCount();
    while (i < j)
    {
      SealGroupItem localSealGroupItem = new SealGroupItem();
      SealGroup localSealGroup = (SealGroup)localDbCacheManager.getItem(i);
      if (localSealGroup != null)
      {
        localSealGroupItem.setGroup(localSealGroup);
        localSealGroupItem.setSeals((ArrayList)localSparseArray.get(localSealGroup.getGroupId()));
        localArrayList.add(localSealGroupItem);
      }
      i++;
    }
    return localArrayList;
  }

  /** The cached seals of one group; null when none are cached for it. */
  public ArrayList<SealInfo> getSealsOfGroup(int groupId)
  {
    return groupSealInfosById().get(groupId);
  }

  /**
   * Per-account settings read from LocalConfig by uin; the Context argument is not used.
   */
  public String getBackground(Context paramContext, long paramLong)
  {
    return LocalConfig.getString4Uin("SealService_Background", "", paramLong);
  }

  public int getFrameColor(Context paramContext, long paramLong)
  {
    return LocalConfig.getInt4Uin("SealService_FrameColor", 0, paramLong);
  }

  public int getPressedColor(Context paramContext, long paramLong)
  {
    return LocalConfig.getInt4Uin("SealService_PressedColor", 0, paramLong);
  }

  public ArrayList<SealInfo> getRecentSeals()
  {
    return getSealList(2);
  }

  /**
   * The seal the account used last (the first of its recent seals), 0 when it has used none; the
   * Context argument is not used.
   */
  public long queryUserSealId(Context paramContext, long paramLong)
  {
    ArrayList<SealInfo> recent = getRecentSeals();
    if ((recent == null) || (recent.isEmpty()) || (recent.get(0) == null))
      return 0L;
    return recent.get(0).getSealId();
  }

  public int getRecentSealCount()
  {
    return getRecentSealCache().getCount();
  }

  public ArrayList<SealInfo> getRecommendDynamicSeals()
  {
    return getSealList(1);
  }

  public ArrayList<BusinessADBannerData> getRecommendADBanners()
  {
    return getADBanners(0);
  }

  public ArrayList<SealInfo> getRecommendSeals()
  {
    return getSealList(0);
  }

  /**
   * Reading and writing the timestamp are synchronized on this service, so they do not overlap.
   */
  public synchronized long getTimestamp(Context paramContext, long paramLong)
  {
    return LocalConfig.getLong4Uin("SealService_TimeStamp", 0L, paramLong);
  }

  public void reset()
  {
  }

  public void requestMultiSealInfo(ArrayList paramArrayList, GeoInfo paramGeoInfo, Handler paramHandler)
  {
    QZoneGetMultiSealInfoRequest localQZoneGetMultiSealInfoRequest = new QZoneGetMultiSealInfoRequest(paramArrayList, paramGeoInfo);
    QZoneTask localQZoneTask = new QZoneTask(localQZoneGetMultiSealInfoRequest, paramHandler, this, 5);
    QZoneBusinessService.getInstance().getLooper().postTask(localQZoneTask);
  }

  public void requestRecommendSealList(GeoInfo paramGeoInfo, int paramInt1, int paramInt2, String paramString, long paramLong, ArrayList paramArrayList, Handler paramHandler)
  {
    QzoneGetRecommendSealListRequest localQzoneGetRecommendSealListRequest = new QzoneGetRecommendSealListRequest(paramGeoInfo, paramInt1, paramInt2, paramString, paramLong, paramArrayList);
    QZoneTask localQZoneTask = new QZoneTask(localQzoneGetRecommendSealListRequest, paramHandler, this, 4);
    QZoneBusinessService.getInstance().getLooper().postTask(localQZoneTask);
  }

  /**
   * Always sends request type 2 and task type 2.
   */
  public void requestSealGroupList(GeoInfo paramGeoInfo, int paramInt, String paramString, Handler paramHandler)
  {
    sendSealGroupListRequest(2, paramGeoInfo, paramInt, paramString, paramHandler, 2);
  }

  public void requestSealList(int paramInt1, GeoInfo paramGeoInfo, int paramInt2, int paramInt3, String paramString, Handler paramHandler)
  {
    QzoneGetSealListRequest localQzoneGetSealListRequest = new QzoneGetSealListRequest(paramInt1, paramGeoInfo, paramInt2, paramInt3, paramString);
    QZoneTask localQZoneTask = new QZoneTask(localQzoneGetSealListRequest, paramHandler, this, 3);
    QZoneBusinessService.getInstance().getLooper().postTask(localQZoneTask);
  }

  public void requestUpdateSealInfo(int paramInt, GeoInfo paramGeoInfo, Handler paramHandler)
  {
    QzoneUpdateSealInfoRequest localQzoneUpdateSealInfoRequest = new QzoneUpdateSealInfoRequest(LoginData.getInstance().getUin(), paramInt, paramGeoInfo);
    QZoneTask localQZoneTask = new QZoneTask(localQzoneUpdateSealInfoRequest, paramHandler, this, 1);
    QZoneBusinessService.getInstance().getLooper().postTask(localQZoneTask);
  }

  public void setBackground(Context paramContext, long paramLong, String paramString)
  {
    LocalConfig.putString4Uin("SealService_Background", paramString, paramLong);
  }

  public void setFrameColor(Context paramContext, long paramLong, int paramInt)
  {
    LocalConfig.putInt4Uin("SealService_FrameColor", paramInt, paramLong);
  }

  public void setGeoInfo(GeoInfo geoInfo)
  {
    this.geoInfo = geoInfo;
  }

  public void setPressedColor(Context paramContext, long paramLong, int paramInt)
  {
    LocalConfig.putInt4Uin("SealService_PressedColor", paramInt, paramLong);
  }

  public synchronized void setTimestamp(Context paramContext, long paramLong1, long paramLong2)
  {
    LocalConfig.putLong4Uin("SealService_TimeStamp", paramLong2, paramLong1);
  }
}
