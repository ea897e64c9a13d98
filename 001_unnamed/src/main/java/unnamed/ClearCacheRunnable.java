package unnamed;

import com.syteria.album.share.business.QZoneShareAlbumFeedService;

/**
 * Posted by a shared album feed service after a preload: drops the feeds it keeps in memory, which
 * are read from the cache again when needed.
 */
public class ClearCacheRunnable implements Runnable {
    final QZoneShareAlbumFeedService service;

    public ClearCacheRunnable(QZoneShareAlbumFeedService service) {
        this.service = service;
    }

    @Override
    public void run() {
        QZoneShareAlbumFeedService.runClearMemCache(service);
    }
}
