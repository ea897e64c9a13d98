package unnamed;

import com.syteria.component.cache.database.DbCacheManager;

/**
 * One cache table of a service: its name and row class, the account it is open for and the open
 * manager. When the manager closes, the table forgets it, so the next access opens it again. The
 * services that use it name the account and the manager differently (uin and cacheManager, or
 * ownerId and dbManager); each service uses one pair.
 */
public class CacheTable {
    public final String tableName;
    public final Class dataClass;
    public long uin;
    public DbCacheManager cacheManager;
    public long ownerId;
    public DbCacheManager dbManager;
    /** Set on the open manager; forgets the manager and its account once the manager closes. */
    public final DbCacheManager.OnCloseListener cacheListener = new DbCacheManager.OnCloseListener() {
        @Override
        public void onClose(DbCacheManager manager) {
            synchronized (CacheTable.this) {
                if (manager == cacheManager) {
                    cacheManager = null;
                    uin = 0L;
                }
                if (manager == dbManager) {
                    dbManager = null;
                    ownerId = 0L;
                }
            }
        }
    };

    public CacheTable(String tableName, Class dataClass) {
        this.tableName = tableName;
        this.dataClass = dataClass;
    }
}
