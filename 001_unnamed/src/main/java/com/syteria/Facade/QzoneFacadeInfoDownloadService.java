/*
 * Singleton batch downloader for facade images, which keeps them in the facade's own cache
 * directory rather than the loader default. Its download follows the base steps but checks and
 * writes the facade cache, decodes in RGB_565 and runs FacadeImageProcessor on each image. Every
 * group end, whether success, failure or cancel, only clears the key's status so the same key can
 * be downloaded again. Progress events are ignored.
 */
package com.syteria.Facade;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageManager;

import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

public class QzoneFacadeInfoDownloadService extends QzoneBatchImageDownloadService
{
  private static QzoneFacadeInfoDownloadService instance;

  private QzoneFacadeInfoDownloadService()
  {
    // reference to MobileQQ for the dalvik class verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized QzoneFacadeInfoDownloadService getInstance()
  {
    if (instance == null)
      instance = new QzoneFacadeInfoDownloadService();
    return instance;
  }

  /**
   * True when every picture of the list is in the given picture cache (the facade's, from
   * QzoneFacadeService.getImageCache), so a facade can show at once.
   */
  public static boolean areImagesReady(List<String> urls, String identify)
  {
    return isAllCached(urls, identify);
  }

  @Override
  public void onBatchDownloadCanceled(String cacheKey, int total, int finishedCount)
  {
    removeStatus(cacheKey);
  }

  @Override
  public void onBatchDownloadProgress(String cacheKey, int progress)
  {
  }

  @Override
  public void onBatchDownloadFailed(String cacheKey, int total, int finishedCount)
  {
    removeStatus(cacheKey);
  }

  @Override
  public void onBatchDownloadSucceed(String cacheKey, int total, int finishedCount)
  {
    removeStatus(cacheKey);
  }

  /**
   * Replaces the base download entirely and never calls it, so every cache check here uses the
   * facade identifier instead of the default cache.
   */
  @Override
  public void download(String cacheKey, List<String> urls)
  {
    if (getStatus(cacheKey) != null)
      return;
    if ((urls == null) || (urls.isEmpty()))
      return;
    if (urls.size() == 1)
    {
      QzoneBatchImageDownloadService.BatchImageDownloadStatus status = new QzoneBatchImageDownloadService.BatchImageDownloadStatus(cacheKey, 1, this);
      String url = urls.get(0);
      // A cached single image succeeds at once without a status entry, and the success callback
      // then removes a key that was never stored.
      if (isCached(url, QzoneFacadeService.getInstance().getCacheIdentifier()))
      {
        status.onDownloadSucceed(url);
      }
      else
      {
        putStatus(cacheKey, status);
        ImageLoader.Options options = new ImageLoader.Options();
        options.skipDecode = true;
        options.useMemoryCache = false;
        // Each image is passed through FacadeImageProcessor, which may crop a tall image. RGB_565
        // stores two bytes per pixel instead of the four of ARGB_8888.
        options.processor = new FacadeImageProcessor();
        options.preferredConfig = Bitmap.Config.RGB_565;
        // The facade picture cache, as isCached resolves it (internal or external storage).
        options.cacheDir = ImageManager.resolveCacheDir(BaseApplicationImpl.getContext(), QzoneFacadeService.getInstance().getCacheIdentifier());
        this.imageLoader.downloadToFile(urls.get(0), status, options);
      }
    }
    else
    {
      QzoneBatchImageDownloadService.BatchImageDownloadStatus status = new QzoneBatchImageDownloadService.BatchImageDownloadStatus(cacheKey, urls.size(), this);
      // The status is stored before the loop, so when every URL is already cached, the last
      // success inside the loop completes the group and removes this entry.
      putStatus(cacheKey, status);
      Iterator i$ = urls.iterator();
      while (i$.hasNext())
      {
        String url = (String)i$.next();
        if (isCached(url, QzoneFacadeService.getInstance().getCacheIdentifier()))
        {
          status.onDownloadSucceed(url);
        }
        else
        {
          ImageLoader.Options options = new ImageLoader.Options();
          options.skipDecode = true;
          options.useMemoryCache = false;
          options.processor = new FacadeImageProcessor();
          options.preferredConfig = Bitmap.Config.RGB_565;
          options.cacheDir = ImageManager.resolveCacheDir(BaseApplicationImpl.getContext(), QzoneFacadeService.getInstance().getCacheIdentifier());
          this.imageLoader.downloadToFile(url, status, options);
        }
      }
    }
  }
}
