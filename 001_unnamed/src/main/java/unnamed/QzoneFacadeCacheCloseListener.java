/*
 * When a DbCacheManager closes, empties the QzoneFacadeService cache slot this listener was built
 * with. It zeroes uin and nulls the manager, so the slot no longer names the closed manager.
 */
package unnamed;

import com.syteria.Facade.QzoneFacadeService;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QzoneFacadeCacheCloseListener
  implements DbCacheManager.OnCloseListener
{
  final QzoneFacadeService.CacheSlot cacheState;

  public QzoneFacadeCacheCloseListener(QzoneFacadeService.CacheSlot cacheState)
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
    this.cacheState.uin = 0L;
    this.cacheState.cacheManager = null;
  }
}
