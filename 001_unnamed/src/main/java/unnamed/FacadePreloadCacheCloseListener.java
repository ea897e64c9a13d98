/*
 * When a DbCacheManager closes, empties the FacadePreloadService cache slot this listener was
 * built with.
 */
package unnamed;

import com.syteria.Facade.FacadePreloadService;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FacadePreloadCacheCloseListener
  implements DbCacheManager.OnCloseListener
{
  final FacadePreloadService.CacheSlot cacheState;

  public FacadePreloadCacheCloseListener(FacadePreloadService.CacheSlot cacheState)
  {
    this.cacheState = cacheState;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClose(DbCacheManager manager)
  {
    // Zeroing uin and nulling the manager drop the slot's link to the closed manager and its uin,
    // so the slot no longer refers to a manager that has been shut.
    this.cacheState.uin = 0L;
    this.cacheState.cacheManager = null;
  }
}
