/*
 * Lazily supplies a QzoneFavoriteService through the Singleton base class. The create method
 * ignores its Void parameter and builds the service with a null argument.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class FavoriteServiceHolder extends Singleton<QzoneFavoriteService, Void>
{
  public FavoriteServiceHolder()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  protected QzoneFavoriteService create(Void paramVoid)
  {
    return new QzoneFavoriteService(null);
  }
}
