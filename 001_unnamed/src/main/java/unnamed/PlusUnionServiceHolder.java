/*
 * Singleton factory for QzonePlusUnionService. create builds a new service and ignores its Void
 * parameter, and the Singleton base class decides when and how often create runs.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class PlusUnionServiceHolder
  extends Singleton<QzonePlusUnionService, Void>
{
  public PlusUnionServiceHolder()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  protected QzonePlusUnionService create(Void param)
  {
    return new QzonePlusUnionService();
  }
}
