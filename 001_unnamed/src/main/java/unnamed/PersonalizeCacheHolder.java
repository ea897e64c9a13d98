package unnamed;

import com.syteria.component.cache.database.DbCacheManager;

/**
 * One cache table of the personalisation service: its name and row class, and the manager opened
 * for the account last used (0 before the first opening). When the manager is closed the holder
 * forgets it, so the next use opens it again.
 */
public class PersonalizeCacheHolder {
    public final String tableName;
    public final Class dataClass;
    public long uin;
    public DbCacheManager cacheManager;
    public final DbCacheManager.OnCloseListener listener = new DbCacheManager.OnCloseListener() {
        @Override
        public void onClose(DbCacheManager manager) {
            if (PersonalizeCacheHolder.this.cacheManager == manager) {
                PersonalizeCacheHolder.this.cacheManager = null;
            }
        }
    };

    public PersonalizeCacheHolder(String tableName, Class dataClass) {
        this.tableName = tableName;
        this.dataClass = dataClass;
    }
}
