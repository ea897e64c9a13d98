/*
 * Maps animation progress t to 1 + (t - 1)^5, a curve that moves fast at first and slows near the
 * end.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class EaseOutInterpolator
  implements Interpolator
{
  public EaseOutInterpolator()
  {
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public float getInterpolation(float paramFloat)
  {
    float f = paramFloat - 1.0F;
    // Input 0 gives 0, input 1 gives 1, and 0.5 gives 1 - 0.03125 = 0.96875.
    return 1.0F + f * (f * f * f * f);
  }
}
