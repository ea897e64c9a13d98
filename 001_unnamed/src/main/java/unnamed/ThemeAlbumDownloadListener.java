/*
 * Listens for a theme album resource download. On success it reloads the area's theme drawables on
 * the calling thread, then posts a ThemeAlbumDownloadRefreshTask to the main looper to apply the
 * theme bounds there; failures are ignored.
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

public class ThemeAlbumDownloadListener
    implements ResDownloadManger.ResLoadListener
{
    final FeedThemeAlbumArea area;

    public ThemeAlbumDownloadListener(FeedThemeAlbumArea feedthemealbumarea)
    {
        area = feedthemealbumarea;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onFailed(int i, String s)
    {
    }

    @Override
    public void onDownloaded(int i, String s, Bitmap bitmap)
    {
        // The info log line is written only when FLog reporting is enabled.
        if (FLog.isReportEnabled())
            FLog.log(area.getName(), FLog.LEVEL_INFO, "checkDownloadDrawable onDownloaded");
        // loadThemeDrawables runs on whichever thread delivers the callback; only the bounds
        // update is moved to the main thread.
        area.loadThemeDrawables();
        (new Handler(Looper.getMainLooper())).post(new ThemeAlbumDownloadRefreshTask(this));
    }
}
