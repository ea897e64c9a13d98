/*
 * Runnable that makes the activity show its detail content when it runs, so the display can be
 * posted for later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class DetailOpenTask
  implements Runnable
{
  final QzoneDetailActivity activity;

  public DetailOpenTask(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    QzoneDetailActivity.showDetail(this.activity);
  }
}
