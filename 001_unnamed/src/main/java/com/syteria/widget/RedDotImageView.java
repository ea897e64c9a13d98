package com.syteria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;

import unnamed.RedDotHideTask;
import unnamed.RedDotCheckTask;

/**
 * ImageView that can draw a red dot over its content and toggle it on background tasks keyed by a
 * string.
 */
public class RedDotImageView extends ImageView
{
  private Drawable dotDrawable = null;
  private boolean showDot = false;

  public RedDotImageView(Context paramContext)
  {
    this(paramContext, null);
  }

  public RedDotImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public RedDotImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public void clearAndPreloadImage(String paramString)
  {
    // Nothing happens unless the dot is visible and the key is non-empty; the dot hides at once,
    // before the background clear runs.
    if ((this.showDot) && (!TextUtils.isEmpty(paramString)))
    {
      setShowDot(false);
      QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new RedDotHideTask(this, paramString));
    }
  }

  public boolean isShowDot()
  {
    return this.showDot;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if ((this.showDot) && (this.dotDrawable != null))
    {
      // the dot sits in the top right corner
      this.dotDrawable.setState(getDrawableState());
      // Pinned to the top right at intrinsic size: a 100 px wide view with a 20x20 dot gets bounds
      // (80, 0, 100, 20).
      int i = getWidth() - this.dotDrawable.getIntrinsicWidth();
      int j = this.dotDrawable.getIntrinsicHeight();
      this.dotDrawable.setBounds(i - this.offsetX, this.offsetY, getWidth() - this.offsetX, j + this.offsetY);
      this.dotDrawable.draw(canvas);
    }
  }

  public void preloadImage(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
      QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new RedDotCheckTask(this, paramString));
  }

  public void setShowDot(boolean showDot)
  {
    // Only a real change redraws; postInvalidate lets background tasks call this off the UI
    // thread.
    if (this.showDot != showDot)
    {
      this.showDot = showDot;
      // The dot drawable is loaded lazily, the first time the dot is shown.
      if ((this.showDot) && (this.dotDrawable == null))
        this.dotDrawable = getResources().getDrawable(2130841860);
      postInvalidate();
    }
  }

  private int offsetX;
  private int offsetY;

  /** Moves the dot in from the top right corner by x (to the left) and y (down) pixels. */
  public void setOffSet(int x, int y)
  {
    this.offsetX = x;
    this.offsetY = y;
    postInvalidate();
  }

  /** Same as isShowDot. */
  public boolean hasRedDot()
  {
    return isShowDot();
  }

  /** Hides the dot of the key and clears it for good (same as clearAndPreloadImage). */
  public void hideRedDot(String key)
  {
    clearAndPreloadImage(key);
  }

  /** Shows the dot when the key has one (same as preloadImage). */
  public void setRedDotTag(String key)
  {
    preloadImage(key);
  }
}
