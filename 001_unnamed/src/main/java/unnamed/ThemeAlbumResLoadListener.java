/*
 * Reacts to a finished theme resource download by reloading the album area's theme drawables and
 * posting a ThemeAlbumDownloadRefreshTask to the main looper. It logs first when reporting is
 * enabled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedThemeAlbumArea;
import com.syteria.proxy.feedcomponent.ResDownloadManger;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import mqq.app.MobileQQ;

public class ThemeAlbumResLoadListener implements ResDownloadManger.ResLoadListener {

    final FeedThemeAlbumArea albumArea;

    public ThemeAlbumResLoadListener(FeedThemeAlbumArea albumArea) {
        this.albumArea = albumArea;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onDownloaded(int param1, String param2, Bitmap param3)
    {
        if (FLog.isReportEnabled()) {
            FLog.log(albumArea.getName(), FLog.LEVEL_INFO, "checkDownloadDrawable onDownloaded");
        }
        // The downloaded bitmap and the other arguments are not used; the area reloads its
        // drawables itself, on the callback's thread.
        albumArea.loadThemeDrawables();
        new Handler(Looper.getMainLooper()).post(new ThemeAlbumDownloadRefreshTask(this));
    }

    @Override
    public void onFailed(int param1, String param2) {
    }

}
