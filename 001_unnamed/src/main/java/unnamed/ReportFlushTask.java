/*
 * Runnable that flushes pending reporting data in order: visitor reports, click reports, the WNS
 * collector and the performance monitor. It then initialises the native hook library with false.
 */
package unnamed;

import com.syteria.app.NativeHookLibLoader;
import com.syteria.app.QZoneAppInterface;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.syteria.statistic.access.WnsCollector;
import com.tencent.component.performancemonitor.MonitorManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ReportFlushTask
  implements Runnable
{
  final QZoneAppInterface app;

  public ReportFlushTask(QZoneAppInterface app)
  {
    this.app = app;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYISxJXkZqm4i6CSF7H64n+x1ivN5luIefAGRwmSI8/BFw==");
    QzoneFeedVistorReportService.getInstance().reportVisitors();
    ClickReport.reportClicks();
    WnsCollector.getInstance().flush();
    MonitorManager.flush();
    // This step runs last, so an exception from any earlier flush prevents the hook library
    // initialisation.
    NativeHookLibLoader.initHookLib(false);
  }
}
