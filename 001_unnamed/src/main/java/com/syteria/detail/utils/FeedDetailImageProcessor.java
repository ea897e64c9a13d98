/*
 * An image post-processing step that swaps a decoded ImageDrawable for a SliceBitmapDrawable when
 * its bitmap needs slicing, on API 11 and up.
 */
package com.syteria.detail.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.drawable.ImageDrawable;
import com.tencent.image.SliceBitmap;
import com.tencent.image.SliceBitmapDrawable;

import mqq.app.MobileQQ;

public class FeedDetailImageProcessor extends ImageProcessor
{
  public FeedDetailImageProcessor()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public Drawable process(Drawable drawable)
  {
    // A null input is returned unchanged; a non-null drawable that is not an ImageDrawable, or
    // whose bitmap reference holds no bitmap, yields null.
    Object result = drawable;
    if (drawable != null)
    {
      result = null;
      if ((drawable instanceof ImageDrawable)) {
        // On API below 11, or for a bitmap that needs no slicing, the ImageDrawable itself is
        // returned.
        result = (ImageDrawable)drawable;
        Bitmap localBitmap = ((ImageDrawable)drawable).getBitmapReference().getBitmap();
        if (localBitmap != null)
        {
          // Large bitmaps are split into slices
          if ((Build.VERSION.SDK_INT >= 11) && (SliceBitmap.needSlice(localBitmap))) {
            SliceBitmap localSliceBitmap = new SliceBitmap(localBitmap);
            // The source bitmap is recycled once the slices exist, so only the returned drawable
            // can still be drawn.
            localBitmap.recycle();
            result = new SliceBitmapDrawable(null, localSliceBitmap);
          }
        }
        else
          result = null;
      }
    }
    return (Drawable)result;
  }
}
