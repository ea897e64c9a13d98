/*
 * Resizes feed images to exactly targetWidth by targetHeight, cropping either from the center or
 * around the pivot. ImageDrawable sources and plain bitmaps are rendered at once into a new bitmap
 * and the source is recycled; other drawables get a lazy ScaleDrawable wrapped to report the
 * target size. getType returns TYPE_STRICT, so a null result from an OutOfMemoryError reaches the
 * caller of applyDrawable or applyBitmap as null instead of the unprocessed image.
 */
package com.syteria.processor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.ImageDrawable;
import com.syteria.component.drawable.ScaleDrawable;
import com.syteria.component.drawable.SpecifiedBitmapDrawable;
import com.syteria.component.drawable.SpecifiedDrawable;

public class NormalFeedImageProcessor extends CropByPivotProcessor
{
  /**
   * Flags 6 turn on bitmap filtering and dithering.
   */
  private static final Paint PAINT = new Paint(6);
  private final int targetWidth;
  private final int targetHeight;
  /**
   * Set only by the four-argument constructor with a non-zero pivot; a pivot of (0,0) counts as
   * none and keeps center cropping for ordinary shapes.
   */
  private boolean hasPivot = false;

  public NormalFeedImageProcessor(int targetWidth, int targetHeight)
  {
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
  }

  public NormalFeedImageProcessor(int paramInt1, int paramInt2, float paramFloat1, float paramFloat2)
  {
    this(paramInt1, paramInt2);
    setPivot(paramFloat1, paramFloat2);
    if ((paramFloat1 != 0.0F) || (paramFloat2 != 0.0F))
      this.hasPivot = true;
  }

  @Override
  public Drawable processDrawable(Drawable paramDrawable)
  {
    if ((this.targetWidth > 0) && (this.targetHeight > 0))
    {
      int i = paramDrawable.getIntrinsicWidth();
      int j = paramDrawable.getIntrinsicHeight();
      // A SpecifiedBitmapDrawable already at the target size, such as this method's own rendered
      // output, is returned as is.
      if ((i != this.targetWidth) || (j != this.targetHeight) || (!(paramDrawable instanceof SpecifiedBitmapDrawable)))
      {
        ScaleDrawable.ScaleType localScaleType = ScaleDrawable.ScaleType.CROP_CENTER;
        // Images at least twice as wide as tall, e.g. 1000x500, or an explicit pivot switch to
        // pivot cropping.
        if ((i >= 2 * j) || (this.hasPivot))
          localScaleType = ScaleDrawable.ScaleType.CROP_BY_PIVOT;
        if (paramDrawable instanceof ImageDrawable)
        {
          try
          {
            Bitmap localBitmap2 = ((ImageDrawable)paramDrawable).getBitmap();
            Bitmap.Config localConfig = localBitmap2.getConfig();
            // A source that reports no config gets ARGB_8888, so createBitmap always has a
            // concrete format.
            Bitmap localBitmap3 = Bitmap.createBitmap(this.targetWidth, this.targetHeight, localConfig != null ? localConfig : Bitmap.Config.ARGB_8888);
            Canvas localCanvas = new Canvas(localBitmap3);
            Matrix localMatrix = new Matrix();
            ScaleDrawable.setupMatrix(localMatrix, localScaleType, localBitmap2.getWidth(), localBitmap2.getHeight(), this.targetWidth, this.targetHeight, this.pivotX, this.pivotY);
            localCanvas.drawBitmap(localBitmap2, localMatrix, PAINT);
            // The ImageDrawable's bitmap is recycled here, so the original drawable must not be
            // drawn after this call.
            if (!localBitmap2.isRecycled())
              localBitmap2.recycle();
            paramDrawable = new SpecifiedBitmapDrawable(localBitmap3);
          }
          catch (OutOfMemoryError localOutOfMemoryError)
          {
            localOutOfMemoryError.printStackTrace();
            // Null here, combined with TYPE_STRICT, makes applyDrawable return null.
            paramDrawable = null;
          }
        }
        else
        {
          // Other drawables are cropped at draw time and report the target size without allocating
          // a bitmap.
          ScaleDrawable localScaleDrawable = new ScaleDrawable(paramDrawable, localScaleType);
          localScaleDrawable.setFocus(this.pivotX, this.pivotY);
          paramDrawable = new SpecifiedDrawable(localScaleDrawable, this.targetWidth, this.targetHeight);
        }
      }
    }
    return paramDrawable;
  }

  @Override
  public Bitmap processBitmap(Bitmap paramBitmap)
  {
    if ((this.targetWidth > 0) && (this.targetHeight > 0))
    {
      int i = paramBitmap.getWidth();
      int j = paramBitmap.getHeight();
      // Unlike processDrawable, size alone decides whether any work is needed.
      if ((i != this.targetWidth) || (j != this.targetHeight))
      {
        ScaleDrawable.ScaleType localScaleType = ScaleDrawable.ScaleType.CROP_CENTER;
        if ((i >= 2 * j) || (this.hasPivot))
          localScaleType = ScaleDrawable.ScaleType.CROP_BY_PIVOT;
        try
        {
          Bitmap.Config localConfig = paramBitmap.getConfig();
          Bitmap localBitmap = Bitmap.createBitmap(this.targetWidth, this.targetHeight, localConfig != null ? localConfig : Bitmap.Config.ARGB_8888);
          Canvas localCanvas = new Canvas(localBitmap);
          Matrix localMatrix = new Matrix();
          ScaleDrawable.setupMatrix(localMatrix, localScaleType, paramBitmap.getWidth(), paramBitmap.getHeight(), this.targetWidth, this.targetHeight, this.pivotX, this.pivotY);
          localCanvas.drawBitmap(paramBitmap, localMatrix, PAINT);
          // The input bitmap is recycled on success, so callers must use only the returned bitmap.
          if (!paramBitmap.isRecycled())
            paramBitmap.recycle();
          paramBitmap = localBitmap;
        }
        catch (OutOfMemoryError localOutOfMemoryError)
        {
          localOutOfMemoryError.printStackTrace();
          paramBitmap = null;
        }
      }
    }
    return paramBitmap;
  }

  public int getTargetWidth()
  {
    return this.targetWidth;
  }

  public int getTargetHeight()
  {
    return this.targetHeight;
  }

  @Override
  public int getType()
  {
    return 5;
  }
}
