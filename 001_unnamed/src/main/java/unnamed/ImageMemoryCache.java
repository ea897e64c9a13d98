/*
 * LRU memory cache of decoded images, weighted by each entry's recorded byte count. On a removal
 * flagged true with a live image, it signals an eviction on the owning ImageCache and then, if
 * that cache's reference-backed cache holds more than one entry, re-files the image there bound to
 * the reference queue.
 */
package unnamed;

import com.syteria.component.cache.image.ImageCache;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import common.qzone.component.cache.common.ExtendLruCache;

public class ImageMemoryCache extends ExtendLruCache<Object, CachedImageEntry>
{
  final ImageCache imageCache;

  public ImageMemoryCache(ImageCache imageCache, int paramInt)
  {
    super(paramInt);
    this.imageCache = imageCache;
  }

  @Override
  protected void entryRemoved(boolean paramBoolean, Object paramObject, CachedImageEntry paramCachedImageEntry1, CachedImageEntry paramCachedImageEntry2)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmRt0rn6Fi2Ct5/62vg9ZAIYKtDIt39d0KiYoxRvAzT+yimfKvWJHp3Kn6zuIhZS/L", 0);
    // A removal with the flag false, a null key, a null old entry or a null image does nothing.
    if ((paramBoolean) && (paramObject != null) && (paramCachedImageEntry1 != null) && (paramCachedImageEntry1.getImage() != null))
    {
      // Eviction is reported before the size check, so it happens even when a reference cache of
      // size 1 or less receives nothing.
      ImageCache.triggerEvict(this.imageCache);
      // evicted images stay reachable through the reference-backed cache
      if (ImageCache.getWeakCache(this.imageCache).maxSize() > 1)
        ImageCache.getWeakCache(this.imageCache).put(paramObject, new ImageCacheValue(paramObject, paramCachedImageEntry1.getImage(), ImageCache.getRefQueue(this.imageCache)));
    }
  }

  @Override
  protected int sizeOf(Object paramObject, CachedImageEntry paramCachedImageEntry)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmfXEt1fwb3PaIy6FZORwMsDAOIjhyY/Fl", 0);
    // Uses the size fixed in the entry's constructor, so an entry's weight stays the same while it
    // sits in the cache.
    return paramCachedImageEntry.size;
  }
}
