/*
 * Defers a call to UserActionReportHelper.reportPayload with a position, a type code and an
 * arbitrary object captured at construction. run may execute any number of times, and each
 * execution repeats the same report.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class FeedIndexPayloadReportRunnable implements Runnable {
  final int position;
  final int type;
  final Object opearation;

  public FeedIndexPayloadReportRunnable(int position, int type, Object opearation)
  {
    this.position = position;
    this.type = type;
    this.opearation = opearation;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    UserActionReportHelper.reportPayload(this.position, this.type, this.opearation);
  }
}
