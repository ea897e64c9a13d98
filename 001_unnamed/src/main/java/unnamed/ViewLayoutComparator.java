/*
 * Sorts child views by their CenterViewPager layout params.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.CenterViewPager;

import java.util.Comparator;

import mqq.app.MobileQQ;

public class ViewLayoutComparator
  implements Comparator
{
  public ViewLayoutComparator()
  {
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareViews((View)paramObject1, (View)paramObject2);
  }

  public int compareViews(View paramView1, View paramView2)
  {
    // Both views must carry CenterViewPager.LayoutParams, otherwise the casts throw
    // ClassCastException.
    CenterViewPager.LayoutParams localLayoutParams1 = (CenterViewPager.LayoutParams)paramView1.getLayoutParams();
    CenterViewPager.LayoutParams localLayoutParams2 = (CenterViewPager.LayoutParams)paramView2.getLayoutParams();
    // fixed views sort after the others, the rest by position
    if (localLayoutParams1.fixed != localLayoutParams2.fixed)
      return localLayoutParams1.fixed ? 1 : -1;
    // A fixed view against a non-fixed one returns 1; two non-fixed views at positions 4 and 1
    // give 3, so position 1 sorts first.
    int j = localLayoutParams1.position;
    int k = localLayoutParams2.position;
    return j - k;
  }
}
