/*
 * Resolves the local cache path of a loaded image for a caller waiting on a CountDownLatch. Each
 * terminal callback (cancel, failure or success) counts the latch down, so the waiter is released
 * whatever the outcome. Only success can append the cached file's absolute path to the shared
 * StringBuilder.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.component.media.image.ImageLoader;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import mqq.app.MobileQQ;

public class ImagePathResolver
  implements ImageLoader.ImageLoadListener
{
  final QZoneAlbumHeaderView headerView;
  final CountDownLatch latch;
  final ImageLoader loader;
  final String url;
  final StringBuilder pathHolder;

  public ImagePathResolver(QZoneAlbumHeaderView headerView, CountDownLatch latch, ImageLoader loader, String url, StringBuilder pathHolder)
  {
    this.headerView = headerView;
    this.latch = latch;
    this.loader = loader;
    this.url = url;
    this.pathHolder = pathHolder;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onImageCanceled(String imageUrl, ImageLoader.Options options)
  {
    this.latch.countDown();
  }

  @Override
  public void onLoadFailed(String imageUrl, ImageLoader.Options options)
  {
    this.latch.countDown();
  }

  @Override
  public void onLoadProgress(String imageUrl, float progress, ImageLoader.Options options)
  {
  }

  @Override
  public void onLoadSuccess(String imageUrl, Drawable drawable, ImageLoader.Options options)
  {
    // The cache lookup uses the url given at construction, not the imageUrl argument.
    File file = this.loader.getCachedFile(this.url);
    if (file != null)
    {
      String path = file.getAbsolutePath();
      this.pathHolder.append(path);
      // %S prints the url in upper case; the path uses %s and keeps its case.
      FLog.debug("QZoneAlbumHeaderView", String.format("getImageFilePathSync() Success, url=%S, path=%s", new Object[] { this.url, path }));
    }
    else
    {
      FLog.debug("QZoneAlbumHeaderView", String.format("getImageFilePathSync() Fail, url=%S, path=%s", new Object[] { this.url, null }));
    }
    // Counting down after appending lets a thread returning from await see the path, since actions
    // before countDown happen-before those after a matching await returns.
    this.latch.countDown();
  }
}
