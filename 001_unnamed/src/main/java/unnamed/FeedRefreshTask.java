/*
 * Loads the feed service's cache, then picks one of two paths based on the activity's new flag. If
 * the flag is set, it jumps to the top and refreshes; otherwise it posts FeedRefreshTask2 to the
 * UI handler.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

public class FeedRefreshTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;

  public FeedRefreshTask(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    QZoneFriendFeedActivity.getFeedService(this.activity).loadCache();
    QZoneFriendFeedActivity localQZoneFriendFeedActivity = this.activity;
    // The flag stays true once set, and it also becomes true when there is no cache. Example: flag
    // false and hasCache false gives true, so the list scrolls to position 0 and refreshes at 0.
    QZoneFriendFeedActivity.setNewFlag(localQZoneFriendFeedActivity, (QZoneFriendFeedActivity.isNewFlag(this.activity)) || (!QZoneFriendFeedActivity.getFeedService(this.activity).hasCache()));
    if (QZoneFriendFeedActivity.isNewFlag(this.activity))
    {
      this.activity.scrollToPosition(0);
      QZoneFriendFeedActivity.invokeRefreshAt(this.activity, 0L);
    }
    else
      this.activity.getUiHandler().post(new FeedRefreshTask2(this));
  }
}
