/*
 * Defers a feed-data range report. The constructor keeps a BusinessFeedData, two positions, a
 * status and an int opearation, and run passes all five in that order to
 * UserActionReportHelper.reportFeedDataRange.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public final class FeedDataIndexedReportRunnable implements Runnable {
  final BusinessFeedData feedData;
  final int positionFrom;
  /**
   * Passed as given: the constructor does not check that positionFrom is at most positionTo.
   */
  final int positionTo;
  final boolean status;
  final int opearation;

  public FeedDataIndexedReportRunnable(BusinessFeedData feedData, int positionFrom, int positionTo, boolean status, int opearation)
  {
    this.feedData = feedData;
    this.positionFrom = positionFrom;
    this.positionTo = positionTo;
    this.status = status;
    this.opearation = opearation;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    UserActionReportHelper.reportFeedDataRange(this.feedData, this.positionFrom, this.positionTo, this.status, this.opearation);
  }
}
