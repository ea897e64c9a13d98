package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.tencent.component.media.image.ImageLoader$ImageLoadListener;
import com.tencent.component.media.image.ImageLoader$Options;

import mqq.app.MobileQQ;

/**
 * Applies a loaded picture to the owning cover, but only for the cover's latest request id.
 */
public class AutoVideoCover$PicListener implements ImageLoader$ImageLoadListener
{
  public AutoVideoCover$PicListener(AutoVideoCover autoVideoCover)
  {
    cover= autoVideoCover;
    // class verification workaround
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
    {
      System.out.print(MobileQQ.class);
    }
  }

  public void a(String paramString, ImageLoader$Options paramImageLoader$Options)
  {
  }

  public void a(String paramString, Drawable paramDrawable, ImageLoader$Options paramImageLoader$Options)
  {
    // Results with no Integer request tag, or with no drawable, are ignored.
    if ((paramImageLoader$Options == null) || (paramImageLoader$Options.a_7 == null) || (!(paramImageLoader$Options.a_7 instanceof Integer)))
      return;
    if (paramDrawable == null)
      return;
    int i = ((Integer)paramImageLoader$Options.a_7).intValue();
    // A mismatch means setPicInfo has started a newer load, so this result is stale.
    if (cover.requestId == i)
    {
      boolean isChange = false;
      cover.currentDrawable = paramDrawable;
      // isChange compares against the intrinsic size. resize then overwrites both fields with the
      // fitted size.
      if (cover.viewHeight != paramDrawable.getIntrinsicHeight())
      {
    	  isChange = true;
        cover.viewHeight = paramDrawable.getIntrinsicHeight();
      }
      if (cover.viewWidth != paramDrawable.getIntrinsicWidth())
      {
    	  isChange = true;
        cover.viewWidth = paramDrawable.getIntrinsicWidth();
      }
      AutoVideoCover.resize(cover, paramDrawable.getIntrinsicWidth(), paramDrawable.getIntrinsicHeight());
      // Message 6 is sent only when the size changed and relayout is enabled; otherwise message 5
      // is sent.
      if ((isChange) && (FeedEnv.isRelayoutEnabled()))
      {
        Message localMessage2 = AreaManager.mainHandler.obtainMessage(6, cover);
        localMessage2.sendToTarget();
      }
      else
      {
        Message localMessage1 = AreaManager.mainHandler.obtainMessage(5, cover);
        localMessage1.sendToTarget();
      }
    }
  }

  public void a(String paramString, float paramFloat, ImageLoader$Options paramImageLoader$Options)
  {
  }

  public void b(String paramString, ImageLoader$Options paramImageLoader$Options)
  {
  }
  final AutoVideoCover cover;
}
