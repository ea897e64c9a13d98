/*
 * Downloads groups of images to the image loader's file cache under one key, and reports each
 * group's progress and outcome through BatchImageDownloadListener. download skips any key that
 * already has a status entry, counts already-cached URLs as finished at once, and hands the rest
 * to the loader with decoding and memory caching turned off. BatchImageDownloadStatus receives the
 * events for each URL and folds them into group events. The statuses map, guarded by its own
 * monitor, records the keys in flight; callers clear an entry with removeStatus.
 */
package com.syteria.Facade;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

public abstract class QzoneBatchImageDownloadService
  implements BatchImageDownloadListener
{
  private HashMap<String, BatchImageDownloadStatus> statuses = new HashMap();
  public ImageLoader imageLoader;

  public QzoneBatchImageDownloadService()
  {
    // reference to MobileQQ for the dalvik class verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.imageLoader = ImageLoader.getInstance(BaseApplicationImpl.getContext());
  }

  /**
   * A null list counts as all cached, and so does an empty one. The check stops at the first URL
   * without a cached file.
   */
  public static boolean isAllCached(List<String> urls, String identify)
  {
    if (urls == null)
      return true;
    Iterator i$ = urls.iterator();
    while (i$.hasNext())
    {
      String url = (String)i$.next();
      if (!isCached(url, identify))
        return false;
    }
    return true;
  }

  /**
   * A nonempty identify looks in that named cache directory; a null or empty one uses the loader's
   * default cache. A hit counts only if the file exists.
   */
  public static boolean isCached(String url, String identify)
  {
    boolean res = false;
    ImageLoader imageLoader = ImageLoader.getInstance(BaseApplicationImpl.getContext());
    File file;
    if (!TextUtils.isEmpty(identify))
    {
      ImageLoader.Options options = new ImageLoader.Options();
      options.cacheDir = ImageManager.resolveCacheDir(BaseApplicationImpl.getContext(), identify);
      file = imageLoader.getCachedFile(url, options);
    }
    else
    {
      file = imageLoader.getCachedFile(url);
    }
    if ((file != null) && (file.exists()))
      res = true;
    return res;
  }

  public BatchImageDownloadStatus getStatus(String cacheKey)
  {
    if (cacheKey == null)
      return null;
    synchronized (this.statuses)
    {
      return this.statuses.get(cacheKey);
    }
  }

  /**
   * Returns true for any non-null key, whether or not an entry was present.
   */
  public boolean removeStatus(String cacheKey)
  {
    if (cacheKey == null)
      return false;
    synchronized (this.statuses)
    {
      this.statuses.remove(cacheKey);
      return true;
    }
  }

  public boolean putStatus(String cacheKey, BatchImageDownloadStatus status)
  {
    if (cacheKey == null)
      return false;
    synchronized (this.statuses)
    {
      this.statuses.put(cacheKey, status);
      return true;
    }
  }

  public void download(String cacheKey, List<String> urls)
  {
    if (getStatus(cacheKey) != null)
      return;
    if ((urls == null) || (urls.isEmpty()))
      return;
    // A single URL that is already cached reports success at once without storing a status, so the
    // key is never marked as in flight.
    if (urls.size() == 1)
    {
      BatchImageDownloadStatus status = new BatchImageDownloadStatus(cacheKey, 1, this);
      String url = urls.get(0);
      if (isCached(url, null))
      {
        status.onDownloadSucceed(url);
      }
      else
      {
        // The status is stored before the loader call, so a repeat download with the same key
        // returns early in the meantime.
        putStatus(cacheKey, status);
        ImageLoader.Options options = new ImageLoader.Options();
        options.skipDecode = true;
        options.useMemoryCache = false;
        this.imageLoader.downloadToFile(urls.get(0), status, options);
      }
    }
    else
    {
      BatchImageDownloadStatus status = new BatchImageDownloadStatus(cacheKey, urls.size(), this);
      // The status is stored before any URL is handled, because cached URLs report success inside
      // this loop and can complete the group before the loop ends.
      putStatus(cacheKey, status);
      Iterator i$ = urls.iterator();
      while (i$.hasNext())
      {
        String url = (String)i$.next();
        if (isCached(url, null))
        {
          status.onDownloadSucceed(url);
        }
        else
        {
          ImageLoader.Options options = new ImageLoader.Options();
          options.skipDecode = true;
          options.useMemoryCache = false;
          this.imageLoader.downloadToFile(url, status, options);
        }
      }
    }
  }

  public static class BatchImageDownloadStatus
    implements ImageLoader.ImageDownloadListener
  {
    /**
     * finishedCount grows only in groups of more than one image. progress is a percentage from 0
     * to 100.
     */
    public int finishedCount;
    public String key;
    public BatchImageDownloadListener listener;
    public int progress;
    public int total;

    public BatchImageDownloadStatus(String key, int total, BatchImageDownloadListener listener)
    {
      // reference to MobileQQ for the dalvik class verification hack
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.key = key;
      this.total = total;
      this.listener = listener;
    }

    @Override
    public void onDownloadCanceled(String url)
    {
      this.listener.onBatchDownloadCanceled(this.key, this.total, this.finishedCount);
    }

    /**
     * Only single-image groups forward byte progress, scaling the fraction to a percentage (0.42
     * becomes 42). Larger groups report progress per finished image instead.
     */
    @Override
    public void onDownloadProgress(String url, long total, float progress)
    {
      if (this.total == 1)
      {
        this.progress = ((int)(100.0F * progress));
        this.listener.onBatchDownloadProgress(this.key, this.progress);
      }
    }

    /**
     * Each failure is forwarded at once with the counts so far; the group does not wait for its
     * other images.
     */
    @Override
    public synchronized void onDownloadFailed(String url)
    {
      this.listener.onBatchDownloadFailed(this.key, this.total, this.finishedCount);
    }

    @Override
    public synchronized void onDownloadSucceed(String url)
    {
      if (this.total == 1)
      {
        this.listener.onBatchDownloadSucceed(this.key, 1, 1);
      }
      else
      {
        // Example with 4 images: the first three successes report 25, 50 and 75. The fourth
        // reports success with 4 of 4 instead of a progress of 100.
        this.finishedCount += 1;
        if (this.finishedCount == this.total)
        {
          this.listener.onBatchDownloadSucceed(this.key, this.total, this.finishedCount);
        }
        else
        {
          this.progress = ((int)((float)this.finishedCount / this.total * 100.0F));
          this.listener.onBatchDownloadProgress(this.key, this.progress);
        }
      }
    }
  }
}
