package unnamed;

import com.syteria.component.cache.database.DbCacheManager;

/**
 * The album visitor service's cache table: the account it is open for and the open manager. When
 * the manager closes, the holder forgets it, so the next access opens the table again. The service
 * also locks on this holder.
 */
public class AlbumVisitorCacheHolder {
    public long uin;
    public DbCacheManager cacheManager;
    /** Set on the open manager; forgets it once it closes. */
    public final DbCacheManager.OnCloseListener listener = new DbCacheManager.OnCloseListener() {
        @Override
        public void onClose(DbCacheManager manager) {
            synchronized (AlbumVisitorCacheHolder.this) {
                if (manager == cacheManager) {
                    cacheManager = null;
                    uin = 0L;
                }
            }
        }
    };
}
