/*
 * Initializes the feed activity's data lazily: when run, it calls the activity's init routine only
 * if the activity has no feed service yet.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

public class FeedActivityEnsureTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;

  public FeedActivityEnsureTask(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Once a service exists, the null check stops repeated runs from initializing again.
    if (QZoneFriendFeedActivity.getFeedService(this.activity) == null)
      QZoneFriendFeedActivity.invokeInitData(this.activity);
  }
}
