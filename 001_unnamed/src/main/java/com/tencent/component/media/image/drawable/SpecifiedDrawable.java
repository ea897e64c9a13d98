/*
 * Wraps a drawable in a DrawableContainer and lets callers fix the intrinsic width and height it
 * reports, without changing how the wrapped drawable is drawn. The specified size lives in
 * SpecifiedState and is carried over by its copy constructor, so drawables made through
 * newDrawable keep it.
 */
package com.tencent.component.media.image.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.annotation.Public;

import mqq.app.MobileQQ;

@Public
public class SpecifiedDrawable extends DrawableContainer {
  private final SpecifiedState state;

  static class SpecifiedState extends ContainerState {
    /**
     * A value of zero or below means that dimension falls back to the container's own intrinsic
     * size.
     */
    int width;
    int height;

    SpecifiedState(Drawable drawable, DrawableContainer owner) {
      super(drawable, owner);
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    SpecifiedState(SpecifiedState spec_state, DrawableContainer owner, Resources res) {
      super(spec_state, owner, res);
      this.width = spec_state.width;
      this.height = spec_state.height;
    }

    @Override
    public Drawable newDrawable() {
      return new SpecifiedDrawable(this, null);
    }
  }

  @Public
  public SpecifiedDrawable(Drawable drawable) {
    // -1 for both dimensions means neither is fixed.
    this(drawable, -1, -1);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Public
  public SpecifiedDrawable(Drawable drawable, int width, int height) {
    state = new SpecifiedState(drawable, this);
    state.width = width;
    state.height = height;

    setContainerState(state);
  }

  @Public
  public void setSize(int width, int height) {
    // Invalidates only when a value actually changes.
    if (state.width != width || state.height != height) {
      state.width = width;
      state.height = height;
      invalidateSelf();
    }
  }

  @Override
  public int getIntrinsicWidth() {
    // For example, a width of 0 or -1 falls back to the container's size, while 48 returns 48.
    return state.width <= 0 ? super.getIntrinsicWidth() : state.width;
  }

  @Override
  public int getIntrinsicHeight() {
    return state.height <= 0 ? super.getIntrinsicHeight() : state.height;
  }

  /**
   * Bypasses the specified size to give the container's own intrinsic height.
   */
  public int getDrawableHeight() {
    return super.getIntrinsicHeight();
  }

  public int getDrawableWidth() {
    return super.getIntrinsicWidth();
  }

  private SpecifiedDrawable(SpecifiedState state, Resources res) {
    this.state = new SpecifiedState(state, this, res);
    setContainerState(this.state);
  }
}
