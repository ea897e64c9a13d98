/*
 * Sends a one-time exposure report for a feed item. It marks the feed's operation info so that
 * later runs for the same feed skip it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public final class ExposureReportTask
  implements Runnable
{
  final BusinessFeedData feedData;
  final int position;

  public ExposureReportTask(BusinessFeedData feedData, int position)
  {
    this.feedData = feedData;
    this.position = position;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    if ((this.feedData != null) && (this.feedData.getFeedCommInfo() != null) && (this.feedData.getOperationInfo() != null)
        && (this.feedData.getOperationInfo().hasReportExposure == 0))
    {
      // The flag is set before the id is checked. A feed whose recomReportId is zero or negative
      // is therefore marked as reported without any report being sent.
      this.feedData.getOperationInfo().hasReportExposure = 1;
      long l = this.feedData.getFeedCommInfo().recomReportId;
      // position is sent one-based: position 0 is reported as "1", and position 4 as "5".
      if (l > 0L)
        ClickReport.report("", "", "", true, new String[] { String.valueOf(l), String.valueOf(1 + this.position), String.valueOf(8), "0", "" });
    }
  }
}
