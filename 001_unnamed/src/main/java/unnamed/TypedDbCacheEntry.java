/*
 * Holds a cache database manager tagged with a name and an entity class, plus its last-use time.
 * The constructor attaches a TypedDbCacheEntryCloseListener that clears manager and lastUsed when
 * the database closes.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class TypedDbCacheEntry {
    public DbCacheManager manager;
    public long lastUsed;
    public String name;
    public Class entityClass;
    public DbCacheManager.OnCloseListener closeListener;

    public TypedDbCacheEntry(String name, Class entityClass) {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
      this.closeListener = new TypedDbCacheEntryCloseListener(this);
      this.name = name;
      this.entityClass = entityClass;
    }
}
