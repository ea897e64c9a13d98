/*
 * Downloader callback for resource downloads. When a URL finishes, it fetches every resource entry
 * waiting on that URL from the manager, tells each entry's listener the outcome, then recycles the
 * entry. On success the local file is marked downloaded and decoded to a bitmap, reusing and
 * refreshing the manager's bitmap cache. A file that is not ready, a failed decode and running out
 * of memory all turn into onFailed. Cancel and progress events are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ResDownloadManger;
import com.syteria.proxy.feedcomponent.ResEntry;
import com.syteria.util.QZLog;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class ResDownloadListener
  implements Downloader.DownloadListener
{
  final ResDownloadManger manager;

  public ResDownloadListener(ResDownloadManger manager)
  {
    this.manager = manager;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Cancellation notifies no entry and recycles nothing.
   */
  public void onDownloadCanceled(String paramString)
  {
  }

  public void onDownloadFailed(String paramString, DownloadResult paramDownloadResult)
  {
    // Each entry is recycled after its listener, if any, is told of the failure, so an entry must
    // not be used once this loop has passed it.
    Iterator localIterator = ((Collection)ResDownloadManger.getEntries(this.manager, paramString, true)).iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      ResEntry localResEntry = (ResEntry)localIterator.next();
      if (localResEntry.listener != null)
        localResEntry.listener.onFailed(localResEntry.type, localResEntry.key);
      localResEntry.recycle();
    }
  }

  public void onDownloadProgress(String paramString, long paramLong, float paramFloat)
  {
  }

  public void onDownloadSucceed(String paramString, DownloadResult paramDownloadResult)
  {
    // The file is marked downloaded before any entry is handled.
    ResDownloadManger.markDownloaded(ResDownloadManger.getLocalPath(paramString));
    Iterator localIterator = ((Collection)ResDownloadManger.getEntries(this.manager, paramString, true)).iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      ResEntry localResEntry = (ResEntry)localIterator.next();
      ResDownloadManger.ResLoadListener localResLoadListener = localResEntry.listener;
      if (localResLoadListener != null)
      {
        // Each entry resolves its own file from its type and URL.
        File localFile = ResDownloadManger.getLocalFile(localResEntry.type, localResEntry.url);
        if (ResDownloadManger.isFileReady(localFile))
        {
          Bitmap localBitmap = null;
          synchronized (this)
          {
            try
            {
              // A cached bitmap under the entry's cacheKey is preferred; the file is decoded only
              // on a cache miss.
              localBitmap = ResDownloadManger.getBitmapCache(this.manager).get(localResEntry.cacheKey);
              if (localBitmap == null)
              {
                Bitmap localBitmap2 = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                localBitmap = localBitmap2;
              }
            }
            catch (OutOfMemoryError localOutOfMemoryError)
            {
              // An OutOfMemoryError while decoding is logged and leaves the bitmap null, which
              // becomes onFailed below.
              QZLog.log("crash", localOutOfMemoryError.toString());
            }
          }
          if (localBitmap != null)
          {
            // The bitmap is put back under cacheKey even when it came from the cache.
            ResDownloadManger.getBitmapCache(this.manager).put(localResEntry.cacheKey, localBitmap);
            if (localResLoadListener != null)
              localResLoadListener.onDownloaded(localResEntry.type, localResEntry.key, localBitmap);
          }
          else if (localResLoadListener != null)
          {
            localResLoadListener.onFailed(localResEntry.type, localResEntry.key);
          }
        }
        else if (localResLoadListener != null)
        {
          localResLoadListener.onFailed(localResEntry.type, localResEntry.key);
        }
      }
      // Entries without a listener are still recycled.
      localResEntry.recycle();
    }
  }
}
