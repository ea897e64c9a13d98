/*
 * Animation listener for a row view. When its animation ends, it posts an IconResetTask on the
 * activity's handler, and that task reads this listener's targetView and animationType to pick the
 * icon. Start and repeat only log.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShaderAnimationListener
  implements Animation.AnimationListener
{
  /**
   * Codes for the animationType argument. Only 2 and 3 make IconResetTask change the icon; every
   * other value makes it do nothing.
   */
  public static final int ANIMATION_TYPE_0 = 0;
  public static final int ANIMATION_TYPE_1 = 1;
  public static final int ANIMATION_TYPE_2 = 2;
  public static final int ANIMATION_TYPE_3 = 3;
  public static final int ANIMATION_TYPE_4 = 4;
  public static final int ANIMATION_TYPE_5 = 5;
  final QZoneBasePermissionListActivity activity;
  /**
   * Read directly by IconResetTask, which shares this package.
   */
  int animationType;
  View targetView;

  public ShaderAnimationListener(QZoneBasePermissionListActivity activity, View targetView, int animationType)
  {
    this.activity = activity;
    this.animationType = -1;
    CrowdLogCat.getInstance().logMessage("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0P02uDctmHlNR455SBZ5KHaUOPaBFxj7kcJre1u1mpuRf6Ud0LOUhk7zSuuO80muIqa8d85W2BBG4/7ys1XKb9N6T0JQDZb0M=");
    this.targetView = targetView;
    this.animationType = animationType;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0P02uDctmHlNR455SBZ5KHaUOPaBFxj7kcJre1u1mpueaovi1QOH0aGFVVCGVaOWsshHO8fYz3254rwPz+MVS9", 1);
    // A zero delay still defers the reset until this callback has returned, so IconResetTask's
    // clearAnimation runs outside the animation's own end handling.
    this.activity.getHandler().postDelayed(new IconResetTask(this), 0L);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0P02uDctmHlNR455SBZ5KHaUOPaBFxj7kcJre1u1mpueaovi1QOH0an0xi6tyIqJEgfCCvCy5fleZ+eo0rd+LO", 1);
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0P02uDctmHlNR455SBZ5KHaUOPaBFxj7kcJre1u1mpueaovi1QOH0a7kQw+XM3j9wLjnLioA0w5QyIFXRNHcLA", 1);
  }
}
