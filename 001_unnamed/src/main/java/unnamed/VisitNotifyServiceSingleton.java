/*
 * Supplies the QZoneVisitNotifyService instance to the Singleton base class. create casts its
 * argument to Void and delegates to createVisitNotifyService, which returns a new service.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneVisitNotifyService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class VisitNotifyServiceSingleton
  extends Singleton
{
  public VisitNotifyServiceSingleton()
  {
    // When the NotDoVerifyClasses flag is set, the class literal makes MobileQQ load; the returned
    // name is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  protected Object create(Object paramObject)
  {
    return createVisitNotifyService((Void)paramObject);
  }
  
  protected QZoneVisitNotifyService createVisitNotifyService(Void paramVoid)
  {
    return new QZoneVisitNotifyService();
  }
}
