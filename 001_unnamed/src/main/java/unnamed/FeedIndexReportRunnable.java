/*
 * Captures one position and, when run, passes it to UserActionReportHelper.reportPositionEvent, so
 * a position report can be queued instead of made on the calling thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class FeedIndexReportRunnable implements Runnable {
  final int position;

  public FeedIndexReportRunnable(int position)
  {
    this.position = position;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    UserActionReportHelper.reportPositionEvent(this.position);
  }
}
