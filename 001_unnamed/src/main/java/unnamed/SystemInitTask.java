/*
 * Runnable whose run logs an entry and then calls SystemTools.checkSystemStatus. Nothing happens
 * until a caller runs it.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.SystemTools;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class SystemInitTask
  implements Runnable
{
  final QZoneAppInterface app;

  public SystemInitTask(QZoneAppInterface app)
  {
    this.app = app;
    // Referencing the class object makes the runtime load MobileQQ when the static flag is set.
    // The returned name is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYK9B3iBQBKX5M186035mP2zMOpLrWpgneu3LCGhgsllIMO1fHhqax5OSqSfe0Rafs1KgostrtMxIUoBvvZE/tuNrN1k5IGqe6Z3NCXGU1bd4q0PlKSsui3LU/CYofwWK10=");
    SystemTools.checkSystemStatus();
  }
}
