/*
 * Lazily supplies a QZoneVisitNotifyService through the Singleton base class. The create method
 * ignores its Void argument and calls the no-argument constructor.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneVisitNotifyService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class VisitNotifyServiceHolder extends Singleton<QZoneVisitNotifyService, Void>
{
  public VisitNotifyServiceHolder()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  protected QZoneVisitNotifyService create(Void paramVoid)
  {
    return new QZoneVisitNotifyService();
  }
}
