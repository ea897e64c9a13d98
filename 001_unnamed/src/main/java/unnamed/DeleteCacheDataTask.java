package unnamed;

import com.syteria.common.business.service.QZoneContentCacheService;

/**
 * Run on the normal background thread: removes one entry, by its key, from the content cache
 * (memory and database).
 */
public class DeleteCacheDataTask implements Runnable {

    final QZoneContentCacheService service;

    final String key;

    public DeleteCacheDataTask(QZoneContentCacheService service, String key) {
        this.service = service;
        this.key = key;
    }

    @Override
    public void run() {
        this.service.removeCacheData(this.key);
    }
}
