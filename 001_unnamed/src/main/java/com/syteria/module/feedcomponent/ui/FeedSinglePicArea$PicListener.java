package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;

import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.tencent.component.media.image.ImageLoader;

/**
 * Receives image loads for one area and applies only those whose tag matches the area's current
 * requestId.
 */
public class FeedSinglePicArea$PicListener
  implements ImageLoader.ImageLoadListener
{
  final FeedSinglePicArea area;

  public FeedSinglePicArea$PicListener(FeedSinglePicArea area) {
    this.area = area;
  }

  @Override
  public void onLoadStart(String url, ImageLoader.Options options)
  {
  }

  @Override
  public void onLoadFailed(String url, ImageLoader.Options options)
  {
  }

  @Override
  public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
  {
    // Untagged, wrongly tagged or empty results are ignored.
    if ((options == null) || (options.tag == null) || (!(options.tag instanceof Integer)) || (drawable == null))
    {
      return;
    }
    Integer reqId = (Integer)options.tag;
    if (this.area.requestId != reqId.intValue()) {
      return;
    }

    this.area.picDrawable = drawable;
    boolean needRelayout = false;
    // A relayout is needed only when the loaded size differs from the current drawn size.
    if (this.area.drawHeight != drawable.getIntrinsicHeight()) {
      this.area.drawHeight = drawable.getIntrinsicHeight();
      needRelayout = true;
    }
    if (this.area.drawWidth != drawable.getIntrinsicWidth()) {
      this.area.drawWidth = drawable.getIntrinsicWidth();
      needRelayout = true;
    }

    int screenWidth = this.area.compactLayout ? AreaManager.contentWidth : GlobalEnv.getScreenWidth();
    boolean bIsSmallScreen = (FeedEnv.isSmallScreen()) && (!this.area.newAdvStyle);
    // The width is capped to the available width here and is not rescaled, unlike bind.
    if (this.area.multiAdvContainer) {
      this.area.leftOffset = 0;
      this.area.drawWidth = Math.min(this.area.drawWidth, GlobalEnv.getScreenWidth());
    }
    else if ((this.area.drawWidth >= GlobalEnv.getScreenWidth() - FeedSinglePicArea.sideMargin) && (bIsSmallScreen)) {
      this.area.leftOffset = 0;
      this.area.drawWidth = Math.min(this.area.drawWidth, screenWidth);
    } else if ((this.area.compactStyle) || (this.area.singleAdvContainer) || (this.area.compactLayout)) {
      this.area.leftOffset = 0;
      this.area.drawWidth = Math.min(this.area.drawWidth, screenWidth);
    } else {
      this.area.leftOffset = this.area.gapSize;
      this.area.drawWidth = Math.min(this.area.drawWidth, screenWidth - this.area.gapSize * 2);
    }

    // Without a size change a later reloadImage still performs a single layout through
    // layoutPending.
    if (!needRelayout) {
      this.area.layoutPending = true;
    }
    // Message 2 asks for relayout, 1 for redraw only; it goes to the handler so the view is
    // updated on that handler's thread.
    AreaManager.handler.obtainMessage(needRelayout ? 2 : 1, this.area).sendToTarget();
  }

  @Override
  public void onLoadProgress(String url, float progress, ImageLoader.Options options)
  {
  }
}
