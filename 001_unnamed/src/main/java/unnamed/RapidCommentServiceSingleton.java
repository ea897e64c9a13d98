/*
 * Supplies the QZoneRapidCommentService instance to the Singleton base class. create casts its
 * argument to Void, so callers must pass null, because any other object throws ClassCastException;
 * it then delegates to createService.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneRapidCommentService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class RapidCommentServiceSingleton
  extends Singleton
{
  public RapidCommentServiceSingleton()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  protected Object create(Object paramObject)
  {
    return createService((Void)paramObject);
  }
  
  protected QZoneRapidCommentService createService(Void paramVoid)
  {
    return new QZoneRapidCommentService();
  }
}
