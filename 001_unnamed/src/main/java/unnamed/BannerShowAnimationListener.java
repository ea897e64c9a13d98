/*
 * When a banner's show animation starts, tells the banner it is shown and schedules
 * BannerDelayedAnimationRunnable on the banner's handler. After delay milliseconds, that runnable
 * starts the banner's enterAnimation, but only if the banner is still visible.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.component.banner.BasePushBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class BannerShowAnimationListener
  implements Animation.AnimationListener
{
  final BasePushBanner banner;
  final long delay;

  public BannerShowAnimationListener(BasePushBanner banner, long delay)
  {
    this.banner = banner;
    this.delay = delay;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
    // postDelayed takes milliseconds, so delay is measured from the start of the animation, not
    // its end.
    this.banner.getHandler().postDelayed(new BannerDelayedAnimationRunnable(this), this.delay);
    this.banner.onShown();
  }
}
