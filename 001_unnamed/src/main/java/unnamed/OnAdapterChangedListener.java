/*
 * Callback contract for being told that a pager's adapter was replaced, receiving the two
 * PagerAdapter values.
 */
package unnamed;

import com.syteria.module.feedcomponent.ui.common.PagerAdapter;

public abstract interface OnAdapterChangedListener
{
  public abstract void onAdapterChanged(PagerAdapter paramPagerAdapter1, PagerAdapter paramPagerAdapter2);
}
