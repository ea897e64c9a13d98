/*
 * Adapts a SliceBitmap to the Image contract: byte count and recycling go to the wrapped bitmap,
 * with a local flag recording recycle. createDrawable wraps it in a SliceBitmapDrawable set to the
 * configured screen density.
 */
package com.syteria.component.cache.image.model;

import android.graphics.drawable.Drawable;

import com.syteria.config.BaseConfig;
import com.syteria.util.AssertUtil;
import com.tencent.image.SliceBitmap;
import com.tencent.image.SliceBitmapDrawable;

public class SlicefBitmapImage extends Image
{
  private final SliceBitmap bitmap;
  private boolean recycled;

  public SlicefBitmapImage(SliceBitmap bitmap)
  {
    // Asserts a non-null bitmap; the null checks below still cover the case where the assertion
    // lets null through.
    AssertUtil.assertTrue(bitmap != null);
    this.bitmap = bitmap;
  }

  @Override
  public int getByteCount()
  {
    // Reports 0 bytes only when the bitmap is null; after recycle the byte count comes from the
    // SliceBitmap's own getByteCount.
    return this.bitmap != null ? this.bitmap.getByteCount() : 0;
  }

  @Override
  public void recycle()
  {
    if (this.bitmap != null)
      this.bitmap.recyle();
    // The flag is set even when there is no bitmap, so isRecycled reports true after any recycle
    // call.
    this.recycled = true;
  }

  @Override
  public boolean isRecycled()
  {
    // Reports recycled when the bitmap is null or recycle() has been called.
    return this.bitmap == null || this.recycled;
  }

  public SliceBitmap getSliceBitmap()
  {
    return this.bitmap;
  }

  @Override public Drawable createDrawable()
  {
    SliceBitmapDrawable localSliceBitmapDrawable = new SliceBitmapDrawable(null, this.bitmap);
    // Setting the target density to BaseConfig.densityDpi makes the drawable scale the slices for
    // the configured screen density.
    localSliceBitmapDrawable.setTargetDensity(BaseConfig.densityDpi);
    return localSliceBitmapDrawable;
  }
}
