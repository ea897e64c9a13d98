/*
 * Second stage of DelayedShowTask, posted 1000 ms after it on the activity's handler. It asks the
 * activity to refresh its title, reaching the activity through the task that created it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

class DelayedShowFollowupTask
  implements Runnable
{
  final DelayedShowTask task;
  
  DelayedShowFollowupTask(DelayedShowTask task)
  {
    this.task = task;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    QZoneFriendFeedActivity.invokeRefreshTitle(this.task.activity);
  }
}
