/*
 * Holds one cache lookup: the key and class given at construction, plus a manager and uin assigned
 * elsewhere, which its close listener resets when that manager closes.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class CacheEntry
{
  public DbCacheManager manager;
  public long uin;
  public String key;
  public Class type;
  public DbCacheManager.OnCloseListener closeListener;

  public CacheEntry(String key, Class type)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // The listener keeps a reference back to this entry, so closing the manager clears this
    // entry's uin and manager.
    this.closeListener = new CacheEntryCloseListener(this);
    this.key = key;
    this.type = type;
  }
}
