/*
 * Holds one VideoSpeedReport, created when the class initialises and returned by every call. The
 * private constructor keeps the class from being instantiated.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.VideoSpeedReport;

import mqq.app.MobileQQ;

public class VideoSpeedReportHolder
{
  private static final VideoSpeedReport speedReport = new VideoSpeedReport();

  private VideoSpeedReportHolder()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static VideoSpeedReport getSpeedReport()
  {
    return speedReport;
  }
}
