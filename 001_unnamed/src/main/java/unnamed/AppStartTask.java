/*
 * Runnable that logs an entry and then passes the app given at construction to
 * QZoneAppInterface.startApp each time it is run.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class AppStartTask
  implements Runnable
{
  final QZoneAppInterface app;

  public AppStartTask(QZoneAppInterface app)
  {
    this.app = app;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYISxJXkZqm4i5vb2NGoItejgJMTTgGfUEpkO+6F/lBFiUtcV2jgqpWxLsIarWCOlUc=");
    QZoneAppInterface.startApp(this.app);
  }
}
