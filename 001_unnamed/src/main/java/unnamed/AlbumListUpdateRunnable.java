/*
 * Applies a loaded album list to the controller on the UI thread, where AlbumListLoadRunnable
 * posts it. It replaces the album collection, clears pending items, refreshes the selection,
 * redraws the adapter and rebinds listeners, in that order.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;

import java.util.ArrayList;

import mqq.app.MobileQQ;

class AlbumListUpdateRunnable implements Runnable {
    final AlbumListLoadRunnable loader;
    final ArrayList list;

    AlbumListUpdateRunnable(AlbumListLoadRunnable loader, ArrayList list) {
        this.loader = loader;
        this.list = list;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        // Clearing and then adding replaces the contents in place, so anything holding the same
        // collection object sees the new albums.
        AlbumListTabSpecViewController.getAlbums(this.loader.controller).clear();
        AlbumListTabSpecViewController.getAlbums(this.loader.controller).addAll(this.list);
        AlbumListTabSpecViewController.getPendingItems(this.loader.controller).clear();
        AlbumListTabSpecViewController.refreshSelection(this.loader.controller);
        this.loader.controller.listAdapter.notifyDataSetChanged();
        this.loader.controller.initListeners();
        // onAlbumsLoaded runs only for a non-empty list; an empty list still clears the displayed
        // albums.
        if (this.list.size() > 0) {
            AlbumListTabSpecViewController.onAlbumsLoaded(this.loader.controller);
        }
    }
}
