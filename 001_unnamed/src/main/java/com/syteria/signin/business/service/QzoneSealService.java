/*
 * Keeps per-account seal data in local database caches and fills them from server responses. Each
 * request method posts a task on the shared business looper with this object as listener;
 * onTaskResponse sends the reply, by task type, to a handler that parses it, writes the caches and
 * notifies the caller's Handler with a QZoneResult. The recent-seal list is the shared state:
 * addRecentSeal, deleteRecentSeals and refreshRecentSeals all rewrite it and hold this object's
 * lock while doing so. Display settings and a timestamp go to LocalConfig under the account's uin,
 * and onLogout closes every cache so the next account reopens its own.
 */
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
   * Upper bound on the recent list; addRecentSeal drops entries from the tail until the list fits.
   */
  private static final int MAX_RECENT_USE_SEAL = 30;
  /**
   * Value passed as the second argument of fetchGeoForCurrentCell in loadGeoInfo.
   */
  public static final int QZONE_SEAL_GET_GEO_INFO = 101;
  /**
   * Equal to Integer.MIN_VALUE; every copy stored in the recent cache gets this group id, so those
   * copies never match a real group's id.
   */
  public static final int RECENT_USE_SEAL_GROUP_ID = -2147483648;
  /**
   * The TASK_ values are the taskType given to each QZoneTask and are matched by the cases in
   * onTaskResponse.
   */
  private static final int TASK_GET_MULTI_SEAL_INFO = 5;
  private static final int TASK_GET_RECOMMEND_SEAL = 4;
  private static final int TASK_GET_SEAL_GROUP_LIST_ALL = 2;
  private static final int TASK_GET_SEAL_LIST = 3;
  private static final int TASK_UPDATE_SEAL_INFO = 1;
  private static final String TAG = QzoneSealService.class.getName();
  /**
   * Held only in memory; loadGeoInfo starts a fetch only while this is null, and setGeoInfo is
   * what fills it.
   */
  private GeoInfo geoInfo;
  /**
   * Each cache is opened lazily by its getter for the uin logged in at that moment and set back to
   * null by onLogout.
   */
  private DbCacheManager allSealGroupCache;
  private DbCacheManager allSealInfoCache;
  private DbCacheManager recommendSealCache;
  private DbCacheManager recommendDynamicSealCache;
  private DbCacheManager recentSealCache;
  private DbCacheManager recommendADBannerCache;
  private DbCacheManager eventADBannerCache;

  /**
   * Static entry point so code outside the class can record a seal through the private
   * synchronized method.
   */
  public static void addRecentSeal(QzoneSealService service, SealInfo sealInfo)
  {
    service.addRecentSeal(sealInfo);
  }

  // Puts the seal at the head of the recently used list, keeping at most MAX_RECENT_USE_SEAL entries
  private synchronized void addRecentSeal(SealInfo sealInfo)
  {
    // A null seal changes nothing, so the stored list and its order stay as they were.
    if (sealInfo != null)
    {
      // A copy is stored, so the caller's object keeps its own group id and last-used time.
      SealInfo recentCopy = sealInfo.copy();
      recentCopy.setGroupId(RECENT_USE_SEAL_GROUP_ID);
      recentCopy.setLastUsedTime(System.currentTimeMillis());
      DbCacheManager cache = getRecentSealCache();
      // Rows are read in this order so that stored entries keep their recency ranking behind the
      // new head.
      cache.setOrderBy("lut DESC");
      ArrayList<SealInfo> seals = new ArrayList<SealInfo>();
      seals.add(recentCopy);
      int i = 0;
      int j = cache.getCount();
      while (i < j)
      {
        SealInfo storedSeal = (SealInfo)cache.getItem(i);
        // Any stored entry that SealInfo.equals matches to the new copy is skipped, so re-using a
        // seal moves it to the front instead of listing it twice.
        if ((storedSeal != null) && (!storedSeal.equals(recentCopy)))
          seals.add(storedSeal);
        i++;
      }
      // Example: 30 stored seals, none equal to the new one, give 31 entries; the oldest one at
      // the tail is removed, leaving 30. If the seal was already stored, the list holds 30 and
      // nothing is trimmed.
      while (seals.size() > MAX_RECENT_USE_SEAL)
        seals.remove(seals.size() - 1);
      // The whole rebuilt list is written with mode 2, as the other full-list saves in this class
      // do.
      cache.saveData(seals, 2);
    }
  }

  private synchronized void deleteRecentSeals(ArrayList<Integer> sealIds)
  {
    // Null or empty input returns at once without opening the cache.
    if ((sealIds != null) && (sealIds.size() > 0))
    {
      DbCacheManager cache = getRecentSealCache();
      Iterator iterator = sealIds.iterator();
      while (iterator.hasNext())
      {
        Integer sealId = (Integer)iterator.next();
        // One delete per id, built as a selection string on the id column; ids that are not stored
        // match no row.
        cache.delete("id='" + sealId.intValue() + "'");
      }
    }
  }

  private ArrayList<BusinessADBannerData> getADBanners(int type)
  {
    DbCacheManager cache;
    // Type 0 picks the recommended banners; any other value picks the event banners.
    if (type == 0)
      cache = getRecommendADBannerCache();
    else
      cache = getEventADBannerCache();
    ArrayList<BusinessADBannerData> banners = new ArrayList<BusinessADBannerData>();
    int i = 0;
    int j = cache.getCount();
    while (i < j)
    {
      BusinessADBannerData banner = (BusinessADBannerData)cache.getItem(i);
      // Rows that come back null are left out, so the list can be shorter than getCount.
      if (banner != null)
        banners.add(banner);
      i++;
    }
    return banners;
  }

  /** The account leaves: its seal caches are closed, so the next account opens its own. */
  public void onLogout()
  {
    // Every cache field is gathered here, including ones never opened; the null check below skips
    // those.
    DbCacheManager[] caches = { this.allSealGroupCache, this.allSealInfoCache, this.recommendSealCache,
        this.recommendDynamicSealCache, this.recentSealCache, this.recommendADBannerCache, this.eventADBannerCache };
    for (DbCacheManager cache : caches)
      if (cache != null)
        cache.close();
    // Clearing the fields drops the old account's managers, so each getter opens a new one for the
    // current uin on its next use.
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
    // Reopens when the field is null or the manager was closed, for example after onLogout, and
    // keys the cache by the uin that is logged in now.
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

  /**
   * Unlike the other getters this one is synchronized, so it shares the lock held by the
   * recent-list writers.
   */
  private synchronized DbCacheManager getRecentSealCache()
  {
    if ((this.recentSealCache == null) || (this.recentSealCache.isClosed()))
      this.recentSealCache = CacheManager.getDbCacheService().getCacheManager(SealInfo.class, LoginData.getInstance().getUin(), "RecentSealInfo");
    return this.recentSealCache;
  }

  // 0: recommended seals, 1: recommended dynamic seals, otherwise recently used seals
  private ArrayList<SealInfo> getSealList(int type)
  {
    DbCacheManager cache;
    if (type == 0)
    {
      cache = getRecommendSealCache();
    }
    else if (type == 1)
    {
      cache = getRecommendDynamicSealCache();
    }
    else
    {
      cache = getRecentSealCache();
      // With this ordering, index 0 is the first row under the same order addRecentSeal uses,
      // which queryUserSealId relies on.
      cache.setOrderBy("lut DESC");
    }
    ArrayList<SealInfo> seals = new ArrayList<SealInfo>();
    int i = 0;
    int j = cache.getCount();
    while (i < j)
    {
      SealInfo seal = (SealInfo)cache.getItem(i);
      if (seal != null)
      {
        seal.setSelected(false);
        seals.add(seal);
      }
      i++;
    }
    return seals;
  }

  private SparseArray<ArrayList<SealInfo>> groupSealInfosById()
  {
    DbCacheManager cache = getAllSealInfoCache();
    // Clears any filter so the count and reads cover every stored seal.
    cache.setSelection(null);
    SparseArray sealsByGroup = new SparseArray();
    int i = 0;
    int j = cache.getCount();
    while (i < j)
    {
      SealInfo seal = (SealInfo)cache.getItem(i);
      if (seal != null)
      {
        // Seals are bucketed by their own group id; each bucket is created on first use and keeps
        // cache order.
        ArrayList groupSeals = (ArrayList)sealsByGroup.get(seal.getGroupId());
        if (groupSeals == null)
        {
          groupSeals = new ArrayList();
          sealsByGroup.put(seal.getGroupId(), groupSeals);
        }
        groupSeals.add(seal);
      }
      i++;
    }
    return sealsByGroup;
  }

  private void handleMultiSealInfoResult(QZoneTask task)
  {
    // On failure only notifyResult runs, so the caller receives the result with no data.
    QZoneResult result = task.getResult(1000903);
    if (result.isSuccess())
    {
      operation_mutigetsealinfo_rsp rsp = (operation_mutigetsealinfo_rsp)task.request.rsp;
      if (rsp != null)
      {
        result.setSuccess(true);
        ArrayList personSeals = rsp.seal_list;
        ArrayList seals = new ArrayList();
        SparseArray sealsById = new SparseArray();
        // Example: seals 4 and 9 in the reply give a two-item list and a map keyed 4 and 9, which
        // refreshes any of those two already in the recent list.
        Iterator iterator = personSeals.iterator();
        while (iterator.hasNext())
        {
          PersonSeal personSeal = (PersonSeal)iterator.next();
          SealInfo seal = SealInfo.createFromPersonSeal(personSeal, personSeal.group_id);
          seals.add(seal);
          sealsById.put(seal.getSealId(), seal);
        }
        refreshRecentSeals(sealsById);
        result.setData(seals);
      }
    }
    task.notifyResult(result);
  }

  private void handleRecommendSealListResult(QZoneTask task)
  {
    QZoneResult result = task.getResult(1000900);
    // The value read from the request is copied into the result's request type, so callers can
    // tell the answered request apart even on failure.
    int i = ((QzoneGetRecommendSealListRequest)task.request).getSealId();
    Object data = new RecommendSealData();
    if (result.isSuccess())
    {
      Object rsp = (operation_getrecommendseallist_rsp)task.request.rsp;
      if (rsp != null)
      {
        // Every part of the reply below is persisted before the result is sent, so a caller that
        // reads the caches on notification sees the new data.
        result.setSuccess(true);
        ((RecommendSealData)data).setHasMore(((operation_getrecommendseallist_rsp)rsp).hasmore);
        ((RecommendSealData)data).setAttachInfo(((operation_getrecommendseallist_rsp)rsp).attach_info);
        ((RecommendSealData)data).setShowRedPoint(((operation_getrecommendseallist_rsp)rsp).show_red_point);
        ArrayList staticPersonSeals = ((operation_getrecommendseallist_rsp)rsp).static_seal_list;
        ArrayList dynamicPersonSeals = ((operation_getrecommendseallist_rsp)rsp).dynamic_seal_list;
        ArrayList staticSeals = new ArrayList();
        ArrayList dynamicSeals = new ArrayList();
        // Static seals are added first and dynamic ones after, so when one id appears in both
        // lists the dynamic copy is the one used to refresh the recent list.
        Object sealsById = new SparseArray();
        if (staticPersonSeals != null)
        {
          Iterator staticIterator = staticPersonSeals.iterator();
          while (staticIterator.hasNext())
          {
            PersonSeal staticPersonSeal = (PersonSeal)staticIterator.next();
            SealInfo staticSeal = SealInfo.createFromPersonSeal(staticPersonSeal, staticPersonSeal.group_id);
            staticSeals.add(staticSeal);
            ((SparseArray)sealsById).put(staticSeal.getSealId(), staticSeal);
          }
        }
        if (dynamicPersonSeals != null)
        {
          Iterator dynamicIterator = dynamicPersonSeals.iterator();
          while (dynamicIterator.hasNext())
          {
            PersonSeal dynamicPersonSeal = (PersonSeal)dynamicIterator.next();
            SealInfo dynamicSeal = SealInfo.createFromPersonSeal(dynamicPersonSeal, dynamicPersonSeal.group_id);
            dynamicSeals.add(dynamicSeal);
            ((SparseArray)sealsById).put(dynamicSeal.getSealId(), dynamicSeal);
          }
        }
        ArrayList adBanners = new ArrayList();
        // Either banner list may be absent; it then becomes an empty list, and saving it below
        // replaces any cached banners with nothing.
        if (((operation_getrecommendseallist_rsp)rsp).adbanner_list != null)
        {
          Iterator adBannerIterator = ((operation_getrecommendseallist_rsp)rsp).adbanner_list.iterator();
          while (adBannerIterator.hasNext())
          {
            QueryADBannerUnit adBannerUnit = (QueryADBannerUnit)adBannerIterator.next();
            BusinessADBannerData adBanner = new BusinessADBannerData(adBannerUnit);
            adBanners.add(adBanner);
          }
        }
        ArrayList eventAdBanners = new ArrayList();
        if (((operation_getrecommendseallist_rsp)rsp).event_adbanner_list != null)
        {
          Iterator eventAdBannerIterator = ((operation_getrecommendseallist_rsp)rsp).event_adbanner_list.iterator();
          while (eventAdBannerIterator.hasNext())
          {
            QueryADBannerUnit eventAdBannerUnit = (QueryADBannerUnit)eventAdBannerIterator.next();
            BusinessADBannerData eventAdBanner = new BusinessADBannerData(eventAdBannerUnit);
            eventAdBanners.add(eventAdBanner);
          }
        }
        ArrayList offshelfSealIds = new ArrayList();
        if (((operation_getrecommendseallist_rsp)rsp).offshelf_seal_list != null)
        {
          Iterator offshelfIterator = ((operation_getrecommendseallist_rsp)rsp).offshelf_seal_list.iterator();
          while (offshelfIterator.hasNext())
          {
            Integer sealId = (Integer)offshelfIterator.next();
            offshelfSealIds.add(Integer.valueOf(sealId.intValue()));
          }
        }
        // Colors are packed as ARGB
        int j = 0;
        // Example: a=255, r=16, g=32, b=64 give 0xFF102040, which as a Java int is -15720384; a
        // missing color leaves 0.
        if (((operation_getrecommendseallist_rsp)rsp).frame_color != null)
          j = (((operation_getrecommendseallist_rsp)rsp).frame_color.a << 24) + (((operation_getrecommendseallist_rsp)rsp).frame_color.r << 16) + (((operation_getrecommendseallist_rsp)rsp).frame_color.g << 8) + ((operation_getrecommendseallist_rsp)rsp).frame_color.b;
        int k = 0;
        if (((operation_getrecommendseallist_rsp)rsp).pressed_color != null)
          k = (((operation_getrecommendseallist_rsp)rsp).pressed_color.a << 24) + (((operation_getrecommendseallist_rsp)rsp).pressed_color.r << 16) + (((operation_getrecommendseallist_rsp)rsp).pressed_color.g << 8) + ((operation_getrecommendseallist_rsp)rsp).pressed_color.b;
        String str = "";
        // Without a back image the background becomes the empty string, and that value is saved,
        // replacing any earlier one.
        if (((operation_getrecommendseallist_rsp)rsp).back_image != null)
          str = ((operation_getrecommendseallist_rsp)rsp).back_image.url;
        // Colors and background are stored per uin, so each account keeps its own values from its
        // last reply.
        setFrameColor(BaseApplication.getContext(), LoginData.getInstance().getUin(), j);
        setPressedColor(BaseApplication.getContext(), LoginData.getInstance().getUin(), k);
        setBackground(BaseApplication.getContext(), LoginData.getInstance().getUin(), str);
        // Off-shelf seals are deleted before the refresh; the refresh only rewrites seals still
        // present, so a removed seal is not restored by it.
        deleteRecentSeals(offshelfSealIds);
        refreshRecentSeals((SparseArray)sealsById);
        saveRecommendADBanners(adBanners);
        saveEventADBanners(eventAdBanners);
        saveRecommendSeals(staticSeals);
        saveRecommendDynamicSeals(dynamicSeals);
        updateVipInfo(((operation_getrecommendseallist_rsp)rsp).user_info);
        ((RecommendSealData)data).setStaticSeals(staticSeals);
        ((RecommendSealData)data).setDynamicSeals(dynamicSeals);
        ((RecommendSealData)data).setADBanners(adBanners);
        ((RecommendSealData)data).setEventADBanners(eventAdBanners);
        ((RecommendSealData)data).setOffshelfSealIds(offshelfSealIds);
        ((RecommendSealData)data).setFrameColor(j);
        ((RecommendSealData)data).setPressedColor(k);
        ((RecommendSealData)data).setBackground(str);
      }
    }
    else
    {
      // A failed call gets a fresh, empty data object, which still receives the request type
      // below.
      data = new RecommendSealData();
    }
    ((RecommendSealData)data).setRequestType(i);
    result.setData(data);
    task.notifyResult(result);
  }

  private void handleSealGroupListResult(QZoneTask task)
  {
    QZoneResult result = task.getResult(1000901);
    // Groups and seals are cached only when this value is 1; any other value still returns the
    // parsed data but leaves the caches as they were.
    int i = ((QzoneGetSealGroupListRequest)task.request).getSealId();
    SealGroupListData data;
    if (result.isSuccess())
    {
      operation_getsealgrouplist_rsp rsp = (operation_getsealgrouplist_rsp)task.request.rsp;
      if (rsp != null)
      {
        result.setSuccess(true);
        ArrayList groups = new ArrayList();
        ArrayList seals = new ArrayList();
        // Parsing also stores the reply's timestamp and refreshes recent seals, even when the
        // result is not cached.
        data = parseSealGroupList(rsp, groups, seals);
        if (i == 1)
        {
          saveSealGroups(groups);
          saveAllSealInfos(seals);
        }
        // VIP type is updated only from a reply that belongs to the logged-in account; see
        // updateVipInfo.
        updateVipInfo(rsp.user_info);
      }
      else
      {
        data = new SealGroupListData();
      }
    }
    else
    {
      data = new SealGroupListData();
    }
    data.setRequestType(i);
    result.setData(data);
    task.notifyResult(result);
  }

  private void handleSealInfoResult(QZoneTask task)
  {
    QZoneResult result = task.getResult(1000013);
    if (result.isSuccess())
    {
      operation_getsealinfo_rsp rsp = (operation_getsealinfo_rsp)task.request.rsp;
      if (rsp != null)
      {
        result.setSuccess(true);
        PersonSeal personSeal = rsp.seal;
        // The single seal is returned as is and not written to any cache or to the recent list.
        SealInfo seal = SealInfo.createFromPersonSeal(personSeal, personSeal.group_id);
        result.setData(seal);
      }
    }
    task.notifyResult(result);
  }

  private void handleSealListResult(QZoneTask task)
  {
    QZoneResult result = task.getResult(1000902);
    // The item is created before the success check, so a failed call still returns an empty item
    // carrying the request type.
    SealGroupItem groupItem = new SealGroupItem();
    int i = ((QzoneGetSealListRequest)task.request).getSealId();
    if (result.isSuccess())
    {
      operation_getseallist_rsp rsp = (operation_getseallist_rsp)task.request.rsp;
      if (rsp != null)
      {
        result.setSuccess(true);
        GetSealGroupItem rspGroupItem = rsp.seal_group_item;
        groupItem.setHasMore(rspGroupItem.hasmore);
        groupItem.setAttachInfo(rspGroupItem.attach_info);
        // The group gets a seal count of 0 here, while parseSealGroupList passes the reply's
        // seal_count.
        SealGroup group = SealGroup.createFromGroupInfo(rspGroupItem.group_info, 0);
        groupItem.setGroup(group);
        ArrayList seals = new ArrayList();
        SparseArray sealsById = new SparseArray();
        ArrayList personSeals = rspGroupItem.seal_info;
        Iterator iterator = personSeals.iterator();
        while (iterator.hasNext())
        {
          PersonSeal personSeal = (PersonSeal)iterator.next();
          SealInfo seal = SealInfo.createFromPersonSeal(personSeal, personSeal.group_id);
          seals.add(seal);
          sealsById.put(seal.getSealId(), seal);
        }
        // Seals from this page only refresh matching recent entries; they are not added to the
        // group cache.
        refreshRecentSeals(sealsById);
        updateVipInfo(rsp.user_info);
        groupItem.setSeals(seals);
      }
    }
    groupItem.setRequestType(i);
    result.setData(groupItem);
    task.notifyResult(result);
  }

  private SealGroupListData parseSealGroupList(operation_getsealgrouplist_rsp rsp, ArrayList<SealGroup> groups, ArrayList<SealInfo> cachedSeals)
  {
    SealGroupListData data = new SealGroupListData();
    data.setHasMore(rsp.hasmore);
    data.setAttachInfo(rsp.attach_info);
    // The timestamp is written for the current uin as soon as any group list is parsed, whether or
    // not the caller saves the rest.
    setTimestamp(BaseApplication.getContext(), LoginData.getInstance().getUin(), rsp.timestamp);
    ArrayList rspGroupItems = rsp.seal_group_list;
    ArrayList groupItems = new ArrayList();
    Iterator groupIterator = rspGroupItems.iterator();
    while (groupIterator.hasNext())
    {
      GetSealGroupItem rspGroupItem = (GetSealGroupItem)groupIterator.next();
      SealGroupItem groupItem = new SealGroupItem();
      groupItem.setHasMore(rspGroupItem.hasmore);
      groupItem.setAttachInfo(rspGroupItem.attach_info);
      SealGroup group = SealGroup.createFromGroupInfo(rspGroupItem.group_info, rspGroupItem.seal_count);
      // Relies on SealGroup.equals to drop a group that the reply lists twice from the list to be
      // saved.
      if (!groups.contains(group))
        groups.add(group);
      groupItem.setGroup(group);
      ArrayList seals = new ArrayList();
      SparseArray sealsById = new SparseArray();
      Iterator sealIterator = rspGroupItem.seal_info.iterator();
      while (sealIterator.hasNext())
      {
        PersonSeal personSeal = (PersonSeal)sealIterator.next();
        SealInfo seal = SealInfo.createFromPersonSeal(personSeal, personSeal.group_id);
        seals.add(seal);
        sealsById.put(seal.getSealId(), seal);
        SealInfo cachedSeal = seal;
        // A seal with a dynamic feed image goes to the cache list as a copy with no post proxy,
        // while the returned data keeps the original value.
        if (seal.isDynamicFeedImage())
        {
          cachedSeal = seal.copy();
          cachedSeal.setPostProxy((String)null);
        }
        cachedSeals.add(cachedSeal);
      }
      // The recent list is refreshed once per group, with only that group's seals.
      refreshRecentSeals(sealsById);
      groupItem.setSeals(seals);
      groupItems.add(groupItem);
    }
    data.setGroupList(groupItems);
    return data;
  }

  // Updates cached recently used seals with fresh data from the server, keeping their last-used time
  private synchronized void refreshRecentSeals(SparseArray<SealInfo> freshSealsById)
  {
    // Null or empty input leaves the recent cache untouched without reading it.
    if ((freshSealsById != null) && (freshSealsById.size() > 0))
    {
      // The current list is read in recency order; entries whose id is not in the map are left as
      // they are.
      ArrayList recentSeals = getRecentSeals();
      if (recentSeals != null)
      {
        ArrayList refreshedSeals = new ArrayList();
        Iterator iterator = recentSeals.iterator();
        while (iterator.hasNext())
        {
          SealInfo recentSeal = (SealInfo)iterator.next();
          if (recentSeal != null)
          {
            // Example: recent ids 7, 9, 12 and fresh ids 9, 15 rewrite only seal 9; 15 is not
            // added, since it was never used.
            SealInfo freshSeal = freshSealsById.get(recentSeal.getSealId());
            if (freshSeal != null)
            {
              SealInfo refreshedCopy = freshSeal.copy();
              if (refreshedCopy != null)
              {
                refreshedCopy.setGroupId(-2147483648);
                // The stored last-used time is kept, so refreshing content does not change the
                // seal's place in the recent order.
                refreshedCopy.setLastUsedTime(recentSeal.getLastUsedTime());
                refreshedSeals.add(refreshedCopy);
              }
            }
          }
        }
        if (refreshedSeals.size() > 0)
          getRecentSealCache().saveData(refreshedSeals, 1);
      }
    }
  }

  private void saveAllSealInfos(ArrayList<SealInfo> sealInfos)
  {
    DbCacheManager cache = getAllSealInfoCache();
    // Each save method checks for a null cache before writing; the same pattern repeats for every
    // cache below.
    if (cache != null)
      cache.saveData(sealInfos, 2);
  }

  private void saveEventADBanners(ArrayList<BusinessADBannerData> banners)
  {
    DbCacheManager cache = getEventADBannerCache();
    if (cache != null)
      cache.saveData(banners, 2);
  }

  private void saveRecommendADBanners(ArrayList<BusinessADBannerData> banners)
  {
    DbCacheManager cache = getRecommendADBannerCache();
    if (cache != null)
      cache.saveData(banners, 2);
  }

  private void saveRecommendDynamicSeals(ArrayList<SealInfo> seals)
  {
    DbCacheManager cache = getRecommendDynamicSealCache();
    if (cache != null)
      cache.saveData(seals, 2);
  }

  private void saveRecommendSeals(ArrayList<SealInfo> seals)
  {
    DbCacheManager cache = getRecommendSealCache();
    if (cache != null)
      cache.saveData(seals, 2);
  }

  private void saveSealGroups(ArrayList<SealGroup> groups)
  {
    DbCacheManager cache = getAllSealGroupCache();
    if (cache != null)
      cache.saveData(groups, 2);
  }

  private void sendSealGroupListRequest(int paramInt1, GeoInfo geoInfo, int paramInt2, String attachInfo, Handler handler, int taskType)
  {
    // The listener is this service, so the reply comes back through onTaskResponse under taskType.
    QzoneGetSealGroupListRequest request = new QzoneGetSealGroupListRequest(paramInt1, geoInfo, paramInt2, attachInfo);
    QZoneTask task = new QZoneTask(request, handler, this, taskType);
    QZoneBusinessService.getInstance().getLooper().postTask(task);
  }

  private void updateVipInfo(UserInfo userInfo)
  {
    // The update runs only when the reply's uin equals the logged-in uin, so data about another
    // account never changes the local VIP type.
    if (userInfo != null)
    {
      long l = LoginData.getInstance().getUin();
      if ((userInfo != null) && (userInfo.uin == l))
      {
        QZLog.d(TAG, "SealService UpdateVip, uin:" + LoginData.getInstance().getUin() + ",vipType:" + userInfo.iYellowType + ",vipLevel:" + -1);
        LoginData.getInstance().setVipType(userInfo.iYellowType);
      }
    }
  }

  public boolean isPictureEmpty(PictureItem picture)
  {
    // True for a null item, a missing big URL or an empty URL string, so callers can test all
    // three with one call.
    return (picture == null) || (picture.bigUrl == null) || (TextUtils.isEmpty(picture.bigUrl.url));
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    // Unknown task types return without notifying, so a Handler would get no reply for such a
    // task.
    switch (task.taskType)
    {
    case 1:
      handleSealInfoResult(task);
      return;
    case 2:
      handleSealGroupListResult(task);
      return;
    case 3:
      handleSealListResult(task);
      return;
    case 4:
      handleRecommendSealListResult(task);
      return;
    case 5:
      handleMultiSealInfoResult(task);
      return;
    default:
      return;
    }
  }

  public void addRecentSealAsync(SealInfo sealInfo)
  {
    // Work is handed to the thread pool so database writes do not run on the caller's thread.
    ThreadPool.getInstance().submit(new SealInfoSaveTask(this, sealInfo));
  }

  public SealGroup getSealGroup(int groupId)
  {
    DbCacheManager cache = getAllSealGroupCache();
    // The gid filter stays set on the shared group cache after this call; getAllSealGroupItems
    // clears it before reading.
    cache.setSelection("gid=" + groupId);
    SealGroup group;
    if (cache.getCount() > 0)
    {
      group = (SealGroup)cache.getItem(0);
    }
    else
    {
      // When nothing is cached, a placeholder holding only the id is returned instead of null.
      group = new SealGroup();
      group.setGroupId(groupId);
    }
    return group;
  }

  public void loadGeoInfo(Handler handler)
  {
    // Skips the fetch when a location is already held.
    if (this.geoInfo == null)
      QZoneBusinessService.getInstance().getLbsService().fetchGeoForCurrentCell(handler, 101, 100208);
  }

  public static GeoInfo convertPoi2Geo(GeoInfo_V2 poi)
  {
    GeoInfo geoInfo = null;
    // Null input gives null; otherwise the nine location fields are copied one by one onto a new
    // GeoInfo.
    if (poi != null)
    {
      geoInfo = new GeoInfo();
      geoInfo.iDistrictCode = poi.iDistrictCode;
      geoInfo.iRange = poi.iRange;
      geoInfo.strCity = poi.strCity;
      geoInfo.strCountry = poi.strCountry;
      geoInfo.strDistrict = poi.strDistrict;
      geoInfo.strProvince = poi.strProvince;
      geoInfo.strRoad = poi.strRoad;
      geoInfo.strTown = poi.strTown;
      geoInfo.strVillage = poi.strVillage;
    }
    return geoInfo;
  }

  public GeoInfo getGeoInfo()
  {
    return this.geoInfo;
  }

  public ArrayList<BusinessADBannerData> getEventADBanners()
  {
    return getADBanners(1);
  }

  public ArrayList<SealGroupItem> getAllSealGroupItems()
  {
    DbCacheManager cache = getAllSealGroupCache();
    ArrayList groupItems = new ArrayList();
    SparseArray sealsByGroup = groupSealInfosById();
    // Needed because getSealGroup leaves a gid filter on this same cache, which would hide all
    // other groups.
    cache.setSelection(null);
    int i = 0;
    int j = cache.getCount();
    while (i < j)
    {
      SealGroupItem groupItem = new SealGroupItem();
      SealGroup group = (SealGroup)cache.getItem(i);
      if (group != null)
      {
        groupItem.setGroup(group);
        // A group with no cached seals gets a null seal list, because SparseArray.get returns null
        // for a missing key.
        groupItem.setSeals((ArrayList)sealsByGroup.get(group.getGroupId()));
        groupItems.add(groupItem);
      }
      i++;
    }
    return groupItems;
  }

  /** The cached seals of one group; null when none are cached for it. */
  public ArrayList<SealInfo> getSealsOfGroup(int groupId)
  {
    return groupSealInfosById().get(groupId);
  }

  public String getBackground(Context context, long uin)
  {
    // Reads the value stored by setBackground for this uin, defaulting to the empty string; the
    // Context is not used.
    return LocalConfig.getString4Uin("SealService_Background", "", uin);
  }

  public int getFrameColor(Context context, long uin)
  {
    // Frame and pressed colors default to 0 when nothing was stored for the uin.
    return LocalConfig.getInt4Uin("SealService_FrameColor", 0, uin);
  }

  public int getPressedColor(Context context, long uin)
  {
    return LocalConfig.getInt4Uin("SealService_PressedColor", 0, uin);
  }

  public ArrayList<SealInfo> getRecentSeals()
  {
    return getSealList(2);
  }

  /**
   * The seal the account used last (the first of its recent seals), 0 when it has used none; the
   * Context argument is not used.
   */
  public long queryUserSealId(Context context, long uin)
  {
    ArrayList<SealInfo> recent = getRecentSeals();
    if ((recent == null) || (recent.isEmpty()) || (recent.get(0) == null))
      return 0L;
    return recent.get(0).getSealId();
  }

  public int getRecentSealCount()
  {
    // Counts rows straight from the cache, so rows that getRecentSeals would drop as null still
    // count here.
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

  public synchronized long getTimestamp(Context context, long uin)
  {
    // Returns 0 until a group list reply has been parsed for this uin.
    return LocalConfig.getLong4Uin("SealService_TimeStamp", 0L, uin);
  }

  public void reset()
  {
  }

  public void requestMultiSealInfo(ArrayList paramArrayList, GeoInfo geoInfo, Handler handler)
  {
    QZoneGetMultiSealInfoRequest request = new QZoneGetMultiSealInfoRequest(paramArrayList, geoInfo);
    // Same pattern as every request method: the task type given here decides which handler in
    // onTaskResponse parses the reply.
    QZoneTask task = new QZoneTask(request, handler, this, 5);
    QZoneBusinessService.getInstance().getLooper().postTask(task);
  }

  public void requestRecommendSealList(GeoInfo geoInfo, int paramInt1, int paramInt2, String attachInfo, long paramLong, ArrayList paramArrayList, Handler handler)
  {
    QzoneGetRecommendSealListRequest request = new QzoneGetRecommendSealListRequest(geoInfo, paramInt1, paramInt2, attachInfo, paramLong, paramArrayList);
    QZoneTask task = new QZoneTask(request, handler, this, 4);
    QZoneBusinessService.getInstance().getLooper().postTask(task);
  }

  public void requestSealGroupList(GeoInfo geoInfo, int paramInt, String attachInfo, Handler handler)
  {
    // Uses task type 2, TASK_GET_SEAL_GROUP_LIST_ALL, so the reply goes to
    // handleSealGroupListResult.
    sendSealGroupListRequest(2, geoInfo, paramInt, attachInfo, handler, 2);
  }

  public void requestSealList(int paramInt1, GeoInfo geoInfo, int paramInt2, int paramInt3, String attachInfo, Handler handler)
  {
    QzoneGetSealListRequest request = new QzoneGetSealListRequest(paramInt1, geoInfo, paramInt2, paramInt3, attachInfo);
    QZoneTask task = new QZoneTask(request, handler, this, 3);
    QZoneBusinessService.getInstance().getLooper().postTask(task);
  }

  public void requestUpdateSealInfo(int sealId, GeoInfo geoInfo, Handler handler)
  {
    // The uin sent is read at call time, so a request made after an account switch carries the new
    // account.
    QzoneUpdateSealInfoRequest request = new QzoneUpdateSealInfoRequest(LoginData.getInstance().getUin(), sealId, geoInfo);
    QZoneTask task = new QZoneTask(request, handler, this, 1);
    QZoneBusinessService.getInstance().getLooper().postTask(task);
  }

  public void setBackground(Context context, long uin, String background)
  {
    LocalConfig.putString4Uin("SealService_Background", background, uin);
  }

  public void setFrameColor(Context context, long uin, int color)
  {
    LocalConfig.putInt4Uin("SealService_FrameColor", color, uin);
  }

  public void setGeoInfo(GeoInfo geoInfo)
  {
    this.geoInfo = geoInfo;
  }

  public void setPressedColor(Context context, long uin, int color)
  {
    LocalConfig.putInt4Uin("SealService_PressedColor", color, uin);
  }

  public synchronized void setTimestamp(Context context, long uin, long timestamp)
  {
    // Synchronized with getTimestamp so a read does not interleave with this write on the same
    // object.
    LocalConfig.putLong4Uin("SealService_TimeStamp", timestamp, uin);
  }
}
