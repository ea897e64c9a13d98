/*
 * A Runnable that calls applyThemeBounds on a theme album area, built from either a
 * ThemeAlbumDownloadListener or a ThemeAlbumResLoadListener, each of which supplies the area.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedThemeAlbumArea;

import mqq.app.MobileQQ;

class ThemeAlbumDownloadRefreshTask
    implements Runnable
{
    final FeedThemeAlbumArea area;

    ThemeAlbumDownloadRefreshTask(ThemeAlbumDownloadListener themealbumdownloadlistener)
    {
        this(themealbumdownloadlistener.area);
    }

    ThemeAlbumDownloadRefreshTask(ThemeAlbumResLoadListener resLoadListener)
    {
        this(resLoadListener.albumArea);
    }

    /**
     * Both package-visible constructors delegate here, so the area always comes from one of the
     * two listeners.
     */
    private ThemeAlbumDownloadRefreshTask(FeedThemeAlbumArea area)
    {
        this.area = area;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        area.applyThemeBounds();
    }
}
