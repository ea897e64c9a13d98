/*
 * Runnable that asks the activity's feed manager to refresh its feed data. The manager is looked
 * up when the task runs, not when it is built.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class FeedDataRefreshTask
  implements Runnable
{
  final QzoneDetailActivity activity;

  public FeedDataRefreshTask(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    QzoneDetailActivity.getFeedManager(this.activity).refresh();
  }
}
