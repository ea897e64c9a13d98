/*
 * Supplies the QzoneFavoriteService instance to the Singleton base class. create casts its
 * argument to Void and delegates to createService, which builds the service with a null argument.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class FavoriteServiceSingleton
  extends Singleton
{
  public FavoriteServiceSingleton()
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
  
  protected QzoneFavoriteService createService(Void paramVoid)
  {
    return new QzoneFavoriteService(null);
  }
}
