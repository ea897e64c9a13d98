/*
 * Deferred setup step between two PerfTracer marks. It initialises the publish box, updates the
 * header's new flag when a header exists, and schedules DelayedShowFollowupTask to refresh the
 * title one second later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import cooperation.qzone.util.PerfTracer;

import mqq.app.MobileQQ;

public class DelayedShowTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  
  public DelayedShowTask(QZoneFriendFeedActivity activity)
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
    PerfTracer.traceStart("FriendFeed_delayShow");
    QZoneFriendFeedActivity.invokeInitPublishBox(this.activity);
    // feedsHeader can be null here; then no flag is set, but the follow-up is still scheduled.
    if (this.activity.feedsHeader != null) {
      this.activity.feedsHeader.setNewFlag(QZoneFriendFeedActivity.isNewFlag(this.activity));
    }
    // The end mark only covers scheduling, not the delayed title refresh itself.
    this.activity.getHandler().postDelayed(new DelayedShowFollowupTask(this), 1000L);
    PerfTracer.traceEnd("FriendFeed_delayShow");
  }
}
