/*
 * Supplies the RapidCommentDataManager instance to the Singleton base class. create casts its
 * argument to Void and delegates to createManager, which returns a new manager with no further
 * setup.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.RapidCommentDataManager;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class RapidCommentManagerSingleton
  extends Singleton
{
  public RapidCommentManagerSingleton()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  protected Object create(Object paramObject)
  {
    return createManager((Void)paramObject);
  }
  
  protected RapidCommentDataManager createManager(Void paramVoid)
  {
    return new RapidCommentDataManager();
  }
}
