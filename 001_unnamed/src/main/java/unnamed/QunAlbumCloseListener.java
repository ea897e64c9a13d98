/*
 * Clears a TableCacheHolder's uin and cache manager when its DbCacheManager closes, so the holder
 * stops pointing at a closed cache.
 */
package unnamed;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.qun.business.service.QZoneQunAlbumService;

import mqq.app.MobileQQ;

public class QunAlbumCloseListener implements DbCacheManager.OnCloseListener {
    final TableCacheHolder album;

    public QunAlbumCloseListener(TableCacheHolder album) {
        this.album = album;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClose(DbCacheManager manager) {
        // Resets the holder to 0 and null whichever manager closed; the argument is not compared
        // with album.cacheManager.
        album.uin = 0;
        album.cacheManager = null;
    }
}
