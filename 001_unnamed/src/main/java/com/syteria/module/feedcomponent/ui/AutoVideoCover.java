/*
 * Shows a video cover whose width can follow a forward-post layout and whose play icon can be
 * hidden. PicListener takes image-load results and keeps only those whose Integer extraData equals
 * the cover's loadToken. For a kept result it stores the drawable and its intrinsic size and calls
 * measureCover. It then posts message 6 with the cover to AreaManager.sMainHandler when the size
 * changed and relayout is enabled, otherwise message 5.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoCover;

import mqq.app.MobileQQ;
import android.graphics.drawable.Drawable;
import android.os.Message;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;

public class AutoVideoCover extends BaseVideoCover {
    private boolean isForward;
    private boolean coverHidden = false;

    public AutoVideoCover(Context context, BaseVideo video) {
        super(context, video);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void setIsForward(boolean isForward) {
        this.isForward = isForward;
    }

    @Override
    public int getLayoutWidth() {
        // For forward posts a non-zero maxWidth wins. Otherwise the width is the screen width less
        // both icon spacings; for example, 720 - 40 - 20 = 660.
        if (isForward) {
            int width = AreaManager.sScreenWidth - AreaManager.sIconSpacing - AreaManager.sIconSpacingAlt;
            if (maxWidth != 0) {
                return maxWidth;
            }

            return width;
        } else {
            return super.getLayoutWidth();
        }
    }

    @Override
    public void drawPlayIcon(Canvas canvas) {
        // While setCoverHide(true) is in effect the play icon is skipped and the rest of the cover
        // still draws.
        if (!coverHidden) {
            super.drawPlayIcon(canvas);
        }
    }

    public void setCoverHide(boolean cover) {
        coverHidden = cover;
    }

public static class PicListener implements ImageLoader.ImageLoadListener
{
  /**
   * The listener keeps the cover it updates in a final field set only here.
   */
  public PicListener(AutoVideoCover autoVideoCover)
  {
    cover= autoVideoCover;
    // class verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      System.out.print(MobileQQ.class);
    }
  }

  public void a(String paramString, ImageLoader.Options paramImageLoader$Options)
  {
  }

  public void a(String paramString, Drawable paramDrawable, ImageLoader.Options paramImageLoader$Options)
  {
    // Results without an Integer in extraData, or without a drawable, are dropped before any state
    // changes.
    if ((paramImageLoader$Options == null) || (paramImageLoader$Options.extraData == null) || (!(paramImageLoader$Options.extraData instanceof Integer)))
      return;
    if (paramDrawable == null)
      return;
    int i = ((Integer)paramImageLoader$Options.extraData).intValue();
    // A result whose token no longer equals loadToken is ignored, so a load started for an earlier
    // token cannot overwrite the current picture.
    if (cover.loadToken == i)
    {
      boolean isChange = false;
      cover.picDrawable = paramDrawable;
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
      // measureCover runs for every accepted result, whether or not the size changed.
      cover.measureCover(paramDrawable.getIntrinsicWidth(), paramDrawable.getIntrinsicHeight());
      // Message 6 is sent only when width or height differed from the stored view size and FeedEnv
      // allows relayout; every other accepted result sends message 5.
      if ((isChange) && (FeedEnv.isRelayoutEnabled()))
      {
        Message localMessage2 = AreaManager.sMainHandler.obtainMessage(6, cover);
        localMessage2.sendToTarget();
      }
      else
      {
        Message localMessage1 = AreaManager.sMainHandler.obtainMessage(5, cover);
        localMessage1.sendToTarget();
      }
    }
  }

  public void a(String paramString, float paramFloat, ImageLoader.Options paramImageLoader$Options)
  {
  }

  public void b(String paramString, ImageLoader.Options paramImageLoader$Options)
  {
  }
  final AutoVideoCover cover;
}
}
