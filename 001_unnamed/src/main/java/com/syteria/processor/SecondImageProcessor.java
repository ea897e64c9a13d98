/*
 * Bitmap post-processor: applyBitmap runs processBitmap and, when it returns a different non-null
 * bitmap, recycles the input if the flag is set and returns the new one; otherwise it returns the
 * input.
 */
package com.syteria.processor;

import android.graphics.Bitmap;

public abstract class SecondImageProcessor
{
  public final Bitmap applyBitmap(Bitmap paramBitmap, boolean paramBoolean)
  {
    if (paramBitmap == null)
      return null;
    Bitmap localBitmap = processBitmap(paramBitmap);
    if ((localBitmap != null) && (localBitmap != paramBitmap))
    {
      if ((paramBoolean) && (!paramBitmap.isRecycled()))
        paramBitmap.recycle();
      paramBitmap = localBitmap;
    }
    return paramBitmap;
  }

  public abstract Bitmap processBitmap(Bitmap paramBitmap);

  public abstract String getCacheKey();
}
