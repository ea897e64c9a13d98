/*
 * Holds one cache database manager tagged with a name and an entity class, plus its last-use time.
 * The listener built in the constructor clears the manager and lastUsed when that database closes.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class DbCacheEntry {
    public DbCacheManager manager;
    public long lastUsed;
    public String name;
    public Class entityClass;
    public DbCacheManager.OnCloseListener closeListener;

    public DbCacheEntry(String name, Class entityClass) {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
      this.closeListener = new DbCacheEntryCloseListener(this);
      this.name = name;
      this.entityClass = entityClass;
    }
}
