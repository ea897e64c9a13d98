package com.syteria.component.cache.image.model;

import android.graphics.Bitmap;

import com.syteria.util.AssertUtil;

/**
 * One decoded frame with its delay; the bitmap is asserted non-null.
 */
public class GifImage$Frame
{
  public final Bitmap bitmap;
  public final int delay;

  /**
   * The delay is stored without any check, so zero or negative values pass through.
   */
  public GifImage$Frame(Bitmap paramBitmap, int paramInt)
  {
    AssertUtil.assertTrue(paramBitmap != null);

    this.bitmap = paramBitmap;
    this.delay = paramInt;
  }
}
