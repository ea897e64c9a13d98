/*
 * Memory cache of drawables keyed by Integer, which weighs each entry by an estimate of its bytes.
 * sizeOf chooses the estimate by drawable type. It checks the image-specific types in order, tries
 * GifImageDrawable before BitmapDrawable, and falls back to the intrinsic dimensions for any other
 * drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.NewGifDrawable;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.image.drawable.BitmapImageDrawable;
import com.tencent.component.media.image.drawable.GifImageDrawable;
import com.tencent.component.media.utils.LruCache;

import mqq.app.MobileQQ;

public class DrawableLruCache extends LruCache<Integer, Drawable>
{
  final ImageManager imageManager;

  public DrawableLruCache(ImageManager imageManager, int paramInt)
  {
    super(paramInt);
    this.imageManager = imageManager;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  protected int sizeOf(Integer paramInteger, Drawable paramDrawable)
  {
    int i = 1;
    int size;
    if (paramDrawable instanceof GifImageDrawable)
    {
      size = ((GifImageDrawable)paramDrawable).getImageSize();
    }
    else if (paramDrawable instanceof NewGifDrawable)
    {
      // Four bytes per pixel of the intrinsic size; for example, 100 by 50 gives 20000.
      size = paramDrawable.getIntrinsicWidth() * paramDrawable.getIntrinsicHeight() * 4;
    }
    else if (paramDrawable instanceof BitmapDrawable)
    {
      Bitmap bitmap = ((BitmapDrawable)paramDrawable).getBitmap();
      int rowBytes = bitmap.getRowBytes();
      // Row bytes times height also counts any padding at the end of each row of the bitmap.
      size = bitmap.getHeight() * rowBytes;
    }
    else if (paramDrawable instanceof BitmapImageDrawable)
    {
      size = ((BitmapImageDrawable)paramDrawable).getImageSize();
    }
    else
    {
      // assume 4 bytes per pixel, at least one pixel per side
      int intrinsicHeight = paramDrawable.getIntrinsicHeight();
      int intrinsicWidth = paramDrawable.getIntrinsicWidth();
      // Example: a drawable reporting width -1 and height 10 weighs 1 * 10 * 4 = 40, so a drawable
      // without a size never weighs zero.
      size = (intrinsicWidth >= 1 ? intrinsicWidth : i) * (intrinsicHeight < 1 ? 1 : intrinsicHeight) * 4;
    }
    return size;
  }
}
