package unnamed;

import com.syteria.component.cache.database.DbCacheManager;

/**
 * One database cache of QZGeoCacheManager: its table, its record class, the account it was last
 * opened for and the open cache, reopened when the account changes or the cache was closed.
 */
public class DbCacheStore {

    public final String tableName;

    public final Class recordClass;

    public long uin;

    public DbCacheManager cacheManager;

    public DbCacheStore(String tableName, Class recordClass) {
        this.tableName = tableName;
        this.recordClass = recordClass;
    }
}
