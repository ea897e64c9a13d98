/*
 * Runnable holding a FeedRefreshTask, through whose activity field it reaches the activity. It
 * reloads the list with the feed service's current feeds and then calls invokeIsOverlayShown.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

class FeedRefreshTask2
  implements Runnable
{
  final FeedRefreshTask task;
  
  FeedRefreshTask2(FeedRefreshTask task)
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
    this.task.activity.refreshFeedList(QZoneFriendFeedActivity.getFeedService(this.task.activity).getCurrentFeeds());
    QZoneFriendFeedActivity.invokeIsOverlayShown(this.task.activity);
  }
}
