/*
 * Wraps one drawable in a container whose reported intrinsic size can be fixed to a given width
 * and height, with the container's own size used when these are not positive. The frame, bitmap,
 * offset and rotation getters check the current drawable's type, ScaleDrawable first and then
 * ImageDrawable, and return a default when neither matches. A bounds listener fires once, on the
 * first non-empty bounds, and is then dropped.
 */
package com.syteria.component.drawable;

import com.tencent.component.media.image.drawable.DrawableContainer;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import unnamed.SpecifiedDrawableAccess;
import unnamed.SpecifiedContainerState;

public class SpecifiedDrawable extends DrawableContainer
{
  private SpecifiedDrawable.BoundsChangeListener boundsListener;
  private SpecifiedContainerState dimensions;
  /**
   * Last rotation read from a ScaleDrawable, kept so getRotation can return it again when the
   * current drawable is of another type.
   */
  private int rotation = 0;

  // Lets the constant state create new instances through the private constructor.
  public SpecifiedDrawable(SpecifiedContainerState state, Resources resources, SpecifiedDrawableAccess access)
  {
    this(state, resources);
  }

  public SpecifiedDrawable(Drawable drawable, int width, int height)
  {
    this.dimensions = new SpecifiedContainerState(drawable, this);
    this.dimensions.specifiedWidth = width;
    this.dimensions.specifiedHeight = height;
    setContainerState(this.dimensions);
  }

  private SpecifiedDrawable(SpecifiedContainerState state, Resources resources)
  {
    this.dimensions = new SpecifiedContainerState(state, this, resources);
    setContainerState(this.dimensions);
  }

  public SpecifiedDrawable(Drawable drawable)
  {
    // Passing -1 for both sizes means no fixed size, so getIntrinsicWidth and getIntrinsicHeight
    // defer to the container.
    this(drawable, -1, -1);
  }

  public float getScaleX()
  {
    if ((getCurrentDrawable() instanceof ScaleDrawable))
      return ((ScaleDrawable)getCurrentDrawable()).getOffsetX();
    return 0.0F;
  }

  public float getScaleY()
  {
    if ((getCurrentDrawable() instanceof ScaleDrawable))
      return ((ScaleDrawable)getCurrentDrawable()).getOffsetY();
    return 0.0F;
  }

  public int getRotation()
  {
    if ((getCurrentDrawable() instanceof ScaleDrawable))
      this.rotation = ((ScaleDrawable)getCurrentDrawable()).getCropAxis();
    return this.rotation;
  }

  /**
   * The width of the wrapped drawable's bitmap; -1 when the wrapped drawable has none to report.
   */
  public int getFrameCount()
  {
    if ((getCurrentDrawable() instanceof ScaleDrawable))
      return ((ScaleDrawable)getCurrentDrawable()).getImageWidth();
    if ((getCurrentDrawable() instanceof ImageDrawable))
      return ((ImageDrawable)getCurrentDrawable()).getBitmapWidth();
    return -1;
  }

  public Bitmap getBitmap()
  {
    if ((getCurrentDrawable() instanceof ScaleDrawable))
      return ((ScaleDrawable)getCurrentDrawable()).getBitmap2();
    if ((getCurrentDrawable() instanceof ImageDrawable))
      return ((ImageDrawable)getCurrentDrawable()).getBitmap();
    return null;
  }

  public int getFrameHeight()
  {
    if ((getCurrentDrawable() instanceof ScaleDrawable))
      return ((ScaleDrawable)getCurrentDrawable()).getImageHeight();
    if ((getCurrentDrawable() instanceof ImageDrawable))
      return ((ImageDrawable)getCurrentDrawable()).getBitmapHeight();
    return -1;
  }

  public int getIntrinsicWidth()
  {
    int i = this.dimensions.specifiedWidth;
    // Zero or negative means unset: a stored width of 120 gives 120, while -1 gives whatever
    // super.getIntrinsicWidth returns.
    if (i <= 0)
      i = super.getIntrinsicWidth();
    return i;
  }

  public int getIntrinsicHeight()
  {
    int i = this.dimensions.specifiedHeight;
    // Same rule as the width, so a stored height of 0 also falls back to the container's value.
    if (i <= 0)
      i = super.getIntrinsicHeight();
    return i;
  }

  // Notifies the listener once, on the first non-empty bounds.
  protected void onBoundsChange(Rect bounds)
  {
    super.onBoundsChange(bounds);
    if ((!bounds.isEmpty()) && (this.boundsListener != null))
    {
      this.boundsListener.onBoundsChanged(this);
      // Cleared after the call, so a caller who wants another notification must set a listener
      // again; empty bounds leave the listener in place.
      this.boundsListener = null;
    }
  }

  public void setBoundsChangeListener(SpecifiedDrawable.BoundsChangeListener listener)
  {
    this.boundsListener = listener;
  }

    public abstract interface BoundsChangeListener
    {
      public abstract void onBoundsChanged(SpecifiedDrawable drawable);
    }
}
