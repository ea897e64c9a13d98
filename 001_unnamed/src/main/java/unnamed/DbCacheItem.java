/*
 * Mutable holder for a cache key, its value class, a DbCacheManager and a last access time; each
 * item makes its own DbCacheCloseListener2, which clears cacheManager and lastAccess when that
 * manager closes.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class DbCacheItem {
  public long lastAccess;
  public String cacheKey;
  public DbCacheManager cacheManager;
  public Class valueClass;
  public DbCacheManager.OnCloseListener closeListener;

  public DbCacheItem(String cacheKey, Class valueClass) {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.closeListener = new DbCacheCloseListener2(this);
    this.cacheKey = cacheKey;
    this.valueClass = valueClass;
  }
}
