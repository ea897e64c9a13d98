/*
 * Posted work that scrolls a CenterViewPager horizontally: a nonzero target is scrolled to
 * directly, while target 0 is shifted by an offset chosen from the current item and the
 * usePageWidth flag.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.CenterViewPager;

import mqq.app.MobileQQ;

public class ScrollRunnable
  implements Runnable
{
  final CenterViewPager pager;
  final int targetX;
  final int currentItem;

  public ScrollRunnable(CenterViewPager pager, int targetX, int currentItem)
  {
    this.pager = pager;
    this.targetX = targetX;
    this.currentItem = currentItem;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    if (this.targetX == 0)
    {
      if (this.currentItem == 0)
      {
        // For item 0 the center offset is subtracted only when usePageWidth is false.
        int n = this.pager.usePageWidth ? 0 : (int)CenterViewPager.getCenterOffset(this.pager);
        this.pager.scrollTo(this.targetX - n, 0);
      }
      else if (this.pager.adapter != null)
      {
        // For other items the shift is the width not taken by page 0: width 1000 and page width
        // 0.75 give 250, so with usePageWidth set the pager scrolls to -250; with no adapter
        // nothing scrolls.
        int j = (int)(this.pager.getWidth() * (1.0F - this.pager.adapter.getPageWidth(0)));
        this.pager.scrollTo(this.targetX - (!this.pager.usePageWidth ? 0 : j), 0);
      }
    }
    else
    {
      this.pager.scrollTo(this.targetX, 0);
    }
  }
}
