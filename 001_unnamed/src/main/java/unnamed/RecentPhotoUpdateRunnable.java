/*
 * Applies a recent-photo list on the UI thread, where RecentPhotoLoadRunnable posts it. The
 * controller's photo collection is cleared and refilled in place, the adapter is redrawn and
 * listeners are rebound. triggerReload follows only when the list is non-empty, so an empty result
 * clears the grid without reloading.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumRecentTabSpecViewController;

import java.util.ArrayList;

import mqq.app.MobileQQ;

class RecentPhotoUpdateRunnable implements Runnable {
    final RecentPhotoLoadRunnable loader;
    final ArrayList list;

    RecentPhotoUpdateRunnable(RecentPhotoLoadRunnable loader, ArrayList list) {
        this.loader = loader;
        this.list = list;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        AlbumRecentTabSpecViewController.getRecentPhotos(this.loader.controller).clear();
        AlbumRecentTabSpecViewController.getRecentPhotos(this.loader.controller).addAll(this.list);
        this.loader.controller.listAdapter.notifyDataSetChanged();
        this.loader.controller.initListeners();
        if (this.list.size() > 0) {
            AlbumRecentTabSpecViewController.triggerReload(this.loader.controller);
        }
    }
}
