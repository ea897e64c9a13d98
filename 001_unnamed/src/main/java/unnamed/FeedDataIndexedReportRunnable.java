package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

/**
 * Runnable that captures a feed and a from/to position pair, a status flag and an int operation,
 * then reports them as a range.
 */
public final class FeedDataIndexedReportRunnable implements Runnable {
  final BusinessFeedData feedData;
  final int positionFrom;
  final int positionTo;
  final boolean status;
  final int opearation;

  public FeedDataIndexedReportRunnable(BusinessFeedData paramBusinessFeedData, int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3)
  {
    this.feedData = paramBusinessFeedData;
    this.positionFrom = paramInt1;
    this.positionTo = paramInt2;
    this.status = paramBoolean;
    this.opearation = paramInt3;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    // Arguments are passed in constructor order; swapping the two positions would reverse the
    // reported range.
    UserActionReportHelper.reportFeedDataRange(this.feedData, this.positionFrom, this.positionTo, this.status, this.opearation);
  }
}
