/*
 * Singleton subclass whose create hook builds a new QZoneVisitNotifySettingService on each call,
 * ignoring its argument apart from the cast.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.service.QZoneVisitNotifySettingService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class VisitNotifySettingServiceSingleton extends Singleton
{
  public VisitNotifySettingServiceSingleton()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  protected Object create(Object paramObject)
  {
    // Only null or a Void survives this cast; any other argument throws ClassCastException.
    return createService((Void) paramObject);
  }

  protected QZoneVisitNotifySettingService createService(Void paramVoid)
  {
    return new QZoneVisitNotifySettingService();
  }
}
