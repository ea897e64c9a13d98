/*
 * CrashGuard crash listener that refreshes the WebAppIpManager's IP list each time a crash is
 * reported, after logging an entry.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.statistic.serverip.WebAppIpManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.CrashGuard;

import mqq.app.MobileQQ;

public class CrashReportListener
  implements CrashGuard.CrashListener
{
  final QZoneAppInterface app;

  public CrashReportListener(QZoneAppInterface app)
  {
    this.app = app;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onCrash(Throwable throwable)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYIgSBnDyRWAZqPBVG3RxUQMA59sgXMJVOap5zT60M3t1Efm4FcYCgSkXL4NBUBnHqo=");
    // The throwable is not inspected, so every kind of crash triggers the same refresh.
    WebAppIpManager.getInstance().refreshIps();
  }
}
