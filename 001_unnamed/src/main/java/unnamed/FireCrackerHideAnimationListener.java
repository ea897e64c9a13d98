/*
 * When a hide animation ends, removes the firecracker widget from layout, but only while the
 * widget's state is still 2. If the state changed during the animation, the view stays visible.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;
import android.view.View;

public class FireCrackerHideAnimationListener
  implements Animation.AnimationListener
{
  final FireCrackerWidget widget;

  public FireCrackerHideAnimationListener(FireCrackerWidget widget)
  {
    this.widget = widget;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    if (FireCrackerWidget.getState(this.widget) == 2)
    {
      FireCrackerWidget.getRootView(this.widget).setVisibility(View.GONE);
      // The fire image may be absent, so it is hidden only when present. The root view is assumed
      // to be non-null here.
      if (FireCrackerWidget.getFireImage(this.widget) != null)
        FireCrackerWidget.getFireImage(this.widget).setVisibility(View.GONE);
    }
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
