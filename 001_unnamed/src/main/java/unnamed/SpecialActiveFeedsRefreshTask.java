/*
 * Runnable that reloads the special active feeds. It rebinds the activity to the shared feed
 * service instance, empties it, and then refreshes with uin 0.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneSpecialActiveFeedsActivity;

import mqq.app.MobileQQ;

public class SpecialActiveFeedsRefreshTask
  implements Runnable
{
  final QZoneSpecialActiveFeedsActivity activity;

  public SpecialActiveFeedsRefreshTask(QZoneSpecialActiveFeedsActivity activity)
  {
    this.activity = activity;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The service is set first because the clear and the refresh act on whatever service the
    // activity holds, so both reach the shared instance.
    QZoneSpecialActiveFeedsActivity.setFeedService(this.activity, QZoneFeedService.getInstance());
    QZoneSpecialActiveFeedsActivity.getFeedService(this.activity).clearFeeds();
    QZoneSpecialActiveFeedsActivity.refreshByUin(this.activity, 0L);
  }
}
