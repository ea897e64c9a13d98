/*
 * Crops downloaded images that are relatively taller than the screen area below the status bar,
 * trimming equal strips from the top and the bottom. The result is rewrapped as a drawable for the
 * image loader.
 */
package com.syteria.Facade;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.media.image.BitmapReference;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.drawable.ImageDrawable;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class FacadeImageProcessor extends ImageProcessor
{
  private static final double RATIO_THRESHOLD = 0.3D;
  private static final double epsilon = 1.0E-013D;

  public FacadeImageProcessor()
  {
    // reference to MobileQQ for the dalvik class verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  // Share of the image height to crop when the image is relatively taller than the window, at most 0.3
  public static double calculateCropRatio(int h, int w)
  {
    int height = ViewUtils.getScreenHeight() - ViewUtils.getStatusBarHeight(BaseApplicationImpl.getContext());
    int width = ViewUtils.getScreenWidth();
    // Both ratios are height over width. Example: a 1000x2000 image gives 2.0 and a 1000x1600
    // window gives 1.6, so the excess share is (2.0-1.6)/2.0 = 0.2. A 1000x4000 image gives 0.6,
    // which is capped at 0.3.
    double priorRatio = h * 1.0D / w;
    double windowRatio = height * 1.0D / width;
    if (priorRatio > windowRatio)
      return 0.3D < (priorRatio - windowRatio) / priorRatio ? 0.3D : (priorRatio - windowRatio) / priorRatio;
    return 0.0D;
  }

  @Override
  public Drawable process(Drawable src)
  {
    // Any failure, including a source that is not an ImageDrawable, prints its stack trace and
    // makes the method return null.
    try
    {
      ImageDrawable imageDrawable = (ImageDrawable)src;
      BitmapReference reference = imageDrawable.getBitmapReference();
      int width = reference.getWidth();
      int height = reference.getHeight();
      double cropRatio = calculateCropRatio(height, width);
      Bitmap bitmap;
      // With ratio 0.2 and height 2000, h is 400, so the copy starts at y = 200 and is 1600 rows
      // tall, dropping 200 rows from each end. A ratio of zero copies the whole bitmap instead.
      if (cropRatio - 0.0D > 1.0E-013D)
      {
        int h = (int)Math.round(height * cropRatio);
        bitmap = Bitmap.createBitmap(reference.getBitmap(), 0, h / 2, width, height - h);
        if (!reference.isRecycled())
          reference.recycle();
      }
      else
      {
        bitmap = Bitmap.createBitmap(reference.getBitmap(), 0, 0, width, height);
      }
      SpecifiedBitmapDrawable dst = new SpecifiedBitmapDrawable(BitmapReference.wrap(bitmap));
      return dst;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return null;
  }
}
