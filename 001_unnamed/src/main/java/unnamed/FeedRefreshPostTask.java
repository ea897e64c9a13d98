/*
 * Package-private Runnable that finishes a feed refresh. It reaches the activity through the
 * FeedRefreshTask it wraps, reloads the list from the feed service's current feeds, and then runs
 * the overlay check on the activity.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class FeedRefreshPostTask implements Runnable {
  final FeedRefreshTask task;

  FeedRefreshPostTask(FeedRefreshTask task) {
    this.task = task;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEPZGhzMnvnBWLwn0AhsgeHt/YPlytkR7dQWREb7JOQ0JEchn26xsDR7P797vTOmoFQWREb7JOQ0LwV4JrLVDWbEmMtBSo2hEgiHAA0/CBlL9L0CmUzafTa");

    // The feeds are read when the task runs, not when it is built, so the list shows whatever the
    // service holds at that moment; getFeedService must be non-null here or this line throws
    // NullPointerException.
    this.task.activity.refreshFeedList(QZoneFriendFeedActivity.getFeedService(this.task.activity).getCurrentFeeds());
    // Runs only after refreshFeedList, so the check sees the feeds already displayed.
    QZoneFriendFeedActivity.invokeIsOverlayShown(this.task.activity);
  }
}
