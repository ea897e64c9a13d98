/*
 * Orders feed items for a list by their stored priority and then by feed time, as a Comparator
 * that any sort can use. compare casts both arguments to BusinessFeedData and hands them to
 * compareFeeds, so any other element type throws ClassCastException. compareFeeds reads each
 * feed's local dbPriority first and reads feed times only when the priorities tie.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.service.QzoneAppListService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.Comparator;

import mqq.app.MobileQQ;

public class AppListFeedComparator
        implements Comparator
{
    final QzoneAppListService service;

    public AppListFeedComparator(QzoneAppListService service)
    {
        this.service = service;
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public int compare(Object paramObject1, Object paramObject2)
    {
        return compareFeeds((BusinessFeedData)paramObject1, (BusinessFeedData)paramObject2);
    }

    // Higher priority first, then newer feeds first
    public int compareFeeds(BusinessFeedData paramBusinessFeedData1, BusinessFeedData paramBusinessFeedData2)
    {
        // k starts at -1, the result kept when the first feed should sort earlier. Example:
        // priorities 5 and 3 return -1, 3 and 5 return 1, and with equal priorities times 200 and
        // 100 return -1 while two equal times return 0.
        int k = -1;
        int i = paramBusinessFeedData1.getLocalInfo().dbPriority;
        int j = paramBusinessFeedData2.getLocalInfo().dbPriority;
        if (i == j)
        {
            long l1 = paramBusinessFeedData1.getFeedCommInfo().getTime();
            long l2 = paramBusinessFeedData2.getFeedCommInfo().getTime();
            if (l1 <= l2) {
                k = l1 == l2 ? 0 : 1;
            }
        }
        else if (i <= j) {
            k = 1;
        }
        return k;
    }
}
