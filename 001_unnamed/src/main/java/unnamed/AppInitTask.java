/*
 * Runnable that logs an entry and then passes the app given at construction to
 * QZoneAppInterface.warmUp. Nothing happens until a caller runs it.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class AppInitTask
  implements Runnable
{
  final QZoneAppInterface app;

  public AppInitTask(QZoneAppInterface app)
  {
    this.app = app;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVVFKNLtamoH/V9PUrREDSuT+ZNDV+LVYK9B3iBQBKX5KdbHuT7dIl8uH96Hp1jajK39g+XK2RHt1BZERvsk5DQkRyGfbrGwNHs/v3u9M6agVBZERvsk5DQos8IPB259qMi8ZXfvOH4PtL0CmUzafTa");
    QZoneAppInterface.warmUp(this.app);
  }
}
