/*
 * Collects the local file path of an image while another thread waits on a latch. On a successful
 * load it asks the loader for the cached file for the URL and appends that file's absolute path to
 * a shared StringBuilder. Each terminal callback (success, cancel or failure) counts the latch
 * down once, so a thread waiting on it is released whatever the outcome.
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

public class ImageFilePathListener
  implements ImageLoader.ImageLoadListener
{
  final QZoneAlbumHeaderView headerView;
  final CountDownLatch latch;
  final ImageLoader imageLoader;
  final String imageUrl;
  final StringBuilder pathBuilder;

  public ImageFilePathListener(QZoneAlbumHeaderView headerView, CountDownLatch latch, ImageLoader imageLoader, String imageUrl, StringBuilder pathBuilder)
  {
    this.headerView = headerView;
    this.latch = latch;
    this.imageLoader = imageLoader;
    this.imageUrl = imageUrl;
    this.pathBuilder = pathBuilder;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  /**
   * Progress is ignored; only the final outcomes matter.
   */
  public void onImageProgress(String paramString, float paramFloat, ImageLoader.Options paramOptions)
  {
  }

  public void onLoadImage(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    File localFile = this.imageLoader.getCachedFile(this.imageUrl);
    // The path comes from the loader's cache, not from the drawable, so a load that delivers an
    // image but has no cached file leaves the builder empty.
    if (localFile != null)
    {
      String str = localFile.getAbsolutePath();
      this.pathBuilder.append(str);
      FLog.info("QZoneAlbumHeaderView", String.format("getImageFilePathSync() Success, url=%S, path=%s", new Object[] { this.imageUrl, str }));
    }
    else
    {
      FLog.info("QZoneAlbumHeaderView", String.format("getImageFilePathSync() Fail, url=%S, path=%s", new Object[] { this.imageUrl, null }));
    }
    // The count-down comes after the builder is written, and CountDownLatch makes writes done
    // before countDown visible to a thread returning from await, so the waiter sees the path.
    this.latch.countDown();
  }

  public void onImageCanceled(String paramString, ImageLoader.Options paramOptions)
  {
    this.latch.countDown();
  }

  public void onImageFailed(String paramString, ImageLoader.Options paramOptions)
  {
    this.latch.countDown();
  }
}
