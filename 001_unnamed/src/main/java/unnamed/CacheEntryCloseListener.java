/*
 * Resets the manager and uin of the cache entry it was created for when a DbCacheManager reports
 * that it has closed.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class CacheEntryCloseListener
  implements DbCacheManager.OnCloseListener
{
  final CacheEntry entry;

  CacheEntryCloseListener(CacheEntry entry)
  {
    this.entry = entry;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClose(DbCacheManager manager)
  {
    // Both fields are cleared no matter which manager is passed in, so the entry is left with no
    // manager and a uin of zero.
    this.entry.uin = 0L;
    this.entry.manager = null;
  }
}
