/*
 * Runnable that reloads the relation feed from scratch. It empties the activity's feed service
 * first and then refreshes with uin 0, so the old items are gone before the refresh starts.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneRelationFeedActivity;

import mqq.app.MobileQQ;

public class RelationFeedRefreshTask
  implements Runnable
{
  final QZoneRelationFeedActivity activity;

  public RelationFeedRefreshTask(QZoneRelationFeedActivity activity)
  {
    this.activity = activity;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    QZoneRelationFeedActivity.getFeedService(this.activity).clearFeeds();
    QZoneRelationFeedActivity.refreshByUin(this.activity, 0L);
  }
}
