/*
 * Base for drawable and bitmap processors: applyDrawable and applyBitmap ignore null input, run
 * the subclass hook, and use getType to decide what a null result means. Under TYPE_STRICT (5) a
 * null result reaches the caller as null; under any other type the original input is returned
 * instead.
 */
package com.syteria.processor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public abstract class ImageProcessor
{
  public static final int TYPE_DEFAULT = 1;

  public static final int TYPE_ALT = 2;

  public static final int TYPE_OTHER = 3;
  public static final int TYPE_STRICT = 5;
  public static double ASPECT_RATIO = 1.7799999713897705D;

  final Drawable applyDrawable(Drawable paramDrawable)
  {
    if (paramDrawable == null)
      return null;
    Drawable localDrawable = processDrawable(paramDrawable);
    if ((getType() == 5) && (localDrawable == null))
      return null;
    if (localDrawable != null)
      paramDrawable = localDrawable;
    return paramDrawable;
  }

  public final Bitmap applyBitmap(Bitmap paramBitmap)
  {
    if (paramBitmap == null)
      return null;
    Bitmap localBitmap = processBitmap(paramBitmap);
    if ((getType() == 5) && (localBitmap == null))
      return null;
    if (localBitmap != null)
      paramBitmap = localBitmap;
    return paramBitmap;
  }

  /**
   * Defaults to TYPE_DEFAULT, so null results fall back to the input.
   */
  public int getType()
  {
    return 1;
  }

  public abstract Drawable processDrawable(Drawable paramDrawable);

  public abstract Bitmap processBitmap(Bitmap paramBitmap);
}
