/*
 * Mutable holder pairing a cache key with a DbCacheManager and its last-use time; its close
 * listener clears the manager and zeroes lastUsed when that manager closes.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class DbCacheHolder4 {
    public DbCacheManager cacheManager;
    public DbCacheManager.OnCloseListener closeListener;
    public final String cacheKey;
    public long lastUsed;

    public DbCacheHolder4(String cacheKey) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // The listener is built before cacheKey is set, but it reads no holder fields until
        // onClose runs.
        this.closeListener = new CacheHolderCloseListener(this);
        this.cacheKey = cacheKey;
    }
}
