package com.syteria.feed.ui.component;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader$ImageLoadListener;
import com.syteria.component.cache.image.ImageLoader$Options;
import com.syteria.feed.ui.comment.AreaManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * One static instance serves every area, so the target area comes from options.owner, never from
 * listener state.
 */
public class FeedMultiPicArea$PicListener
  implements ImageLoader$ImageLoadListener
{
  @Override
  public void onLoadStart(String url, ImageLoader$Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJTPSZZOsrgmThQj2qp4J8Qt8X+h3BGZVPtmdd/ZdI0BuaZqiL4OJCRqswuCPf8pmng1j1m92AH720h6nDF3pKc0=", 0);
  }

  @Override
  public void onLoadFailed(String url, ImageLoader$Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJTPSZZOsrgmThQj2qp4J8Qt8X+h3BGZVPtmdd/ZdI0Bu44c3ejbSPhuVqJyh/ov2oWkT/fUhwXtTgRGCrj9Emv8=", 0);
  }

  @Override
  public void onLoadSuccess(String url, Drawable drawable, ImageLoader$Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJTPSZZOsrgmThQj2qp4J8Qt8X+h3BGZVPtmdd/ZdI0BuboYohaVu1hWVqJyh/ov2oYna7XpQjljWrk/F8G7oFEXIOvsnioiUOA==", 0);
    // Only success is acted on; start, progress and failure just log.
    if ((options != null) && (options.owner != null) && (drawable != null))
    {
      FeedMultiPicArea area = (FeedMultiPicArea)options.owner;
      // ignore results for an area that has since been reset or recycled
      if ((area != null) && (area.requestId == options.requestId))
      {
        // Holders come from a pool via obtain; the area and drawable travel together to the main
        // thread.
        FeedMultiPicArea$DrawableHolder holder = FeedMultiPicArea$DrawableHolder.obtain();
        holder.drawable = drawable;
        holder.area = area;
        // What 3 for AreaManager.mainHandler means is decided by that handler. arg1 and arg2 carry
        // requestId and position, so staleness can be checked again when the drawable is applied.
        AreaManager.mainHandler.obtainMessage(3, options.requestId, options.position, holder).sendToTarget();
      }
    }
  }

  @Override
  public void onLoadProgress(String url, float progress, ImageLoader$Options options)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4b02616NVFJTPSZZOsrgmThQj2qp4J8Qt8X+h3BGZVPtmdd/ZdI0BubI4XY6DDJpvzbROUelFt0t/rPdN3MFJi+xGdl0vr4+uBEYKuP0Sa/w==", 0);
  }
}
