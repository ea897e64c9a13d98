/*
 * Runs on a thread-pool worker and serves one image request from the first source that applies: a
 * usable local file, a network download or an avatar head request. If none applies while the
 * network is allowed, the waiting requests are cancelled. A decoded local file is handed as one
 * drawable to every request queued under the same cache key. A network URL starts an asynchronous
 * download whose listener carries the work on. When the network is not allowed and no usable file
 * exists, nothing is done.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.thread.ThreadPool;
import com.syteria.util.broadcast.BroadcastManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.msf.sdk.MsfSdkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class ImageLoadJob
  implements ThreadPool.Job
{
  final ImageLoader loader;
  final boolean forceDownload;
  final ImageLoader.Request request;
  final boolean allowNetwork;
  final String url;
  final CacheKey cacheKey;

  public ImageLoadJob(ImageLoader loader, ImageLoader.Request request, CacheKey cacheKey, boolean allowNetwork, String url, boolean forceDownload)
  {
    this.loader = loader;
    this.request = request;
    this.cacheKey = cacheKey;
    this.allowNetwork = allowNetwork;
    this.url = url;
    this.forceDownload = forceDownload;
  }

  @Override
  public Object run(ThreadPool.JobContext paramJobContext)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByguq6nQ34pZ1H6OSP4seftK1z+r/hhYD0KEy1kXPWqflOx7PPEkrgra2sSxvm4vrHWnexS6LJ8fG8ws9cwoYn9CpGeYWQ9GVSLsIarWCOlUc=", 0);
    // Only a request with no file path yet is passed to resolveLocalFileFor, which may fill one
    // in.
    if (TextUtils.isEmpty(this.request.filePath))
      ImageLoader.resolveLocalFileFor(this.loader, this.request);
    // The path is checked again after resolution and must pass isFileUsable; otherwise the network
    // branches are tried.
    if ((!TextUtils.isEmpty(this.request.filePath)) && (ImageLoader.isFileUsable(new File(this.request.filePath))))
    {
      this.request.cacheListener = ImageLoader.createCacheListenerFor(this.loader, this.cacheKey, this.request, false, false);
      Drawable localDrawable = ImageLoader.getImageCache(this.loader).loadDrawable(this.request.normalizedSource, this.request.filePath, this.request.cacheListener, this.request.options);
      // A null drawable leaves the queued requests untouched, and no network fallback is
      // attempted.
      if (localDrawable != null)
      {
        Collection localCollection = ImageLoader.takeRequestsFor(this.loader, this.cacheKey, true);
        ImageLoader.deliverDrawablesFor(this.loader, this.cacheKey, localCollection, localDrawable);
      }
    }
    else if ((this.allowNetwork) && (URLUtil.isNetworkUrl(this.url)))
    {
      // The download target is the file cache's path for the request's cache file name, stored on
      // the request's tag.
      this.request.tag = ImageLoader.getFileCache(this.loader).getCachePath(this.request.cacheFileName);
      this.request.downloadListener = new ImageLoadDownloadListener(this);
      // default download type unless the options name one
      String str = "qzPicd";
      if ((this.request.options != null) && (!TextUtils.isEmpty(this.request.options.mType)))
        str = this.request.options.mType;
      // The chosen type is merged into the URL by insertMtype, and forceDownload is passed through
      // unchanged.
      this.loader.getDownloader().download(MsfSdkUtils.insertMtype(str, this.url), this.request.tag, this.forceDownload, this.request.downloadListener);
    }
    else if ((this.allowNetwork) && (ImageLoader.hasAvatarUri(this.url)))
    {
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(this.request.normalizedSource);
      BroadcastManager.getInstance().sendGetHeadRequest(localArrayList);
    }
    else if (this.allowNetwork)
    {
      // Reached when the network is allowed but the url is neither a network URL nor an avatar
      // URI; every request waiting on the key is cancelled.
      ImageLoader.notifyCancelsFor(this.loader, this.cacheKey, ImageLoader.takeRequestsFor(this.loader, this.cacheKey, true));
    }
    // Every branch returns null, and results reach callers only through the listeners and dispatch
    // calls above.
    return null;
  }
}
