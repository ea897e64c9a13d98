/*
 * Posted work that sets a CenterViewPager's scroll state to 0 and then has the pager refresh its
 * pages.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.CenterViewPager;

import mqq.app.MobileQQ;

public class ResetScrollRunnable
  implements Runnable
{
  final CenterViewPager pager;

  public ResetScrollRunnable(CenterViewPager pager)
  {
    this.pager = pager;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The state change happens first, before the refresh is requested.
    CenterViewPager.setScrollState(this.pager, 0);
    this.pager.refreshPages();
  }
}
