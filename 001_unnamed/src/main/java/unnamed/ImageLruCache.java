/*
 * Memory cache of Image objects keyed by Integer, which weighs each entry by the image's own byte
 * count.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.image.image.Image;
import com.tencent.component.media.utils.LruCache;

import mqq.app.MobileQQ;

public class ImageLruCache extends LruCache<Integer, Image>
{
  final ImageManager imageManager;

  public ImageLruCache(ImageManager imageManager, int paramInt)
  {
    super(paramInt);
    this.imageManager = imageManager;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  protected int sizeOf(Integer paramInteger, Image paramImage)
  {
    // The weight comes from the image itself, unlike DrawableLruCache, which estimates it from the
    // drawable type.
    return paramImage.getByteCount();
  }
}
