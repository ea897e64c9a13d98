/*
 * Defers a touch report: the constructor keeps a MotionEvent and an arbitrary object, and run
 * passes both to UserActionReportHelper.reportTouchEvent.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class MotionEventReportTask implements Runnable {
  /**
   * Only the reference is stored, so the event must stay unrecycled until run executes.
   */
  final MotionEvent event;
  final Object opearation;

  public MotionEventReportTask(MotionEvent event, Object opearation)
  {
    this.event = event;
    this.opearation = opearation;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    UserActionReportHelper.reportTouchEvent(this.event, this.opearation);
  }
}
