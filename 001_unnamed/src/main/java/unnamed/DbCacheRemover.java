/*
 * Callback that runs when a DbCacheManager closes. It removes that manager from its
 * DbCacheService's manager map, using the manager's cache key, so the map no longer holds the
 * closed manager.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DbCacheRemover implements CacheBindingCallback {
    final DbCacheService service;

    public DbCacheRemover(DbCacheService service) {
        super();
        this.service = service;
    }

    @Override
    public void onClosed(DbCacheManager manager) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo2dt8ecmIFeJ8bShvoCjI2CBQn2QALN7HGBw6QPReGC8bIT0/RQjNV2Zf9WSqb0veSJb/x0pMZ0rzvhKrElSCdj+OEw17anQ55rFK2QWkyBg=",
                0);
        // The removal runs under the map's own lock, so it is serialized with any other code that
        // synchronizes on that same map.
        synchronized(DbCacheService.getManagerMap(this.service)) {
            DbCacheService.getManagerMap(this.service).remove(manager.getCacheKey());
        }
    }
}
