/*
 * Keeps a per-account database list of facade image URLs to prefetch, and downloads them into the
 * facade image cache. preload saves the URLs under one timestamp, trims the table to 100 rows by
 * dropping the oldest rows and their cached files, and queues new URLs in pendingUrls. refresh,
 * when the network is up, asks the facade service for fresh data and then starts downloads for
 * queued URLs whose file is not on disk yet. The methods here touch pendingUrls only while holding
 * lock, and the lock and queue are exposed for the listener objects. The database manager is
 * reached through CacheSlot, which reopens it when the account changes or the manager was closed.
 */
package com.syteria.Facade;

import android.content.Context;
import android.database.DatabaseUtils;

import com.syteria.Facade.model.FacadePreloadData;
import com.syteria.common.account.LoginData;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.network.DownloaderFactory;
import com.tencent.component.network.downloader.Downloader;

import cooperation.qzone.util.NetworkState;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.FacadeNetworkStateListener;
import unnamed.FacadePreloadDownloadListener;
import unnamed.FacadePreloadCacheCloseListener;

public class FacadePreloadService
{
  private final int MAX_CACHE_SIZE = 100;
  private static final String LOG_TAG = FacadePreloadService.class.getSimpleName();
  private static FacadePreloadService instance;
  private final String cacheName = "FacadePreload";
  private final CacheSlot cacheHolder;
  private long timeoutMillis = 5000L;
  private NetworkState.NetworkStateListener networkListener;
  /**
   * Oldest rows come first, so trimCache drops the earliest saved URLs.
   */
  private String orderBy = "timestamp asc";
  private Downloader.DownloadListener downloadListener;
  private LinkedList<String> pendingUrls;
  private final Downloader downloader;
  private long lastRefreshTime;
  private Context context;
  private final Object lock;

  /**
   * These static accessors let code outside this class synchronize on the same object that guards
   * pendingUrls here.
   */
  public static Object getLock(FacadePreloadService service)
  {
    return service.lock;
  }

  public static LinkedList getPendingUrls(FacadePreloadService service)
  {
    return service.pendingUrls;
  }

  /**
   * Private, so the only way in is getInstance. The network listener is registered last, after
   * every field has been set.
   */
  private FacadePreloadService()
  {
    // reference to MobileQQ for the dalvik class verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.networkListener = new FacadeNetworkStateListener(this);
    this.downloadListener = new FacadePreloadDownloadListener(this);
    this.cacheHolder = new CacheSlot("FacadePreload", FacadePreloadData.class);
    this.context = BaseApplicationImpl.getContext();
    this.downloader = DownloaderFactory.getInstance(this.context).getCommonDownloader();
    this.pendingUrls = new LinkedList();
    this.lock = new Object();
    registerNetworkListener();
  }

  public static synchronized FacadePreloadService getInstance()
  {
    if (instance == null)
      instance = new FacadePreloadService();
    return instance;
  }

  private void registerNetworkListener()
  {
    NetworkState.addListener(this.networkListener);
  }

  /**
   * diff is the number of rows to drop. For each of the first diff rows (oldest first) the cached
   * file is deleted and a delete condition is built. The rows are deleted after the loop, and each
   * condition removes every row with that URL. Example: 103 rows give diff 3, which removes the
   * three oldest.
   */
  private void trimCache(int diff)
  {
    ArrayList whereConditions = new ArrayList();
    List fullDataList = getDefaultCacheManager().query(null, this.orderBy, 0, 0);
    int i = 0;
    while ((i < diff) && (i < fullDataList.size()))
    {
      FacadePreloadData removedData = (FacadePreloadData)fullDataList.get(i);
      if (removedData != null)
      {
        String url = removedData.imageUrl;
        // The condition matches the image_url column against the escaped URL string.
        whereConditions.add("image_url=" + DatabaseUtils.sqlEscapeString(url) + " ");
        File removedFile = ImageManager.getCacheFile(BaseApplicationImpl.getContext(), url, QzoneFacadeService.getInstance().getCacheIdentifier());
        if (removedFile.exists())
          removedFile.delete();
      }
      i++;
    }
    Iterator i$ = whereConditions.iterator();
    while (i$.hasNext())
    {
      String condition = (String)i$.next();
      getDefaultCacheManager().delete(condition);
    }
  }

  public void refresh()
  {
    if (NetworkState.isNetworkAvailable())
    {
      if (System.currentTimeMillis() - this.lastRefreshTime > 0L)
      {
        QzoneFacadeService.getInstance().fetchFacadeList(null, this.lastRefreshTime);
        QzoneFacadeService.getInstance().fetchFacadeInfo(null, LoginData.getInstance().getUin());
        // This is set after the fetch calls, so the next refresh passes the time of this one to
        // fetchFacadeList.
        this.lastRefreshTime = System.currentTimeMillis();
      }
      downloadPending();
    }
  }

  public void cancelDownloads()
  {
    abortDownloads();
  }

  private void abortDownloads()
  {
    synchronized (this.lock)
    {
      Iterator it = this.pendingUrls.iterator();
      while (it.hasNext())
      {
        String url = (String)it.next();
        this.downloader.abort(url, this.downloadListener);
      }
    }
  }

  /**
   * Walks the queue with its own iterator so entries can be removed in place. A URL with no cache
   * file, or whose file already exists, is dropped from the queue. Any other URL is handed to the
   * downloader with its cache path as the target.
   */
  private void downloadPending()
  {
    synchronized (this.lock)
    {
      Iterator i = this.pendingUrls.listIterator();
      while (i.hasNext())
      {
        File file;
        String url = (String)i.next();
        if (((file = ImageManager.getCacheFile(BaseApplicationImpl.getContext(), url, QzoneFacadeService.getInstance().getCacheIdentifier())) == null) || (isDownloaded(file)))
        {
          i.remove();
        }
        else
        {
          this.downloader.download(url, file.getPath(), false, this.downloadListener);
        }
      }
    }
  }

  /**
   * A directory at the cache path is deleted and counted as not downloaded, which leaves the path
   * free for the download. A null file also counts as not downloaded.
   */
  private boolean isDownloaded(File file)
  {
    if (file != null)
    {
      if (file.isDirectory())
        file.delete();
      else
        return file.exists();
    }
    return false;
  }

  public void preload(List<String> imageUrls)
  {
    if ((imageUrls == null) || (imageUrls.size() == 0))
      return;
    ArrayList updatedData = new ArrayList();
    long timeStamp = System.currentTimeMillis();
    for (String url : imageUrls)
      updatedData.add(new FacadePreloadData(timeStamp, url));
    // The whole batch shares one timestamp, so it ages as a unit in the oldest-first order that
    // trimCache uses.
    getDefaultCacheManager().save(updatedData, 1);
    List fullDataList = getDefaultCacheManager().query(null, this.orderBy, 0, 0);
    // The table is capped at 100 rows; for example, 120 rows after saving removes the 20 oldest.
    if (fullDataList.size() > 100)
      trimCache(fullDataList.size() - 100);
    synchronized (this.lock)
    {
      // The contains check keeps each URL in the queue at most once, even if it is preloaded
      // again.
      for (String imageUrl : imageUrls)
        if (!this.pendingUrls.contains(imageUrl))
          this.pendingUrls.add(imageUrl);
    }
  }

  private DbCacheManager getDefaultCacheManager()
  {
    return getCacheManager(this.cacheHolder);
  }

  private DbCacheManager getCacheManager(CacheSlot holder)
  {
    updateCacheForLogin(holder);
    return holder.cacheManager;
  }

  /**
   * A different account, a missing manager or a closed manager causes a new manager to be opened
   * for the current account. The close listener is attached to each new manager.
   */
  private void updateCacheForLogin(CacheSlot holder)
  {
    if (holder == null)
      return;
    long newUin = LoginData.getInstance().getUin();
    if ((newUin != holder.uin) || (holder.cacheManager == null) || (holder.cacheManager.isClosed()))
    {
      holder.uin = newUin;
      holder.cacheManager = DbCacheService.getInstance().getCacheManager(holder.dataClass, holder.uin, holder.cacheName);
      holder.cacheManager.setOnCloseListener(holder.closeListener);
    }
  }

  /**
   * Pairs the open cache manager with the account it was opened for, plus the name and data class
   * needed to reopen it.
   */
  public static final class CacheSlot
  {
    DbCacheManager.OnCloseListener closeListener;
    public DbCacheManager cacheManager;
    String cacheName;
    Class<? extends DbCacheData> dataClass;
    public long uin;

    public CacheSlot(String cacheName, Class<? extends DbCacheData> classObj)
    {
      // reference to MobileQQ for the dalvik class verification hack
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.closeListener = new FacadePreloadCacheCloseListener(this);
      this.cacheName = cacheName;
      this.dataClass = classObj;
    }
  }
}
