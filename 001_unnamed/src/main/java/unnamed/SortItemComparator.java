/*
 * Orders PageItem objects by ascending order field, for sorting collections passed as raw Objects.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Comparator;

import mqq.app.MobileQQ;

public final class SortItemComparator
  implements Comparator
{
  public SortItemComparator()
  {
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareItems((PageItem)paramObject1, (PageItem)paramObject2);
  }

  public int compareItems(PageItem paramPageItem1, PageItem paramPageItem2)
  {
    // Negative when the first order is smaller, 0 when equal: orders 2 and 5 give -3.
    return paramPageItem1.order - paramPageItem2.order;
  }
}
