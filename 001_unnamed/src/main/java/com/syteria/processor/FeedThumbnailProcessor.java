/*
 * Thumbnail transform that fits a drawable inside the target box, with the scale optionally capped
 * by maxScale, and crops it around the pivot so its height stays within ASPECT_RATIO times its
 * width. Both targets must be positive; otherwise the drawable is returned as is.
 */
package com.syteria.processor;

import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.ScaleDrawable;
import com.syteria.component.drawable.SpecifiedDrawable;

public class FeedThumbnailProcessor extends com.syteria.component.cache.image.processor.CropByPivotProcessor
{
  public static final float NO_SCALE_LIMIT = -1.0F;
  /** Tallest height-to-width ratio a thumbnail keeps (about 16:9 upright); taller images are cropped to it. */
  public static final float ASPECT_RATIO = 1.78F;
  private final int targetWidth;
  private final int targetHeight;
  /**
   * NO_SCALE_LIMIT (-1) leaves the fit scale uncapped.
   */
  private float maxScale = -1.0F;

  public FeedThumbnailProcessor(int targetWidth, int targetHeight)
  {
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
  }

  public FeedThumbnailProcessor(int paramInt1, int paramInt2, float paramFloat1, float paramFloat2)
  {
    this(paramInt1, paramInt2);
    setPivot(paramFloat1, paramFloat2);
  }

  public void setMaxScale(float maxScale)
  {
    this.maxScale = maxScale;
  }

  @Override
  public Drawable transform(Drawable paramDrawable)
  {
    if ((this.targetWidth > 0) && (this.targetHeight > 0))
    {
      int i = paramDrawable.getIntrinsicWidth();
      int j = paramDrawable.getIntrinsicHeight();
      // A drawable already at the target size and within the ratio is only wrapped, with no
      // cropping.
      if ((i == this.targetWidth) && (j == this.targetHeight) && (i * ASPECT_RATIO > j))
      {
        paramDrawable = new SpecifiedDrawable(paramDrawable, i, j);
      }
      else
      {
        float f1 = (float)this.targetWidth / i;
        float f2 = (float)this.targetHeight / j;
        // Example: fitting a 400x1000 drawable into 200x300 gives f1=0.5 and f2=0.3, so f3=0.3,
        // k=120 and m=min(300, 213.6)=213; the tall image is cropped to 120x213.
        float f3 = Math.min(f1, f2);
        if ((this.maxScale != -1.0F) && (f3 > this.maxScale))
          f3 = Math.min(f3, this.maxScale);
        int k = (int)(i * f3);
        int m = (int)Math.min(f3 * j, k * ASPECT_RATIO);
        ScaleDrawable localScaleDrawable = new ScaleDrawable(paramDrawable, ScaleDrawable.ScaleType.CROP_BY_PIVOT, this.pivotX, this.pivotY);
        paramDrawable = new SpecifiedDrawable(localScaleDrawable, k, m);
      }
    }
    return paramDrawable;
  }
}
