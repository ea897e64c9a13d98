/*
 * Scales images to a target width and height, where a non-positive side means that side is not
 * fixed. processDrawable and processBitmap both delegate to the static scaleBitmap, which derives
 * a missing side, optionally keeping the aspect ratio, and keeps the original bitmap when scaling
 * is unnecessary or runs out of memory.
 */
package com.syteria.processor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.common.annotation.Public;
import com.syteria.component.drawable.ImageDrawable;
import com.syteria.component.drawable.SpecifiedBitmapDrawable;

@Public
public class ScaleProcessor extends ImageProcessor
{
  private int targetWidth;
  private int targetHeight;
  private boolean keepRatio;

  @Public
  public ScaleProcessor(int targetWidth, int targetHeight)
  {
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
  }

  @Public
  public ScaleProcessor(int targetWidth, int targetHeight, boolean keepRatio)
  {
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
    this.keepRatio = keepRatio;
  }

  @Public
  public int getTargetWidth()
  {
    // Non-positive targets read as 0, meaning unset.
    if (this.targetWidth > 0)
      return this.targetWidth;
    return 0;
  }

  @Public
  public int getTargetHeight()
  {
    if (this.targetHeight > 0)
      return this.targetHeight;
    return 0;
  }

  @Public
  public boolean isKeepRatio()
  {
    return this.keepRatio;
  }

  @Override
  public Drawable processDrawable(Drawable paramDrawable)
  {
    if ((this.targetWidth > 0) || (this.targetHeight > 0))
    {
      Bitmap localBitmap1 = null;
      // Only ImageDrawable and BitmapDrawable expose a bitmap; any other drawable, or one without
      // a bitmap, comes back unchanged.
      if ((paramDrawable instanceof ImageDrawable))
        localBitmap1 = ((ImageDrawable)paramDrawable).getBitmap();
      else if ((paramDrawable instanceof BitmapDrawable))
        localBitmap1 = ((BitmapDrawable)paramDrawable).getBitmap();
      if (localBitmap1 != null)
      {
        Bitmap localBitmap2 = scaleBitmap(localBitmap1, this.targetWidth, this.targetHeight, this.keepRatio);
        paramDrawable = new SpecifiedBitmapDrawable(localBitmap2);
      }
    }
    return paramDrawable;
  }

  @Override
  public int getType()
  {
    return 1;
  }

  @Public
  public static Bitmap scaleBitmap(Bitmap paramBitmap, int paramInt1, int paramInt2)
  {
    return scaleBitmap(paramBitmap, paramInt1, paramInt2, false);
  }

  @Public
  public static Bitmap scaleBitmap(Bitmap paramBitmap, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    // Skipped for a null bitmap, for two non-positive targets, or for a bitmap already at exactly
    // the requested size.
    if ((paramBitmap != null) && ((paramInt1 > 0) || (paramInt2 > 0)) && ((paramBitmap.getWidth() != paramInt1) || (paramBitmap.getHeight() != paramInt2)))
    {
      // a missing side is derived from the other one, keeping the ratio if requested
      if (paramInt1 <= 0)
        paramInt1 = paramBoolean ? paramBitmap.getWidth() * paramInt2 / paramBitmap.getHeight() : paramBitmap.getWidth();
      else if (paramInt2 <= 0)
        paramInt2 = paramBoolean ? paramBitmap.getHeight() * paramInt1 / paramBitmap.getWidth() : paramBitmap.getHeight();
      // Example: a 400x200 bitmap with target 100x0 gets, with keepRatio, a height of
      // 200*100/400=50, giving 100x50; without keepRatio the height stays 200, giving 100x200.
      // Integer division truncates.
      Bitmap localBitmap = null;
      try
      {
        // Filtering is off, so scaling uses nearest-neighbour sampling; the input bitmap is not
        // recycled.
        localBitmap = Bitmap.createScaledBitmap(paramBitmap, paramInt1, paramInt2, false);
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        // On OutOfMemoryError localBitmap stays null and the unscaled input is returned.
        localOutOfMemoryError.printStackTrace();
      }
      if (localBitmap != null)
        paramBitmap = localBitmap;
    }
    return paramBitmap;
  }

  @Override
  public Bitmap processBitmap(Bitmap paramBitmap)
  {
    if ((this.targetWidth > 0) || (this.targetHeight > 0))
      paramBitmap = scaleBitmap(paramBitmap, this.targetWidth, this.targetHeight, this.keepRatio);
    return paramBitmap;
  }
}
