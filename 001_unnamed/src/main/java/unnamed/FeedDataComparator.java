/*
 * Orders BusinessFeedData items by local database priority, then by feed time. It is a raw
 * Comparator, so compare casts both arguments and any other type throws ClassCastException.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.service.QzoneAppListService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.Comparator;

import mqq.app.MobileQQ;

public class FeedDataComparator implements Comparator {
    final QzoneAppListService service;

    public FeedDataComparator(QzoneAppListService service) {
      this.service = service;
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    @Override
    public int compare(Object o1, Object o2) {
      return compareByPriority((BusinessFeedData) o1, (BusinessFeedData) o2);
    }

    // Higher priority first, then newer feeds first
    public int compareByPriority(BusinessFeedData feedData1, BusinessFeedData feedData2) {
      // Starting at -1 puts feedData1 first in every case not matched below; for example,
      // priorities 5 and 3 give -1, while 3 and 5 give 1.
      int ret = -1;
      int feedData1Priority = feedData1.getLocalInfo().dbPriority;
      int feedData2Priority = feedData2.getLocalInfo().dbPriority;
      if (feedData1Priority == feedData2Priority) {
        long feedData1FeedTime = feedData1.getFeedCommInfo().getTime();
        long feedData2FeedTime = feedData2.getFeedCommInfo().getTime();
        // With equal priority, times 100 and 200 give 1, placing the later feed ahead; equal times
        // give 0.
        if (feedData1FeedTime < feedData2FeedTime) {
          ret = 1;
        } else if (feedData1FeedTime == feedData2FeedTime) {
          ret = 0;
        }
      } else if (feedData1Priority < feedData2Priority) {
        ret = 1;
      }

      return ret;
    }
  }
