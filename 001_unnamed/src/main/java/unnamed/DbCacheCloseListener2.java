/*
 * Close listener bound to one DbCacheItem: when the DbCacheManager it listens to closes, it clears
 * that item's manager reference and resets its last access time to 0.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class DbCacheCloseListener2 implements DbCacheManager.OnCloseListener {
  final DbCacheItem owner;

  DbCacheCloseListener2(DbCacheItem owner) {
    this.owner = owner;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClose(DbCacheManager paramDbCacheManager) {
    this.owner.lastAccess = 0L;
    this.owner.cacheManager = null;
  }
}
