package unnamed;

import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.file.FileStorageHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * The collector of the shared storage handler: when storage runs low, every file cache service
 * created so far is handed over for cleaning (a copy, taken under the services map's lock), or
 * null when there is none.
 */
public class DefaultStorageCollector implements FileStorageHandler.Collector {

    @Override
    public Collection collect() {
        HashMap services = CacheManager.getServiceCache();
        if (services == null) {
            return null;
        }
        synchronized (services) {
            return services.isEmpty() ? null : new ArrayList(services.values());
        }
    }
}
