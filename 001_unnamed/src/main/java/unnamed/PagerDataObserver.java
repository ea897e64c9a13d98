/*
 * Relays adapter data-set notifications to a CenterViewPager, so both a change and an invalidation
 * make the pager run dataSetChanged.
 */
package unnamed;

import android.database.DataSetObserver;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.CenterViewPager;

import mqq.app.MobileQQ;

public class PagerDataObserver extends DataSetObserver
{
  final CenterViewPager pager;

  private PagerDataObserver(CenterViewPager pager)
  {
    this.pager = pager;
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * The comparator argument is not used; this constructor only forwards the pager to the private
   * one, which cannot be called from outside.
   */
  public PagerDataObserver(CenterViewPager paramCenterViewPager, SortItemComparator paramSortItemComparator)
  {
    this(paramCenterViewPager);
  }

  @Override
  public void onChanged()
  {
    this.pager.dataSetChanged();
  }

  @Override
  public void onInvalidated()
  {
    this.pager.dataSetChanged();
  }
}
