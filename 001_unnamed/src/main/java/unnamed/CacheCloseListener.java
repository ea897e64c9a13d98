/*
 * Close callback for the DbCacheManager held by a DbCacheHolder3. When the manager closes, it
 * drops the holder's manager reference and resets its open time to zero.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheManager.OnCloseListener;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class CacheCloseListener
  implements DbCacheManager.OnCloseListener
{
  final DbCacheHolder3 holder;

  CacheCloseListener(DbCacheHolder3 paramDbCacheHolder)
  {
    this.holder = paramDbCacheHolder;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClose(DbCacheManager paramDbCacheManager) {
    // Clearing both fields leaves the holder showing no open cache.
    this.holder.openTime = 0L;
    this.holder.cacheManager = null;
  }
}
