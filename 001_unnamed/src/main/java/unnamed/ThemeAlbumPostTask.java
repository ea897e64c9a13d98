/*
 * Main-thread step of a theme album refresh: applies the theme bounds on the album area held by
 * the owning refresh task.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class ThemeAlbumPostTask implements Runnable {


    final ThemeAlbumRefreshTask owner;

    ThemeAlbumPostTask(ThemeAlbumRefreshTask task) {
        this.owner = task;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    public void run()
    {
        owner.albumArea.applyThemeBounds();
    }

}
