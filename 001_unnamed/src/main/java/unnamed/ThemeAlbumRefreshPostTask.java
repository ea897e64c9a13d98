/*
 * Second step of a theme album refresh: when run on the main looper, it applies the theme bounds
 * to the area held by the ThemeAlbumRefreshRunnable that posted it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class ThemeAlbumRefreshPostTask
    implements Runnable
{
    final ThemeAlbumRefreshRunnable refreshTask;

    ThemeAlbumRefreshPostTask(ThemeAlbumRefreshRunnable themealbumrefreshrunnable)
    {
        refreshTask = themealbumrefreshrunnable;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        refreshTask.area.applyThemeBounds();
    }
}
