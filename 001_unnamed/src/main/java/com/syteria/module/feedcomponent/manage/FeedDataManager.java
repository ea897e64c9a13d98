/*
 * Keeps the feed list a screen shows by merging two stores: a FeedDataCache of feeds from the
 * server, and, when enabled, a lazily made FakeDataCache of feeds created on this device. Writes
 * and removals go to one or both caches and then call setAutoRefresh or mergeFeeds, which rebuild
 * feedList and feedCount from the caches' current contents. Readers get that list through
 * getPendingFeeds or findFeed. prefetchMedia and getAutoPlayVideos look at a window of the list
 * around the visible positions. Feed state is mostly `realState`: 2 routes a feed to the server
 * cache, and any other value routes it to the fake cache.
 */
package com.syteria.module.feedcomponent.manage;

import android.app.ActivityManager;
import android.content.Context;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.manager.IFeedDataManager;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.FeedDataPriorityComparator;

public class FeedDataManager implements IFeedDataManager {
	
	
    private static final int pageSize = 10;
	
    /**
     * Pending list returned by getPendingFeeds. mergeFeeds swaps in a new list rather than editing
     * this one, so a reference taken earlier keeps its old contents.
     */
    private List<BusinessFeedData> feedList = Collections.synchronizedList(new ArrayList<BusinessFeedData>());
    /**
     * Mirrors feedList.size() after each rebuild, append or delete, so getFeedCount can read it
     * without locking.
     */
    private volatile int feedCount;
    private FeedDataCache feedCache;
    /**
     * Stays null while the fake cache is disabled; read it through getFakeCache so it is created
     * on first use.
     */
    private volatile FakeDataCache fakeCache;
    private String userId;

    private boolean fakeCacheEnabled = false;
    /**
     * -1 means not yet computed; prefetchMedia sets it once from the device memory class and
     * reuses it afterwards.
     */
    private int memoryLimit = -1;
    /**
     * Orders the merged list; it is built with this manager as its argument.
     */
    private Comparator<BusinessFeedData> feedComparator = new FeedDataPriorityComparator(this);
	public FeedDataManager(String uin, boolean enableMockDataCache)
	{
	  if (NotDoVerifyClasses.sForceLoadMobileQQ) {
	    MobileQQ.class.getName();
	  }
	  this.userId = uin;
	  this.fakeCacheEnabled = enableMockDataCache;
	  this.feedCache = new FeedDataCache(uin);
	}
	  
	public void deleteFeedRange(long beginTime, long endTime)
	{
	 this.feedCache.deleteFeedRange(beginTime, endTime);
	 FakeDataCache cache = getFakeCache();
	 if (cache != null)
		 cache.deleteFeedRange(beginTime, endTime);
	 
	}
	  
	  /**
	   * Returns null whenever fakeCacheEnabled is false, so every caller checks for null before
	   * using the fake cache.
	   */
	  private FakeDataCache getFakeCache()
	  {
	    if ((this.fakeCacheEnabled) && (this.fakeCache == null))
	      this.fakeCache = new FakeDataCache(this.userId);
	    return this.fakeCache;
	  }
	  
	  @Override
	  public void clearFeeds()
	  {
	    saveFeeds();
	    this.feedCache.clear();
	    FakeDataCache cache = getFakeCache();
	    if (cache != null)
	    {
	      cache.clear();
	    }
	  }
	  
	  @Override
	  public void refreshFeeds()
	  {
	    saveFeeds();
	    this.feedCache.reload();
	    FakeDataCache cache = getFakeCache();
	    if (cache != null)
	    {
	      cache.reload();
	    }
	  }

	  @Override
	  public void removeExpiredFeeds(long curTime)
	  {
	    // Passes curTime as both ends of the range, then saves and reloads both caches.
	    deleteFeedRange(curTime, curTime);
	    refreshFeeds();
	  }

  
	  public void refresh()
	  {
	    // Passing false leaves the fake cache's memory in place, unlike saveFeeds.
	    clearInternal(false);
	    this.feedCache.reload();
	  }

  
	  @Override
	  public void release()
	  {
	    this.feedCache.release();
	  }
	  
	  public void clearFakeCache()
	  {
	    FakeDataCache cache = getFakeCache();
	    if (cache != null)
	      cache.clearCache();
	  }
	  
	  @Override
	  public void saveFeeds()
	  {
	    clearInternal(true);
	  }
  
	  /**
	   * Empties the pending list and the server cache's memory, and also the fake cache's memory
	   * when removeTemp is true; feedCount drops to 0.
	   */
	  public void clearInternal(boolean removeTemp)
	  {
	    synchronized (this)
	    {
	      if (this.feedList != null)
	        this.feedList.clear();
	    }
	    this.feedCache.clearMemory();
	    FakeDataCache cache = getFakeCache();
	    if ((removeTemp) && (cache != null))
	      cache.clearMemory();
	    this.feedCount = 0;
	  }

	  public void trimCache()
	  {
	    this.feedCache.trim();
	  }
  
	  @Override
	  public ArrayList<BusinessFeedData> getFeedsByType(int feedType)
	  {
	    return this.feedCache.getFeedsByType(feedType);
	  }
  
	  @Override
	  public List<BusinessFeedData> getFeedsByUser(String uin, int feedType)
	  {
	    // Server rows for the user are merged with the fake cache's pending feeds, and the whole
	    // list is sorted if there are any fakes.
	    List<BusinessFeedData> pending = feedCache.getFeedsByUser(uin, feedType);
	    FakeDataCache fake = getFakeCache();
	    List<BusinessFeedData> fakePending = fake != null ? fake.getPendingFeeds() : null;
	    mergeFeeds(pending, fakePending, true);
	    return getPendingFeeds();
	  }
  
	  public List<BusinessFeedData> loadFeedsByKey(String condition)
	  {
	    List<BusinessFeedData> pending = feedCache.loadFeedsByKey(condition);
	    FakeDataCache fake = getFakeCache();
	    List<BusinessFeedData> fakePending = fake != null ? fake.getPendingFeeds() : null;
	    mergeFeeds(pending, fakePending, true);
	    return getPendingFeeds();
	  }

	  @Override
	  public ArrayList<BusinessFeedData> getFeedsByStatus(int status)
	  {
	    return this.feedCache.getFeedsByStatus(status);
	  }
	  
	  @Override
	  public BusinessFeedData getFeedByKey(String key)
	  {
	    return getFeedFromCache(key, false);
	  }
  
	  @Override
	  public BusinessFeedData getLatestFeed(String uin)
	  {
	    FakeDataCache cache = getFakeCache();
	    if (cache != null)
	      return cache.getLatestFeed(uin);
	    return null;
	  }
  
	  @Override
	  public BusinessFeedData getFeedFromCache(String key, boolean needData)
	  {
	    return this.feedCache.getFeed(key);
	  }
  
	  @Override
	  public List<BusinessFeedData> getAllFeeds()
	  {
		FakeDataCache cache = getFakeCache();
	    if (cache != null) {
	      return cache.getPendingFeeds();
	    }
	    return null;
	  }
  
	  @Override
	  public List<BusinessFeedData> getFeedsByKeys(List<String> feeds, boolean queryDB)
	  {
	    if (queryDB)
	    {
	      List<BusinessFeedData> dbFeeds = this.feedCache.queryFeeds(feeds);
	      // getAllFeeds here is the fake cache's pending list. With needSort false, only the fakes
	      // are sorted and the database rows follow in query order.
	      mergeFeeds(dbFeeds, getAllFeeds(), false);
	    }
	    else
	    {
	      // Without a query, cached feeds are appended to the current pending list instead of
	      // replacing it.
	      List<BusinessFeedData> dbFeedList = this.feedCache.getFeeds(feeds);
	      if ((dbFeedList != null) && (dbFeedList.size() > 0))
	      {
	        synchronized (this)
	        {
	          for (BusinessFeedData feed : dbFeedList) 
	          {
	            if (feed != null)
	              this.feedList.add(feed);
	          }
	        }
	        for (BusinessFeedData feed : dbFeedList)
	        {
	          // Pre-decodes each appended feed only when photo mode is not 3, preload is on and
	          // the performance level is above 1.
	          if (FeedEnv.getPhotoMode() != 3 && FeedEnv.isPreloadEnabled() && GlobalEnv.getPerformanceLevel() > 1)
	          {
	            FeedEnv.preDecodeFeed(GlobalEnv.getContext(), feed, true);
	          }
	        }
	        
	        this.feedCount = feedList.size();
	      }
	    }
	    return getPendingFeeds();
	  }
  
	  @Override
	  public void replaceFeeds(ArrayList<BusinessFeedData> add, ArrayList<BusinessFeedData> del)
	  {
	    if (del != null)
	    {
	      for (BusinessFeedData feed : del)
	      {
	        // Deletions are applied before additions, so a feed in both lists ends up present.
	        if (feed != null)
	          this.feedCache.removeFeedByKey(feed.getFeedCommInfo().feedKey);
	      }
	    }
	    this.feedCache.addFeeds(add);
	  }
  
	  public void cacheFeeds(ArrayList<BusinessFeedData> feedList)
	  {
	    // Writes the given feeds into the server cache before it is reloaded.
	    this.feedCache.updateFeeds(feedList);
	    // The list shown is what the cache holds with the feeds being sent: read it again.
	    this.feedCache.reload();
	    FakeDataCache fake = getFakeCache();
	    mergeFeeds(this.feedCache.getAllFeeds(), fake != null ? fake.getPendingFeeds() : null, true);
	  }
  
	  /**
	   * Fakes go first. Example: fakes [F2, F1] and db [D1, D2] with needSort false give sorted
	   * fakes followed by D1, D2 unchanged. With needSort true and at least one fake, all four are
	   * sorted together. With no fakes, db order is kept.
	   */
	  private synchronized void mergeFeeds(List<BusinessFeedData> dbList, List<BusinessFeedData> fakeList, boolean needSort)
	  {
	    List<BusinessFeedData> list = Collections.synchronizedList(new ArrayList<BusinessFeedData>());
	    if (fakeList != null)
	    {
	      list.addAll(fakeList);
	    }
	    if (!needSort)
	      Collections.sort(list, this.feedComparator);
	    if (dbList != null)
	    {
	      list.addAll(dbList);
	    }
	    if ((needSort) && (fakeList != null) && (fakeList.size() > 0))
	      Collections.sort(list, this.feedComparator);
	    this.feedList = list;
	    this.feedCount = this.feedList.size();
	  }
  
	  public boolean hasMore()
	  {
	    return this.feedCache.hasMore();
	  }

	  @Override
	  public synchronized List<BusinessFeedData> getPendingFeeds()
	  {
	    return this.feedList;
	  }

	  @Override
	  public int getFeedCount()
	  {
	    return this.feedCount;
	  }
  
	  public int getCacheSize()
	  {
	    return this.feedCache.getCacheSize();
	  }
	  
	  @Override
	  public BusinessFeedData getFeedFromDb(String key)
	  {
	    BusinessFeedData feed = null;
	    if (this.feedCache != null)
	      feed = this.feedCache.getFeedFromDb(key);
	    FakeDataCache cache = getFakeCache();
	    if ((feed == null) && (cache != null))
	      feed = cache.getFeedFromDb(key);
	    return feed;
	  }
	  
	  @Override
	  public BusinessFeedData findFeed(String curKey, String ugckey, String feedsKey)
	  {
	    // Reads the field once, so a rebuild during the scan does not switch lists midway.
	    List<BusinessFeedData> list = this.feedList;
	    
	    // First pass matches on ugckey. A null feedsKey accepts any feed key; otherwise both keys
	    // must match.
	    if ((list != null) && (!TextUtils.isEmpty(ugckey)))
	    {
	      for (BusinessFeedData feed : list)
	      {
	        if (feed != null)
	        {
	          // A feed with recommended children (other than a single-ad container) is searched
	          // only through its children, never by its own keys.
	          if ((feed.getRecBusinessFeedDatas() != null) && (feed.getRecBusinessFeedDatas().size() > 0) && (!feed.isSingleAdvContainerFeed()))
	          {
	            for (BusinessFeedData recom : feed.getRecBusinessFeedDatas())
	            {
	              if ((recom != null) && (ugckey.equals(recom.getFeedCommInfo().ugcKey)))
	              {
	                if ((feedsKey == null) || (feedsKey.equals(recom.getFeedCommInfo().feedKey))) {
	                  return recom;
	                }
	              }

	            }

	          } else if ((ugckey.equals(feed.getFeedCommInfo().ugcKey)))
	          {
	            if ((feedsKey == null) || (feedsKey.equals(feed.getFeedCommInfo().feedKey)))
	            {
	              return feed;
	            }
	          }
	        }
	      }
	    }
	    // Second pass matches on feedsKey alone, after no ugckey match was found.
	    if ((list != null) && (!TextUtils.isEmpty(feedsKey)))
	    {
	      for (BusinessFeedData feed : list)
	      {
	        if (feed != null)
	        {
	          if ((feed.getRecBusinessFeedDatas() != null) && (feed.getRecBusinessFeedDatas().size() > 0) && (!feed.isSingleAdvContainerFeed()))
	          {
	            for (BusinessFeedData recom : feed.getRecBusinessFeedDatas())
	            {
	              if ((recom != null) && (feedsKey.equals(recom.getFeedCommInfo().feedKey))) {
	                return recom;
	              }

	            }

	          }
	          else if (feedsKey.equals(feed.getFeedCommInfo().feedKey)) {
	            return feed;
	          }

	        }

	      }

	    }

	    // Falls back to the database lookup, server cache first, then fake cache.
	    return getFeedFromDb(curKey);
	  }

	  @Override
	  public void setAutoRefresh(boolean needSort)
	  {
	    FakeDataCache cache = getFakeCache();
	    // Rebuilds from each cache's full contents, not only its pending feeds.
	    mergeFeeds(this.feedCache.getAllFeeds(), cache != null ? cache.getAllFeeds() : null, needSort);
	  }
	  
	  @Override
	  public boolean hasFeed(BusinessFeedData feed)
	  {
	    boolean isSuccess = false;
	    
	    FakeDataCache cache = getFakeCache();
	    // Adds the feed to the fake cache and rebuilds only if that add reports success; with no
	    // fake cache it returns false.
	    if ((cache != null) && (cache.addFeed(feed)))
	    {
	      setAutoRefresh(false);
	      isSuccess = true;
	    }
	    return isSuccess;

	  }
  
	  @Override
	  public boolean tryRemoveFeed(BusinessFeedData feed)
	  {
	    boolean isRemoved = false;
	    
	    if (feed != null){
	      // A child feed is removed through its parent.
	      if (feed.parentFeedData != null)
	        feed = feed.parentFeedData;
	      // Server feeds (realState 2) are deleted by feed_key, and local ones from the fake cache
	      // by client_key.
	      if (feed.getLocalInfo().realState == 2)
	      {
	        if (this.feedCache != null) {
	          isRemoved = this.feedCache.removeFeed(feed, "feed_key=" + sqlLiteral(feed.getFeedCommInfo().feedKey));
	        }

	      }
	      else
	      {
	        FakeDataCache cache = getFakeCache();
	        if (cache != null) 
	        {
	          isRemoved = cache.removeFeed(feed, "client_key=" + sqlLiteral(feed.getFeedCommInfo().clientKey));
	        }
	      }
	    }
	    if (isRemoved)
	    {
	      setAutoRefresh(false);
	    }
	    return isRemoved;
	  }

	  private static String sqlLiteral(String value)
	  {
	    // Quotes and escapes the key for the SQL condition; a null key becomes the text "null".
	    return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	  }
  
	  @Override
	  public void deleteFeeds(ArrayList<String> datas)
	  {
	    ArrayList<BusinessFeedData> removeList = null;
	    FakeDataCache cache = getFakeCache();
	    if (cache != null)
	    {
	      // Only the fake cache is asked to delete; the feeds it reports are then taken out of the
	      // current pending list without a full rebuild.
	      removeList = cache.deleteFeeds(datas);
	    }
	    if (this.feedList != null)
	    {
	      if ((removeList != null) && (removeList.size() > 0))
	      {
	        synchronized (this)
	        {
	          for (BusinessFeedData feed : removeList)
	            this.feedList.remove(feed);
	        }
	      }
	      // Recounted even when nothing was removed.
	      this.feedCount = this.feedList.size();
	    }
	  } 
  
	  /** Keeps a feed made on this device in the fake cache and puts it into the pending list. */
	  public boolean addFeed(BusinessFeedData feed)
	  {
	    FakeDataCache cache = getFakeCache();
	    if ((feed == null) || (cache == null) || (!cache.addFeed(feed)))
	      return false;
	    setAutoRefresh(false);
	    return true;
	  }

	  /**
	   * Writes a changed feed back over the row where names: feeds from the server (realState 2)
	   * into the feed cache, feeds made here into the fake cache.
	   */
	  public boolean updateFeed(BusinessFeedData feed, String where)
	  {
	    if (feed == null)
	      return false;
	    // The conditional expression's type is FeedDataCache, so FakeDataCache is one of its
	    // subtypes; the fake branch may be null when the fake cache is disabled.
	    FeedDataCache cache = feed.getLocalInfo().realState == 2 ? this.feedCache : getFakeCache();
	    if (cache == null)
	      return false;
	    if (!TextUtils.isEmpty(where))
	      cache.removeFeed(null, where);
	    ArrayList<BusinessFeedData> one = new ArrayList<BusinessFeedData>();
	    one.add(feed);
	    cache.updateFeeds(one);
	    // Only the cache that was written is reloaded before the list is rebuilt.
	    cache.reload();
	    setAutoRefresh(false);
	    return true;
	  }

	  /** Deletes the feeds where matches from both caches; the pending list follows. */
	  public boolean removeFeedsWhere(String where)
	  {
	    if (TextUtils.isEmpty(where))
	      return false;
	    // Both caches are tried, and removed is true if either deleted something.
	    boolean removed = this.feedCache.removeFeed(null, where);
	    FakeDataCache cache = getFakeCache();
	    if ((cache != null) && (cache.removeFeed(null, where)))
	      removed = true;
	    if (removed)
	    {
	      this.feedCache.reload();
	      if (cache != null)
	        cache.reload();
	      setAutoRefresh(false);
	    }
	    return removed;
	  }

	  @Override
	  public void removeFeed(String feeds)
	  {
	    removeFeedByKeyAndReload(feeds, false);
	  }
  
	  public void removeFeedByKeyAndReload(String feeds, boolean needSort)
	  {
	    // The pending list is rebuilt whenever a feed is removed.
	    if (this.feedCache.removeFeedByKey(feeds)) {
	      if (needSort) {
	        setAutoRefresh(false);
	        return;
	      }
	      setAutoRefresh(false);
	    }
	  }
	  
	  @Override
	  public void loadFeeds()
	  {
	    // A condition on the not_time_sort column, handed to both caches as a query.
	    String pagings = "not_time_sort>'0'";
	    hasFeedKey(pagings);
	  }

	  @Override
	  public boolean hasFeedKey(String query)
	  {
	    boolean isSuccess = false;
	    // The server cache is queried first. The fake cache is queried only when that finds
	    // nothing, and either hit rebuilds the list.
	    boolean isValid = this.feedCache.hasFeeds(query);
	    if (isValid)
	    {
	      setAutoRefresh(false);
	      isSuccess = true;
	    } 
	    else
	    {
	      if ((getFakeCache() != null) && (getFakeCache().hasFeeds(query)))
	      {
	        setAutoRefresh(false);
	        isSuccess = true;
	      }
	    }
	    return isSuccess;
	  }
  
	  // Preloads up to 10 feeds after toPos and before fromPos until the memory budget is used up.
	  public void prefetchMedia(int fromPos, int toPos)
	  {
		Context context = GlobalEnv.getContext();
	    int block = 0;
	    int bytePos = 0;
	    int count;
	    BusinessFeedData feed;
	    // Larger memory classes get larger budgets. Example: memoryClass 48 gives 2048 * 1024 =
	    // 2097152.
	    if (this.memoryLimit == -1)
	    {

	      ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	      int memoryClass = activityManager.getMemoryClass();

			if (memoryClass <= 36)
		      this.memoryLimit = (1024 * 1024);
		    else if (memoryClass <= 48)
		      this.memoryLimit = (2048 * 1024);
		    else if (memoryClass <= 60)
		      this.memoryLimit = (4096 * 1024);
		    else {
		      this.memoryLimit = (10240 * 1024);
		    }
	    }
	    
	    // The forward pass runs only when toPos is a valid index and not the last one.
	    if ((toPos > -1) && (toPos < this.feedList.size()) && (toPos < this.feedList.size() - 1))
	    {
	      // Example: size 15 and toPos 8 give block 15, so indices 8 through 14 are decoded,
	      // starting at toPos itself.
	      block = toPos + 10;
	      if (block > this.feedList.size()) {
	        block = this.feedList.size();
	      }

	      // bytePos is not reset before the backward pass, so both passes share one budget.
	      bytePos = 0;

	      for (count = toPos; (count < block) && (count < this.feedList.size()); count++)
	      {
	        feed = this.feedList.get(count);
	        if (feed != null)
	        {
	          bytePos += FeedEnv.preDecodeFeed(context, feed, true);
	          if (bytePos > this.memoryLimit) {
	            // Going over the budget ends the whole method, which also skips the backward pass.
	            return;
	          }

	        }

	      }

	    }

	    // Requires fromPos between 1 and size - 1.
	    if ((fromPos > -1) && (fromPos < this.feedList.size()) && (fromPos > 0))
	    {
	      // Example: fromPos 4 gives block 0, so indices 0 through 3 are decoded with the flag
	      // false.
	      block = fromPos - 10;
	      if (block < 0) 
	        block = 0;

	      for (count = block; (count < fromPos) && (count < this.feedList.size()); count++)
	      {
	        feed = this.feedList.get(count);
	        if (feed != null)
	        {
	          bytePos += FeedEnv.preDecodeFeed(context, feed, false);
	          if (bytePos > this.memoryLimit)
	            return;
	        }
	      }
	    }
	  }
	  
	  public List<VideoPlayInfo> getAutoPlayVideos(int fromPos, int toPos)
	  {
	    List<VideoPlayInfo> autoPlayVideos = new ArrayList<VideoPlayInfo>();
	    // Uses the same forward window as prefetchMedia.
	    if ((toPos > -1) && (toPos < this.feedList.size()) && (toPos < this.feedList.size() - 1))
	    {
	      int block = toPos + 10;
	      if (block > this.feedList.size()) {
	        block = this.feedList.size();
	      }
	      for (int i = toPos; (i < block) && (i < this.feedList.size()); i++)
	      {
	        BusinessFeedData feed = this.feedList.get(i);
	        if (feed == null)
	          continue;
	        VideoInfo videoInfo = feed.getVideoInfo();
	        if ((videoInfo != null) && (videoInfo.isAutoPlay()))
	        {
	          VideoPlayInfo videoPlayInfo = FeedVideoHelper.createVideoPlayInfo(feed, videoInfo);
	          autoPlayVideos.add(videoPlayInfo);
	          // Stops at the first auto-play video, so the list holds at most one entry.
	          break;
	        }

	      }

	    }

	    return autoPlayVideos;
	  }
	  
}
