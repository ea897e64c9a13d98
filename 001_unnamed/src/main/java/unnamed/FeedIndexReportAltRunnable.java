/*
 * Captures one position and, when run, passes it to UserActionReportHelper.reportPositionAction.
 * It differs from FeedIndexReportRunnable only in which helper method it calls.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class FeedIndexReportAltRunnable implements Runnable {
  final int position;

  public FeedIndexReportAltRunnable(int position)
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
    UserActionReportHelper.reportPositionAction(this.position);
  }
}
