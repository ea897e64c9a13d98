/*
 * Periodic feed-alert poll on the background handler thread. While the activity is not destroyed,
 * each run first re-posts itself after QZoneConfigHelper.feedAlertInterval. It then asks the alert
 * service to answer through the activity's handler and increments the static pendingBannerCount.
 */
package unnamed;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.business.service.QZoneFeedAlertService;

import mqq.app.MobileQQ;

public class FeedAlertTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  
  public FeedAlertTask(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    // Once the activity is destroyed, the task neither reposts nor requests, which ends the loop.
    if (!this.activity.isDestroyed())
    {
      // Reschedules itself for the next check
      QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").postDelayed(this, QZoneConfigHelper.feedAlertInterval);
      QZoneFeedAlertService.getInstance().requestFeedAlert(this.activity.getHandler());
      // pendingBannerCount is static, so it is shared across all activity instances and counts
      // every request made here.
      QZoneFriendFeedActivity.pendingBannerCount += 1;
    }
  }
}
