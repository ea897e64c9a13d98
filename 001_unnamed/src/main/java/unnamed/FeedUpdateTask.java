/*
 * Runnable that calls the activity's invokeOnPullRefresh. This lets that refresh path be posted to
 * a handler or run later instead of being called directly.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

public class FeedUpdateTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  
  public FeedUpdateTask(QZoneFriendFeedActivity activity)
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
    QZoneFriendFeedActivity.invokeOnPullRefresh(this.activity);
  }
}
