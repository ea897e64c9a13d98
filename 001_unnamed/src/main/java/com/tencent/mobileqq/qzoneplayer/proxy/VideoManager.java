/*
 * Wraps one VideoProxy behind a process-wide singleton: init builds it once, right after
 * PlayerConfig.init, and most instance methods forward straight to that proxy. Its own state is a
 * set of url keys marked in use, which clearCacheByUrl, and through it clearVideoCache, checks
 * before evicting anything. Per-url hooks such as the error listener and retry logic are set one
 * at a time and dropped together by releaseUrl. clearCache, clearCacheByUrl and both preload forms
 * catch the proxy's exceptions and only log them.
 */
package com.tencent.mobileqq.qzoneplayer.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.cache.VideoRequestManager;
import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.util.QLog;

import java.util.List;

import mqq.app.MobileQQ;

/**
 * Process-wide facade over one VideoProxy; init must run before getInstance.
 */
public class VideoManager
{
  /**
   * volatile, so an instance assigned inside init's lock is seen by threads that read it in
   * getInstance without locking.
   */
  private static volatile VideoManager instance;
  private static final String TAG = "VideoManager";
  private VideoProxy proxy;
  /**
   * Holds url keys, not raw urls. Every access synchronizes on the set itself.
   */
  private final java.util.Set<String> activeUrls = new java.util.HashSet<String>();

  private VideoManager()
  {
    // References MobileQQ when the dalvik verify hack is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.proxy = new VideoProxy();
  }

  public static VideoManager getInstance()
  {
    // Throws instead of creating the instance lazily, because building it needs the Context that
    // only init receives.
    if (instance == null)
      throw new IllegalStateException("Video SDK has not been initialized! Call init() first!");
    return instance;
  }

  public static void init(Context context)
  {
    // The outer check skips the lock once the instance exists. The inner check, under the lock,
    // stops two racing callers from both constructing it. PlayerConfig.init runs before that inner
    // check, so on the first call it comes before the VideoProxy is built.
    if (instance == null)
    {
      synchronized (VideoManager.class)
      {
        PlayerConfig.init(context);
        if (instance == null)
          instance = new VideoManager();
      }
    }
  }

  public static boolean isInitialized()
  {
    return instance != null;
  }

  public void setLogger(QLog log)
  {
    PlayerConfig.getInstance().setLogger(log);
  }

  public String getProxyUrl(String url)
  {
    return this.proxy.toProxyUrl(url);
  }

  public void setHttpErrorListener(String url, VideoProxy.HttpErrorListener listener)
  {
    this.proxy.setHttpErrorListener(url, listener);
  }

  public void cancelRequest(String url)
  {
    this.proxy.stopRequest(url);
  }

  /**
   * Stops the downloads of one play: every request the proxy runs for the play's uuid is
   * cancelled.
   */
  public void stopVideo(String uuid)
  {
    for (com.tencent.mobileqq.qzoneplayer.cache.VideoRequest request : getRequestManager().getRequests(uuid))
      request.cancel(null);
  }

  public void clearCache()
  {
    try
    {
      this.proxy.clearCache();
      return;
    }
    catch (Exception e)
    {
      PlayerUtils.log(6, "VideoManager", "failed clear cache. msg=" + e.getMessage());
    }
  }

  /**
   * Marks url's cached data as in use (it plays now): clearCacheByUrl leaves it alone until
   * releaseCache is called for it.
   */
  public void markCacheActive(String url)
  {
    if (!TextUtils.isEmpty(url))
    {
      synchronized (this.activeUrls)
      {
        // Because the set stores url keys, any url with the same key as a marked one also counts
        // as active. It is a set, not a count: marking a url twice and releasing it once leaves it
        // unmarked.
        this.activeUrls.add(getUrlKey(url));
      }
    }
  }

  /** Ends markCacheActive for url. */
  public void releaseCache(String url)
  {
    if (!TextUtils.isEmpty(url))
    {
      synchronized (this.activeUrls)
      {
        this.activeUrls.remove(getUrlKey(url));
      }
    }
  }

  public boolean isCacheActive(String url)
  {
    synchronized (this.activeUrls)
    {
      // A null or empty url reads as not active without computing a key.
      return !TextUtils.isEmpty(url) && this.activeUrls.contains(getUrlKey(url));
    }
  }

  public void clearCacheByUrl(String url)
  {
    // For an active url it logs and returns, and evictCache is not called.
    if (isCacheActive(url))
    {
      PlayerUtils.log(4, "VideoManager", "cache in use, kept. url=" + url);
      return;
    }
    try
    {
      this.proxy.evictCache(url);
      return;
    }
    catch (Exception e)
    {
      PlayerUtils.log(6, "VideoManager", "failed clear cache by url. url=" + url + " msg=" + e.getMessage());
    }
  }

  public void clearVideoCache(SegmentVideoInfo videoInfo)
  {
    // A null info or stream map returns at once. Null streams or segment lists are skipped, and
    // each segment with a non-empty url goes through clearCacheByUrl, so segments marked active
    // stay cached.
    if ((videoInfo == null) || (videoInfo.getStreams() == null))
      return;
    for (SegmentVideoInfo.StreamInfo streamInfo : videoInfo.getStreams().values())
    {
      if ((streamInfo == null) || (streamInfo.segments == null))
        continue;
      for (SegmentVideoInfo.SegmentInfo segmentInfo : streamInfo.segments)
      {
        if ((segmentInfo != null) && (!TextUtils.isEmpty(segmentInfo.url)))
          clearCacheByUrl(segmentInfo.url);
      }
    }
  }

  public boolean preload(String url, long size, double ratio, long duration)
  {
    try
    {
      // Exceptions from starting the async preload are logged here and not passed to the caller.
      this.proxy.preloadAsync(url, size, ratio, duration);
      return true;
    }
    catch (Exception e)
    {
      PlayerUtils.log(6, "VideoManager", "preload error: url=" + url + " msg=" + e.getMessage());
    }
    return true;
  }

  public boolean preload(String url, long size)
  {
    try
    {
      this.proxy.preloadAsync(url, size);
      return true;
    }
    catch (Exception e)
    {
      PlayerUtils.log(6, "VideoManager", "preload error: url=" + url + " msg=" + e.getMessage());
    }
    return true;
  }

  public void stopAll()
  {
    // Same call as cancelAll, so the two methods behave alike.
    this.proxy.cancelAllRequests();
  }

  private void stopPreload(String url, boolean stop)
  {
    // The only caller passes true. The flag is recorded by the proxy for this url.
    this.proxy.setRequestCancelled(url, stop);
  }

  public void stopPreload(String url)
  {
    stopPreload(url, true);
  }

  public void cancelAll()
  {
    this.proxy.cancelAllRequests();
  }

  public boolean isCached(String url)
  {
    return this.proxy.isUrlCached(url);
  }

  // A stream counts as cached only when it is valid and every segment is cached
  public boolean isStreamCached(SegmentVideoInfo.StreamInfo streamInfo)
  {
    // Validity is checked before the segments are walked. The first uncached segment ends the loop
    // with false.
    if ((streamInfo == null) || (!streamInfo.isValid()))
      return false;
    for (SegmentVideoInfo.SegmentInfo segmentInfo : streamInfo.segments)
    {
      if (!this.proxy.isUrlCached(segmentInfo.url))
        return false;
    }
    return true;
  }

  public long getCachedSize(String url)
  {
    return this.proxy.getCachedLength(url);
  }

  public void setHttpRetryLogic(String url, HttpRetryLogic retryLogic)
  {
    this.proxy.setHttpRetryLogic(url, retryLogic);
  }

  public void setTcDataSourceUtils(ITcDataSourceUtils utils)
  {
    this.proxy.setDataSourceUtils(utils);
  }

  public void releaseUrl(String url)
  {
    // Drops the hooks that setHttpErrorListener and setHttpRetryLogic registered for this url, so
    // they are not kept once the url is no longer used.
    this.proxy.removeHttpErrorListener(url);
    this.proxy.removeHttpRetryLogic(url);
  }

  /** The url without its query, which identifies a video across its signed urls. */
  public String getUrlKey(String url)
  {
    return PlayerUtils.getUrlKey(url);
  }

  /** Lets preload requests run again (e.g. back on Wi-Fi). */
  public void startDownload()
  {
    this.proxy.setPreloadEnabled(true);
  }

  /** Stops the running and new preload requests; playing requests go on. */
  public void pauseAll()
  {
    this.proxy.setPreloadEnabled(false);
  }

  public String formatUrl(String url)
  {
    return PlayerUtils.formatUrl(url);
  }

  public List<String> getProxyUrls(List<String> urls)
  {
    return this.proxy.buildProxyUrls(urls);
  }

  public VideoRequestManager getRequestManager()
  {
    // stopVideo uses this manager to find the requests of a play.
    return this.proxy.getRequestManager();
  }
}
