/*
 * Animation listener that runs an optional callback when the animation ends and does nothing on
 * start or repeat.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

public class FireCrackerEndActionAnimationListener
  implements Animation.AnimationListener
{
  final FireCrackerWidget widget;
  final Runnable onEnd;

  public FireCrackerEndActionAnimationListener(FireCrackerWidget widget, Runnable onEnd)
  {
    this.widget = widget;
    this.onEnd = onEnd;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // A null callback is allowed and simply skipped.
    if (this.onEnd != null)
      this.onEnd.run();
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
