/*
 * Requests the settings page's server-side values. It always asks for the special push config, and
 * it asks for the safe-mode state only when the isShowSafeMode config reads 1. Both replies go to
 * the manager's service callback.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingManager;
import com.syteria.setting.QZoneSettingService;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class SafeModeSettingTask
  implements Runnable
{
  final QZoneSettingManager manager;

  public SafeModeSettingTask(QZoneSettingManager manager)
  {
    this.manager = manager;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    QZoneSettingService.getInstance().requestSpecialPushConfig(this.manager.getServiceCallback());
    if (QzoneConfig.getInstance().getConfig("QZoneSetting", "isShowSafeMode", 1) == 1)
      QZoneSettingService.getInstance().requestSafeMode(this.manager.getServiceCallback());
  }
}
