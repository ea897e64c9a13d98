package unnamed;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ResDownloadManger;
import com.syteria.proxy.feedcomponent.model.ThemeAlbumInfo;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

/**
 * Refreshes a theme album's cover once its image has finished downloading.
 */
public class ThemeAlbumLoadListener implements ResDownloadManger.ResLoadListener {

    final ThemeAlbumInfo album;

    public ThemeAlbumLoadListener(ThemeAlbumInfo album) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        this.album = album;
    }

    public void onDownloaded(int biz, String key, Bitmap drawable) {
        if (QZLog.isLoggable()) {
            QZLog.logAtLevel("ThemeAlbumInfo", 2, "getBitmapDrawable onDownLoaded");
        }
        // The bitmap passed in is not used; the album lays itself out again, which fetches its now
        // cached drawables.
        album.onLayoutPrepared();
    }

    /**
     * A failed download leaves the cover as it is.
     */
    public void onFailed(int biz, String key) {
    }
}
