/*
 * Gives FileStorageHandler a snapshot list of every cache value held in CacheManager's cache map.
 */
package unnamed;

import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.file.FileStorageHandler;
import com.syteria.component.cache.file.FileStorageHandler.Collector;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.Collection;

public final class CacheCollector implements FileStorageHandler.Collector {
    public CacheCollector() {
        super();
    }

    @Override
    public Collection collect() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo0X4QHQkI0ck/jhMNe2p0OffOMITTvkkV4EPvZGOZLWoahpQSmJhSa6G6dV8HiWnZzFGxyq7KRQ0=",
                0);
        // The size check and the copy both run under the map's lock, so another thread that also
        // synchronizes on this map cannot change it in between. An empty map returns null rather
        // than an empty list.
        synchronized(CacheManager.getCacheMap()) {
            if(CacheManager.getCacheMap().size() > 0) {
                return new ArrayList(CacheManager.getCacheMap().values());
            }

            return null;
        }
    }
}
