/*
 * Finishes one image load for a single entry. When the future completes, it drops the entry from
 * the service's futures table, takes the listeners waiting on that entry and reports the outcome
 * to them. A cancelled future recycles any image it produced and reports cancellation. A missing
 * or already recycled image is reported as a failure carrying the result's error. A usable image
 * gets the entry's sample size and clip bounds, is stored in the memory cache and is delivered as
 * a drawable.
 */
package unnamed;

import com.syteria.component.cache.image.ImageCacheService;
import com.syteria.component.cache.image.ImageResult;
import com.syteria.component.cache.image.model.Image;
import com.syteria.component.thread.Future;
import com.syteria.component.thread.FutureListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Collection;

public class ImageFutureListener
  implements FutureListener
{
  final ImageCacheService service;
  final ImageCacheService.Entry entry;

  public ImageFutureListener(ImageCacheService service, ImageCacheService.Entry entry)
  {
    this.service = service;
    this.entry = entry;
  }

  @Override
  public void onComplete(Future paramFuture)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmGBw6QPReGC/9LoVRQWp3xFTO5wY9HeHWTd/M9PeHNw5L+4MVBk5jngMN0NlYzzqqNGP3JqsqQtWLNuDOGb0HEwBjuo4lRa1slxOKTu8BMvUXTYst7/xmgShMtZFz1qn5Q6dqcPT7idBjhiOY5xN7/HVlm1QkkotZ", 0);
    // The futures table is changed only while holding its own monitor.
    synchronized (this.service.futures)
    {
      this.service.futures.remove(this.entry);
    }
    ImageResult localImageResult = (ImageResult)paramFuture.get();
    Image localImage;
    if (localImageResult == null)
      localImage = null;
    else
      localImage = localImageResult.getImage();
    // The waiting listeners are taken once, and that same collection is passed to whichever
    // dispatch runs below.
    Collection localCollection = this.service.removeListeners(this.entry, (Collection)null);
    if (localImageResult != null)
      ImageCacheService.handleException(this.service, localImageResult.getError());
    if (paramFuture.isCancelled())
    {
      ImageCacheService.recycleImage(localImage);
      ImageCacheService.dispatchCancel(this.service, this.entry, localCollection);
    }
    else if (localImage == null)
    {
      Throwable localThrowable = localImageResult != null ? localImageResult.getError() : null;
      // The true flag marks the case with no image at all; the recycled-image branch below passes
      // false.
      ImageCacheService.dispatchFailure(this.service, this.entry, true, localThrowable, localCollection);
    }
    else if (localImage.isRecycled())
    {
      Throwable localThrowable1 = localImageResult != null ? localImageResult.getError() : null;
      ImageCacheService.dispatchFailure(this.service, this.entry, false, localThrowable1, localCollection);
    }
    else
    {
      // The entry's clip size replaces the decoded width and height, so the cached image carries
      // the entry's requested bounds.
      localImage.sampleSize = this.entry.sampleSize;
      localImage.width = this.entry.clipWidth;
      localImage.height = this.entry.clipHeight;
      this.service.memoryCache.put(this.entry, localImage);
      ImageCacheService.dispatchSuccess(this.service, this.entry, localCollection, ImageCacheService.createDrawable(localImage));
    }
  }
}
