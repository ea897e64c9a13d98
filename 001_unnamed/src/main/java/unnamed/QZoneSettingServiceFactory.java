/*
 * Supplies the QZoneSettingService instance for the Singleton base class; create builds a new
 * service and needs no input, so Void serves as the argument type.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QZoneSettingServiceFactory extends Singleton<QZoneSettingService, Void>
{
  public QZoneSettingServiceFactory()
  {
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  protected QZoneSettingService create(Void paramVoid)
  {
    return new QZoneSettingService();
  }
}
