/*
 * Runnable that calls the activity's doRefresh2 when run, so a refresh can be scheduled through a
 * handler or post.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class ReloadTask
  implements Runnable
{
  final QzoneDetailActivity activity;

  public ReloadTask(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.activity.doRefresh2();
  }
}
