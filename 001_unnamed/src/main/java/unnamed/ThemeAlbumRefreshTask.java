/*
 * Loads the theme album's drawables on whatever thread runs this task. It then posts a
 * ThemeAlbumPostTask to the main looper, so the bounds are applied only after loading finishes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedThemeAlbumArea;

import mqq.app.MobileQQ;

public class ThemeAlbumRefreshTask implements Runnable {

    final FeedThemeAlbumArea albumArea;

    public ThemeAlbumRefreshTask(FeedThemeAlbumArea albumArea) {
        this.albumArea = albumArea;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    public void run()   {
        albumArea.loadThemeDrawables();
        new Handler(Looper.getMainLooper()).post(new ThemeAlbumPostTask(this));
    }
}
