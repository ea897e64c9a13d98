package com.syteria.module.feedcomponent.ui;

import android.graphics.Paint;
import android.graphics.Rect;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.ImageTagRefreshTask;

/**
 * Renders the image tag bitmap at the area's current size, then posts a refresh to the main
 * handler.
 */
public class FeedSinglePicArea$PreRenderImageTagTask
  implements Runnable
{
  public final FeedSinglePicArea area;

  public FeedSinglePicArea$PreRenderImageTagTask(FeedSinglePicArea singlePicArea)
  {
    this.area = singlePicArea;
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
      System.out.print(MobileQQ.class);
    }
  }

  @Override
  public void run() {
    if (this.area.imageTag != null) {
      // Locks imageTag so release cannot recycle it in the middle of the render.
      synchronized (this.area.imageTag) {
        this.area.imageTag.setScale(0.8F);
        this.area.imageTag.setImageUrls(this.area.imageUrls);
        this.area.renderedBitmap = this.area.imageTag.renderTag(new Rect(0, 0, this.area.width, this.area.height), new Paint(), 0.8F);
      }

      AreaManager.mainHandler.post(new ImageTagRefreshTask(this));
    }
  }
}
