/*
 * Posted work that scrolls a CenterViewPager to a target x, treating target 0 specially.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.CenterViewPager;

import mqq.app.MobileQQ;

public class SimpleScrollRunnable
  implements Runnable
{
  final CenterViewPager pager;
  final int targetX;

  public SimpleScrollRunnable(CenterViewPager pager, int targetX)
  {
    this.pager = pager;
    this.targetX = targetX;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    if (this.targetX == 0)
    {
      // Unlike ScrollRunnable, target 0 always subtracts the center offset, without checking
      // usePageWidth or the current item; an offset of 120 scrolls to -120.
      int n = (int)CenterViewPager.getCenterOffset(this.pager);
      this.pager.scrollTo(this.targetX - n, 0);
      return;
    }
    this.pager.scrollTo(this.targetX, 0);
  }
}
