/*
 * Holds six report values and on run forwards them in declaration order to
 * UserActionReportHelper.reportFlags, so a flag report can be queued rather than sent inline.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class FeedFlagsReportRunnable implements Runnable {
  final int uin;
  final int type;
  final boolean status;
  final boolean checked;
  final int action;
  /**
   * Any object is accepted and passed through untouched.
   */
  final Object opearation;

  public FeedFlagsReportRunnable(int uin, int type, boolean status, boolean checked, int action, Object opearation)
  {
    this.uin = uin;
    this.type = type;
    this.status = status;
    this.checked = checked;
    this.action = action;
    this.opearation = opearation;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    UserActionReportHelper.reportFlags(this.uin, this.type, this.status, this.checked, this.action, this.opearation);
  }
}
