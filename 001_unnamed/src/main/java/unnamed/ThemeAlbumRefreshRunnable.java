/*
 * Refreshes a theme album area in two steps. It reloads the theme drawables on whatever thread
 * runs it, then posts a ThemeAlbumRefreshPostTask to the main looper, which applies the theme
 * bounds.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedThemeAlbumArea;

import mqq.app.MobileQQ;

public class ThemeAlbumRefreshRunnable
    implements Runnable
{
    final FeedThemeAlbumArea area;

    public ThemeAlbumRefreshRunnable(FeedThemeAlbumArea feedthemealbumarea)
    {
        area = feedthemealbumarea;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        area.loadThemeDrawables();
        (new Handler(Looper.getMainLooper())).post(new ThemeAlbumRefreshPostTask(this));
    }
}
