/*
 * Fetches a feed by key through the detail service and, if one is returned, caches it in the
 * service and then notifies that the feed changed.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class DetailRefreshTask implements Runnable
{
    final QZoneDetailService service;
    final String feedKey;
    final BusinessFeedData feedData;

    public DetailRefreshTask(QZoneDetailService service, String feedKey, BusinessFeedData feedData)
    {
        this.service = service;
        this.feedKey = feedKey;
        this.feedData = feedData;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void run()
    {
        // With no existing feed data, the second key is the empty string; otherwise it is the feed
        // key stored in that data's common info.
        BusinessFeedData fetchedData = this.service.getFeedByKeys(this.feedKey, this.feedData != null ? this.feedData.getFeedCommInfo().feedKey : "");
        if (fetchedData != null)
        {
            QZoneDetailService.cacheFeed(this.service, fetchedData);
            QZoneDetailService.notifyFeedChanged(this.service);
        }
    }
}
