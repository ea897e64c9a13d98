/*
 * When a slide animation finishes, makes the shift permanent by clearing the animation and moving
 * the root view's right margin by the distance the animation covered.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

public class FireCrackerMarginAnimationListener
  implements Animation.AnimationListener
{
  final FireCrackerWidget widget;
  final float fromMargin;
  final float toMargin;

  public FireCrackerMarginAnimationListener(FireCrackerWidget widget, float fromMargin, float toMargin)
  {
    this.widget = widget;
    this.fromMargin = fromMargin;
    this.toMargin = toMargin;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Clearing the animation first removes its transform, so the view is drawn only at its new
    // margin.
    FireCrackerWidget.getRootView(this.widget).clearAnimation();
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)FireCrackerWidget.getRootView(this.widget).getLayoutParams();
    // For example, from 0 to 120 gives 0 - 120 = -120, and subtracting that raises rightMargin by
    // 120. The int cast truncates any fractional difference toward zero.
    layoutParams.rightMargin -= (int)(this.fromMargin - this.toMargin);
    // Setting the params back applies the changed margin to the view.
    FireCrackerWidget.getRootView(this.widget).setLayoutParams(layoutParams);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }
}
