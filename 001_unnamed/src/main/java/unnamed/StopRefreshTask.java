/*
 * Runnable that tells the list view, reached through the activity's view manager, that its refresh
 * is complete.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class StopRefreshTask
  implements Runnable
{
  final QzoneDetailActivity activity;

  public StopRefreshTask(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.activity.getViewManager().getListView().onRefreshComplete();
  }
}
