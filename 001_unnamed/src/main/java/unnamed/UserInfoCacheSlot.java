package unnamed;

import com.syteria.component.cache.database.DbCacheManager;

/**
 * The user-info cache of one account: the cache name, the uin it was opened for and the cache
 * itself, rebound by the friend service when the account changes.
 */
public class UserInfoCacheSlot {
    public final String cacheName;
    public long uin;
    public DbCacheManager cache;

    public UserInfoCacheSlot(String cacheName) {
        this.cacheName = cacheName;
    }
}
