package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.util.PerfTracer;

import mqq.app.MobileQQ;

/**
 * Posted work for the friend feed's delayed display. It sets up the publish box, hands the new
 * flag to the header, and schedules the title refresh one second later.
 */
public class FriendFeedDelayShowTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;

  public FriendFeedDelayShowTask(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    // references MobileQQ only when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEFPe27RY1aBLXOTySrexUpzFGxyq7KRQ0=");
    PerfTracer.start("FriendFeed_delayShow");
    QZoneFriendFeedActivity.invokeInitPublishBox(this.activity);
    if (this.activity.feedsHeader != null)
      this.activity.feedsHeader.setNewFlag(QZoneFriendFeedActivity.isNewFlag(this.activity));
    // The title refresh is posted 1000 ms later on the main handler, so it runs after this task
    // has finished and the display has settled.
    this.activity.getHandler().postDelayed(new FriendFeedDelayedReportTask(this), 1000L);
    PerfTracer.stop("FriendFeed_delayShow");
  }
}
