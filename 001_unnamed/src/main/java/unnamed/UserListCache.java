package unnamed;

import com.syteria.component.cache.database.DbCacheManager;

/**
 * The database cache of one category of user list (excluded or blocked users) and the uin it was
 * opened for; the permission service reopens it when the uin changes or it expires.
 */
public class UserListCache {
    public final String category;
    public long ownerUin;
    public DbCacheManager cacheManager;

    public UserListCache(String category) {
        this.category = category;
    }
}
