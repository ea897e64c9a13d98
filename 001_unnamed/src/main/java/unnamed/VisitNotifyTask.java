/*
 * Periodic visit-notify poll on the background handler thread. While the activity's refresh
 * interval is non-zero, each run re-posts itself after that interval and requests visit
 * notifications for the logged-in account through the activity's handler. It then increments the
 * static pendingAdCount.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneVisitNotifyService;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

public class VisitNotifyTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  
  public VisitNotifyTask(QZoneFriendFeedActivity activity)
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
    // An interval of 0 ends the loop, since the task then does not repost; an interval of 30 gives
    // a 30000 ms delay.
    if (QZoneFriendFeedActivity.getRefreshInterval(this.activity) != 0)
    {
      // Reschedules itself; the interval is in seconds
      QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").postDelayed(this, QZoneFriendFeedActivity.getRefreshInterval(this.activity) * 1000);
      QZoneVisitNotifyService.getInstance().requestVisitNotify(LoginData.getInstance().getUin(), this.activity.getHandler());
      // pendingAdCount is static, so it is shared across all activity instances and counts every
      // request made here.
      QZoneFriendFeedActivity.pendingAdCount += 1;
    }
  }
}
