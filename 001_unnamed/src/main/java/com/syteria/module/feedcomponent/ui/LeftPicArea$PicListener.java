package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader$ImageLoadListener;
import com.tencent.component.media.image.ImageLoader$Options;

import mqq.app.MobileQQ;

/**
 * Receives ImageLoader results for one LeftPicArea and hands accepted drawables to it.
 */
public class LeftPicArea$PicListener
  implements ImageLoader$ImageLoadListener
{
  final LeftPicArea owner;

  public LeftPicArea$PicListener(LeftPicArea paramLeftPicArea)
  {
    this.owner = paramLeftPicArea;
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
      System.out.print(MobileQQ.class);
    }
  }

  /**
   * Cancellation leaves the current drawable, possibly the placeholder, unchanged.
   */
  @Override
  public void onImageCanceled(String paramString, ImageLoader$Options paramOptions)
  {
  }

  @Override
  public void onImageLoaded(String paramString, Drawable paramDrawable, ImageLoader$Options paramOptions)
  {
    // results of superseded requests are ignored
    if ((paramDrawable != null) && (paramOptions != null) && 
      (this.owner.requestId == paramOptions.requestTag)) {
      // Assigned on whichever thread the loader calls back on. The main handler then receives
      // message 1 with the owner as its object.
      this.owner.currentDrawable = paramDrawable;

      AreaManager.mainHandler.obtainMessage(1, this.owner).sendToTarget();
    }
  }

  @Override
  public void onImageProgress(String paramString, float paramFloat, ImageLoader$Options paramOptions)
  {
  }

  /**
   * Failure also leaves the current drawable unchanged.
   */
  @Override
  public void onImageFailed(String paramString, ImageLoader$Options paramOptions)
  {
  }
}
