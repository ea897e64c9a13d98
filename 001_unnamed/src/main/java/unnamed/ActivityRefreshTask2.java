/*
 * Defers a feed refresh: each instance holds the feed activity and, when a thread or handler runs
 * it, logs a fixed message and then asks that activity to refresh its feeds.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ActivityRefreshTask2 implements Runnable
{
  final QZoneFriendFeedActivity activity;

  public ActivityRefreshTask2( QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    // MobileQQ is referenced only when the NotDoVerifyClasses flag is set, and the returned name
    // is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance()
        .log(this,
        "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gFWqHn7hSYkfHvl/2gIi7wrF9ibObMDSLn3MjYCskTRirZ7/oUpCRdM0vQKZTNp9No=");
    activity.refreshFeeds();
  }
}
