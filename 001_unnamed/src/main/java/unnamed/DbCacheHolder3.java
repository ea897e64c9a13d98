/*
 * Tracks one cache by key: the DbCacheManager currently set for it, its open time, and a close
 * listener bound to this holder that clears both on close.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheManager.OnCloseListener;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class DbCacheHolder3
{
  public String cacheKey;
  public DbCacheManager cacheManager;
  public DbCacheManager.OnCloseListener closeListener = new CacheCloseListener(this);
  public long openTime;

  public DbCacheHolder3(String cacheKey)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.cacheKey = cacheKey;
  }
}
