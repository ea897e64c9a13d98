/*
 * A Runnable that refreshes the title of the activity held by a FriendFeedDelayShowTask. That task
 * posts it on the main handler 1000 ms after its own setup.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class FriendFeedDelayedReportTask
  implements Runnable
{
  /**
   * This keeps the whole delay-show task rather than the activity. The activity is read through
   * that task's field at run time, so both tasks act on one activity.
   */
  final FriendFeedDelayShowTask delayShowTask;

  FriendFeedDelayedReportTask(FriendFeedDelayShowTask delayShowTask)
  {
    this.delayShowTask = delayShowTask;
    // references MobileQQ only when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEFPe27RY1aBLXOTySrexUpRN729F/SYnsuwhqtYI6VRw==");
    QZoneFriendFeedActivity.invokeRefreshTitle(this.delayShowTask.activity);
  }
}
