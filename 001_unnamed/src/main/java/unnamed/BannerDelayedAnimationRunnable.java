package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class BannerDelayedAnimationRunnable
  implements Runnable
{
  final BannerShowAnimationListener listener;

  BannerDelayedAnimationRunnable(BannerShowAnimationListener listener)
  {
    this.listener = listener;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Skips the hide animation (enterAnimation) if the banner is no longer visible when the delay elapses.
    if (this.listener.banner.isBannerVisible())
      this.listener.banner.startAnimation(this.listener.banner.enterAnimation);
  }
}
