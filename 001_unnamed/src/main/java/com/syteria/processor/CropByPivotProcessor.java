/*
 * Crops a drawable around a pivot point lazily, by wrapping it in a ScaleDrawable set to
 * CROP_BY_PIVOT, and leaves bitmaps untouched. The pivot starts at (0,0) and is changed through
 * setPivot.
 */
package com.syteria.processor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.ScaleDrawable;
import com.syteria.component.drawable.SpecifiedDrawable;

public class CropByPivotProcessor extends ImageProcessor
{
  private static final float DEFAULT_PIVOT = 0.0F;
  protected float pivotX = 0.0F;
  protected float pivotY = 0.0F;

  public CropByPivotProcessor()
  {
  }

  public CropByPivotProcessor(float paramFloat1, float paramFloat2)
  {
    setPivot(paramFloat1, paramFloat2);
  }

  public void setPivot(float pivotX, float pivotY)
  {
    if ((this.pivotX == pivotX) && (this.pivotY == pivotY))
      return;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
  }

  @Override
  public Drawable processDrawable(Drawable paramDrawable)
  {
    int i = paramDrawable.getIntrinsicWidth();
    int j = paramDrawable.getIntrinsicHeight();
    // The SpecifiedDrawable keeps the original intrinsic size, so only the displayed region
    // changes, not the reported dimensions.
    ScaleDrawable localScaleDrawable = new ScaleDrawable(paramDrawable, ScaleDrawable.ScaleType.CROP_BY_PIVOT);
    localScaleDrawable.setFocus(this.pivotX, this.pivotY);
    return new SpecifiedDrawable(localScaleDrawable, i, j);
  }

  /**
   * Returning null makes applyBitmap, under the default type 1, hand back the input bitmap
   * unchanged.
   */
  @Override
  public Bitmap processBitmap(Bitmap paramBitmap)
  {
    return null;
  }
}
