/*
 * Pushes one feed item to the shared feed service's updateFeed when run, so the update can be
 * queued onto another thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class FeedBusinessDataTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  final BusinessFeedData feedData;

  public FeedBusinessDataTask(QZoneFriendFeedActivity activity, BusinessFeedData feedData)
  {
    this.activity = activity;
    this.feedData = feedData;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Only feedData is used here: the service comes from QZoneFeedService.getInstance at run time,
    // not from the captured activity.
    QZoneFeedService.getInstance().updateFeed(this.feedData);
  }
}
