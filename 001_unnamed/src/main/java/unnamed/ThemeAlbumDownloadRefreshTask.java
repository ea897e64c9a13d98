package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Runs on the main looper after a download completes and applies theme bounds to the area that the
 * listener holds.
 */
class ThemeAlbumDownloadRefreshTask
    implements Runnable
{
    final ThemeAlbumDownloadListener themeAlbumDownload;

    ThemeAlbumDownloadRefreshTask(ThemeAlbumDownloadListener themealbumdownloadlistener)
    {
        themeAlbumDownload = themealbumdownloadlistener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        themeAlbumDownload.area.applyThemeBounds();
    }
}
