package com.syteria.feed.ui.component;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader$ImageLoadListener;
import com.syteria.component.cache.image.ImageLoader$Options;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * This is the shared image load callback for every FeedMultiPicView, and only a successful load
 * changes anything.
 */
public class FeedMultiPicView$PicListener
  implements ImageLoader$ImageLoadListener
{
  @Override
  public void onLoadStart(String url, ImageLoader$Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJbRwUYdYxsZYuUSyXPETdON8X+h3BGZVPtmdd/ZdI0BuaZqiL4OJCRqswuCPf8pmng1j1m92AH720h6nDF3pKc0=", 0);
  }
  
  @Override
  public void onLoadError(String url, ImageLoader$Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJbRwUYdYxsZYuUSyXPETdON8X+h3BGZVPtmdd/ZdI0Bu44c3ejbSPhuVqJyh/ov2oWkT/fUhwXtTgRGCrj9Emv8=", 0);
  }
  
  @Override
  public void onLoadSuccess(String url, Drawable resource, ImageLoader$Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJbRwUYdYxsZYuUSyXPETdON8X+h3BGZVPtmdd/ZdI0BuboYohaVu1hWVqJyh/ov2oYna7XpQjljWrk/F8G7oFEXIOvsnioiUOA==", 0);
    // Loads without a DataHolder tag or without a drawable leave the placeholder in place.
    if ((options == null) || (options.tag == null) || (!(options.tag instanceof FeedMultiPicView$DataHolder)) || (resource == null)) {
      return;
    }
    FeedMultiPicView$DataHolder holder = (FeedMultiPicView$DataHolder)options.tag;
    FeedMultiPicView view = holder.view;
    // Drop results that belong to an earlier setPicInfos call.
    if ((view == null) || (view.requestTime != holder.requestTime))
    {
      // Drop the view reference so the holder no longer points at a view that has moved on.
      holder.view = null;
      return;
    }
    Rect rect = FeedMultiPicView.getRect(holder.index, view.picCount);
    // Replace the placeholder at the same index and redraw just that cell, so the other cells are
    // not repainted.
    view.drawables.set(holder.index, resource);
    view.invalidate(rect);
  }
  
  @Override
  public void onLoadProgress(String url, float progress, ImageLoader$Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJbRwUYdYxsZYuUSyXPETdON8X+h3BGZVPtmdd/ZdI0BubI4XY6DDJpvzbROUelFt0t/rPdN3MFJi+xGdl0vr4+uBEYKuP0Sa/w==", 0);
  }
}
