/*
 * Mutable cache entry pairing a table name and entity class with a DbCacheManager and last-use
 * time; its KeyedCacheEntryCloseListener nulls the manager and zeroes lastUsed once that manager
 * closes.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class KeyedCacheEntry {
    public DbCacheManager cacheManager;
    public DbCacheManager.OnCloseListener closeListener;
    public Class entityClass;
    public long lastUsed;
    public String tableName;

    public KeyedCacheEntry(String tableName, Class entityClass) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // The listener is created once per entry and is a public field, so callers may replace it.
        this.closeListener = new KeyedCacheEntryCloseListener(this);
        this.tableName = tableName;
        this.entityClass = entityClass;
    }
}
