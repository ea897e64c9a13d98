/*
 * Holds one decoded image with its cache key and records the image's byte count once, at
 * construction, so the memory cache can weigh the entry without querying the image again.
 */
package unnamed;

import com.syteria.component.cache.image.model.Image;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CachedImageEntry
{
  final Object key;
  final Image image;
  final int size;

  public CachedImageEntry(Object key, Image image)
  {
    this.key = key;
    this.image = image;
    this.size = image.getByteCount();
  }

  public Image getImage()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmQjXi3oOcfmZyWi88GLqEI/j5xsD3AKsF", 0);
    return this.image;
  }
}
