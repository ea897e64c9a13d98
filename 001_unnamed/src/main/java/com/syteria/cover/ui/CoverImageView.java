/*
 * Cover image view that animates new content in: when a drawable is already shown,
 * setImageDrawable and setImageResource pass the in-animation loaded in init, with no
 * out-animation, to the superclass, while the first image is set plainly. The Normal variants skip
 * the animation.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syteria.widget.AsyncImageView;

public class CoverImageView extends AsyncImageView
{
  private Animation inAnimation;
  private Animation outAnimation;

  public CoverImageView(Context paramContext)
  {
    super(paramContext);
    init();
  }

  public CoverImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }

  public CoverImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  private void init()
  {
    // Every constructor runs this, so all instances share the same bounds settings and
    // in-animation.
    setAdjustViewBounds(false);
    setIgnoreContentBounds(true);
    this.inAnimation = AnimationUtils.loadAnimation(getContext(), 2130968690);
    this.outAnimation = null;
  }

  @Override
  public void setImageDrawable(Drawable paramDrawable)
  {
    if (getDrawable() != null)
      super.setImageDrawable(paramDrawable, this.inAnimation, this.outAnimation);
    else
      super.setImageDrawable(paramDrawable);
  }

  public void setImageDrawableNormal(Drawable paramDrawable)
  {
    super.setImageDrawable(paramDrawable);
  }

  @Override
  public void setImageResource(int resId)
  {
    if (getDrawable() != null)
      super.setImageResource(resId, this.inAnimation, this.outAnimation);
    else
      super.setImageResource(resId);
  }

  public void setImageResourceNormal(int resId)
  {
    super.setImageResource(resId);
  }
}
