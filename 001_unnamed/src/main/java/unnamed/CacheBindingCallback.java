package unnamed;

import com.syteria.component.cache.database.DbCacheManager;

/**
 * Told when a DbCacheManager that a cache service handed out closes, so the service can unbind it
 * (DbCacheRemover drops it from the service's map). The manager calls it before its own close
 * listeners.
 */
public interface CacheBindingCallback {
    void onClosed(DbCacheManager manager);
}
