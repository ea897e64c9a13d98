/*
 * Sorts feed items by comparing two BusinessFeedData values on stored priority and then time.
 * compare casts both raw Object arguments and delegates to comparePriority, so any other element
 * type throws ClassCastException.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.manage.FeedDataManager;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.Comparator;

import mqq.app.MobileQQ;

public class FeedDataPriorityComparator
  implements Comparator
{
  final FeedDataManager manager;

  public FeedDataPriorityComparator(FeedDataManager manager)
  {
    this.manager = manager;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    return comparePriority((BusinessFeedData)paramObject1, (BusinessFeedData)paramObject2);
  }

  // higher db priority first, then newer time first
  public int comparePriority(BusinessFeedData paramBusinessFeedData1, BusinessFeedData paramBusinessFeedData2)
  {
    // The default -1 means the first item sorts first; only a lower first priority or an older
    // first time changes it.
    int j = -1;
    int i = paramBusinessFeedData1.getLocalInfo().dbPriority;
    int k = paramBusinessFeedData2.getLocalInfo().dbPriority;
    if (i == k)
    {
      long l1 = paramBusinessFeedData1.getFeedCommInfo().getTime();
      long l2 = paramBusinessFeedData2.getFeedCommInfo().getTime();
      // Example: times 100 versus 200 give 1, which moves the newer second item ahead.
      if (l1 < l2)
        j = 1;
      else if (l1 == l2)
        j = 0;
    }
    else
    {
      if (i < k)
        return 1;
      return j;
    }
    return j;
  }
}
