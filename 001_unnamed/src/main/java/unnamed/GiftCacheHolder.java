package unnamed;

import com.syteria.component.cache.database.DbCacheManager;

/**
 * One database cache of QzoneGiftCacheManager (gift types or gift items): the table and record
 * class it is opened with, the account it was last opened for and the open cache. The manager
 * reopens it when the account changes or the cache was closed.
 */
public class GiftCacheHolder {

    public final String tableName;

    public final Class dataClass;

    public long uin;

    public DbCacheManager cacheService;

    /** Option set on the cache each time it is opened; 0 keeps the cache's default behaviour. */
    public int cacheOption;

    public GiftCacheHolder(String tableName, Class dataClass) {
        this.tableName = tableName;
        this.dataClass = dataClass;
    }
}
