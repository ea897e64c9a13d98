/*
 * Raw bitmap step that, when FeedUIHelper.isCropNeeded accepts the source size, draws a downscaled
 * copy no wider than maxWidth and no taller than maxHeight, framed around the pivot. getCacheKey
 * encodes all four constructor values so results made with different settings are kept apart.
 */
package com.syteria.processor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

public class CropByPivotRawProcessor extends RawImageProcessor
{
  /**
   * Flags 3 turn on anti-aliasing and bitmap filtering.
   */
  private static final Paint PAINT = new Paint(3);
  private final int maxWidth;
  private final int maxHeight;
  private final float pivotX;
  private final float pivotY;

  public CropByPivotRawProcessor(int maxWidth, int maxHeight, float pivotX, float pivotY)
  {
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
  }

  @Override
  public Bitmap processBitmap(Bitmap paramBitmap)
  {
    if (FeedUIHelper.isCropNeeded(paramBitmap.getWidth(), paramBitmap.getHeight()))
    {
      int i = paramBitmap.getWidth();
      int j = paramBitmap.getHeight();
      // scale down to the maximum width, then crop a window around the pivot
      int k = Math.min(this.maxWidth, i);
      int m = (int)Math.min(this.maxHeight, (float)k / i * j);
      float f1;
      if (k < i)
        f1 = (float)k / i;
      else
        f1 = 1.0F;
      int n = (int)(i * f1);
      int i1 = (int)(j * f1);
      // Example: a 2000x3000 source with max 1000x800 and pivot 0.5/0.5 gives k=1000, m=800,
      // f1=0.5, a scaled size of 1000x1500 and a pivot point of (500,750); the width fits so f3=0,
      // and f4=min(750-400,700)=350, giving a 1000x800 window over rows 350-1150 of the scaled
      // image.
      int i2 = (int)(this.pivotX * n);
      int i3 = (int)(this.pivotY * i1);
      float f3;
      if (n > k)
      {
        // Offsets are clamped to the range from 0 to the overflow, so the window never leaves the
        // scaled image.
        float f5 = Math.min(i2 - k * 0.5F, n - k);
        f3 = f5 < 0.0F ? 0.0F : f5;
      }
      else
      {
        f3 = 0.0F;
      }
      float f4;
      if (i1 > m)
      {
        f4 = Math.min(i3 - m * 0.5F, i1 - m);
        if (f4 < 0.0F)
          f4 = 0.0F;
      }
      else
      {
        f4 = 0.0F;
      }
      // The output is RGB_565, so any alpha in the source is dropped.
      Bitmap localBitmap = Bitmap.createBitmap(k, m, Bitmap.Config.RGB_565);
      Canvas localCanvas = new Canvas(localBitmap);
      localCanvas.translate(-f3, -f4);
      localCanvas.scale(f1, f1);
      localCanvas.drawBitmap(paramBitmap, 0.0F, 0.0F, PAINT);
      paramBitmap = localBitmap;
    }
    return paramBitmap;
  }

  @Override
  public String getCacheKey()
  {
    return this.maxWidth + "#" + this.maxHeight + "#" + this.pivotX + "#" + this.pivotY;
  }
}
