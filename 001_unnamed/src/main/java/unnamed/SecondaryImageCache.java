/*
 * LRU cache of ImageCacheValue entries for one ImageCache, weighing each value by its own size
 * field, so the constructor's capacity is counted in those same units.
 */
package unnamed;

import com.syteria.component.cache.image.ImageCache;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import common.qzone.component.cache.common.ExtendLruCache;

public class SecondaryImageCache extends ExtendLruCache<Object, ImageCacheValue>
{
  final ImageCache imageCache;

  public SecondaryImageCache(ImageCache imageCache, int paramInt)
  {
    super(paramInt);
    this.imageCache = imageCache;
  }

  @Override
  protected int sizeOf(Object paramObject, ImageCacheValue paramImageCacheValue)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmfXEt1fwb3PaLJ2UTGdIhBv7RvtVZ+aAnnivA/P4xVL0=", 0);
    // Each value's stored size counts against the capacity passed to the constructor.
    return paramImageCacheValue.size;
  }
}
