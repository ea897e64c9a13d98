/*
 * Bitmap drawable whose intrinsic size is the bitmap's raw pixel width and height instead of
 * BitmapDrawable's density-scaled size, falling back to the inherited size when no bitmap is set.
 */
package com.syteria.component.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class SpecifiedBitmapDrawable extends BitmapDrawable
{
  public SpecifiedBitmapDrawable(Bitmap paramBitmap)
  {
    super(paramBitmap);
  }

  @Override
  public int getIntrinsicWidth()
  {
    if (getBitmap() == null)
      return super.getIntrinsicWidth();
    return getBitmap().getWidth();
  }

  @Override
  public int getIntrinsicHeight()
  {
    if (getBitmap() == null)
      return super.getIntrinsicHeight();
    return getBitmap().getHeight();
  }
}
