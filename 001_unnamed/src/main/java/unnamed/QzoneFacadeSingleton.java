/*
 * Supplies QzoneFacadeService to the Singleton base. create ignores its Void argument and builds a
 * new service each time the base calls it.
 */
package unnamed;

import com.syteria.Facade.QzoneFacadeService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QzoneFacadeSingleton extends Singleton<QzoneFacadeService, Void>
{
  public QzoneFacadeSingleton()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  protected QzoneFacadeService create(Void paramVoid)
  {
    return new QzoneFacadeService();
  }
}
