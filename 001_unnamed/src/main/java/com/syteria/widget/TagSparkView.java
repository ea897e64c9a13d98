/*
 * A view that sets its background and animation from resource ids as soon as any of its three
 * constructors runs. initAnimation loads the animation, attaches a TagSparkAnimationListener built
 * with this view, and sets the animation on the view. onDraw adds nothing beyond View's own
 * drawing.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.TagSparkAnimationListener;

public class TagSparkView extends View
{
  public TagSparkView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initAnimation();
  }

  public TagSparkView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initAnimation();
  }

  public TagSparkView(Context context) {
    super(context);
    // Only this one-argument constructor runs the MobileQQ class check.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) System.out.print(MobileQQ.class);
    initAnimation();
  }

  private void initAnimation() {
    setBackgroundResource(2130841787);
    Animation mSparkAnimation = AnimationUtils.loadAnimation(getContext(), 2130968768);

    // The listener is given this view, so animation events can act on it.
    mSparkAnimation.setAnimationListener(new TagSparkAnimationListener(this));

    setAnimation(mSparkAnimation);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
  }
}
