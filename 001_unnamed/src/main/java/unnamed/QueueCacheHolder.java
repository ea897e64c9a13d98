package unnamed;

import com.syteria.component.cache.database.DbCacheManager;

/**
 * The publish queue's cache session: the account it belongs to and its cache table. When the
 * table closes, the callback drops it, so the next operation opens a new one.
 */
public class QueueCacheHolder {
    public long uin;
    public DbCacheManager cacheService;
    public final DbCacheManager.OnCloseListener cacheCallback = new DbCacheManager.OnCloseListener() {
        @Override
        public void onClose(DbCacheManager manager) {
            if (cacheService == manager) {
                cacheService = null;
            }
        }
    };
}
