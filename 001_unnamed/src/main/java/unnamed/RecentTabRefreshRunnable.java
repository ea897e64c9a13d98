/*
 * Calls refresh() on the recent-tab controller each time it runs, so the refresh can be posted for
 * later instead of called directly. It holds no other state.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumRecentTabSpecViewController;

import mqq.app.MobileQQ;

public class RecentTabRefreshRunnable implements Runnable {
    final AlbumRecentTabSpecViewController controller;

    public RecentTabRefreshRunnable(AlbumRecentTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        this.controller.refresh();
    }
}
