/*
 * Wraps the static QZoneShareAlbumFeedService.runClearMemCache call in a Runnable. This lets the
 * call on the service given at construction be scheduled and run later, on whichever thread
 * executes it.
 */
package unnamed;

import com.syteria.album.share.business.QZoneShareAlbumFeedService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumFeedTask implements Runnable {

    final QZoneShareAlbumFeedService service;

    public ShareAlbumFeedTask(QZoneShareAlbumFeedService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfD/GZk1wyF2RKUtiKPddID2tUcatpM5tMP+jlIn7lP/MYHDpA9F4YL75qsQY/vYS/I8u6Dj/kT9bWK83mW4h58AZHCZIjz8EX",
                0);
        QZoneShareAlbumFeedService.runClearMemCache(this.service);
    }
}
