/*
 * Wraps a drawable so that each draw first puts a chosen Xfermode on the paint the wrapped
 * drawable draws with, and then lets the container draw. The paint is found by type, unwrapping
 * DrawableContainer instances through their current drawable. A drawable with no reachable paint
 * is rejected by the public constructor with a RuntimeException, while create hands it back
 * unwrapped.
 */
package com.syteria.component.drawable;

import com.tencent.component.media.image.drawable.DrawableContainer;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.ShapeDrawable;

import com.tencent.theme.SkinnableBitmapDrawable;

import unnamed.XfermodeDrawableAccess;
import unnamed.XfermodeDrawableState;

public class XfermodeDrawable extends DrawableContainer
{
  private XfermodeDrawableState drawState;

  // Lets the constant state create new instances through the private constructor.
  public XfermodeDrawable(XfermodeDrawableState state, Resources resources, XfermodeDrawableAccess access)
  {
    this(state, resources);
  }

  private XfermodeDrawable(XfermodeDrawableState state, Resources resources)
  {
    Drawable drawable = state.drawable;
    // A fresh drawable is built from the wrapped one's constant state, with the resources when
    // they are given; without a constant state the same drawable object is carried over.
    Drawable.ConstantState constantState = (drawable != null) ? drawable.getConstantState() : null;
    if (constantState != null)
      drawable = (resources != null) ? constantState.newDrawable(resources) : constantState.newDrawable();
    this.drawState = new XfermodeDrawableState(drawable, this, state.xfermode);
    setState(this.drawState);
  }

  public XfermodeDrawable(Drawable drawable)
  {
    this(drawable, null);
  }

  public XfermodeDrawable(Drawable drawable, Xfermode xfermode)
  {
    if (support(drawable))
    {
      this.drawState = new XfermodeDrawableState(drawable, this, xfermode);
      setState(this.drawState);
      return;
    }
    // Only reached for a non-null drawable, since support treats null as supported.
    throw new RuntimeException("No xfermode support for " + drawable.getClass().getSimpleName());
  }

  public void setXfermode(Xfermode xfermode)
  {
    // Compared by reference, so invalidateSelf runs only when the new value is a different object
    // from the stored one.
    if (this.drawState.xfermode != xfermode)
    {
      this.drawState.xfermode = xfermode;
      invalidateSelf();
    }
  }

  public void draw(Canvas canvas)
  {
    // Looked up on every draw, since a nested container may have switched its current drawable; a
    // null drawable or one without a paint gives null, and the mode step is skipped.
    Paint paint = obtainPaint(this.drawState.drawable);
    Xfermode xfermode = this.drawState.xfermode;
    if ((paint != null) && (paint.getXfermode() != xfermode))
      paint.setXfermode(xfermode);
    super.draw(canvas);
  }

  public static Drawable create(Drawable drawable, Xfermode xfermode)
  {
    if ((drawable != null) && (support(drawable)))
      return new XfermodeDrawable(drawable, xfermode);
    return drawable;
  }

  public static boolean support(Drawable drawable)
  {
    // Null counts as supported, so new XfermodeDrawable(null) builds a wrapper around nothing
    // instead of throwing.
    return (drawable == null) || (obtainPaint(drawable) != null);
  }

  // Finds the paint used to draw the drawable, unwrapping containers; null if there is none.
  private static Paint obtainPaint(Drawable drawable)
  {
    Paint paint = null;
    // An XfermodeDrawable gives no paint, so one cannot be wrapped in another: support returns
    // false for it and create returns it as is.
    if ((drawable == null) || ((drawable instanceof XfermodeDrawable)))
      return paint;
    if ((drawable instanceof BitmapDrawable))
      paint = ((BitmapDrawable)drawable).getPaint();
    else if ((drawable instanceof NinePatchDrawable))
      paint = ((NinePatchDrawable)drawable).getPaint();
    else if ((drawable instanceof ShapeDrawable))
      paint = ((ShapeDrawable)drawable).getPaint();
    else if ((drawable instanceof ImageDrawable))
      paint = ((ImageDrawable)drawable).getPaint();
    else if (((Object)drawable instanceof SkinnableBitmapDrawable))
      paint = ((SkinnableBitmapDrawable)(Object)drawable).getPaint();
    else if ((drawable instanceof DrawableContainer))
      paint = obtainPaint(((DrawableContainer)drawable).getCurrentDrawable());
    return paint;
  }
}
