package unnamed;

import com.syteria.component.cache.database.DbCacheManager;

/**
 * One database table of cached records: its name, the record class stored in it, and the cache
 * manager opened for the uin that last used it.
 */
public class TableCacheHolder {
    public final String tableName;
    public final Class<?> dataClass;
    public long uin;
    public DbCacheManager cacheManager;

    public TableCacheHolder(String tableName, Class<?> dataClass) {
        this.tableName = tableName;
        this.dataClass = dataClass;
    }
}
