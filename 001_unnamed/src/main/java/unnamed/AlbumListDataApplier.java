/*
 * Applies a loaded album list on the UI thread. It replaces the controller's album list, clears
 * the pending list, then refreshes the summary, the adapter and the empty state, in that order.
 * The albums-loaded callback runs only for a non-empty list.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;

import java.util.ArrayList;

import mqq.app.MobileQQ;

class AlbumListDataApplier
  implements Runnable
{
  final AlbumListDataLoader parent;
  final ArrayList list;

  AlbumListDataApplier(AlbumListDataLoader paramAlbumListDataLoader, ArrayList paramArrayList)
  {
    this.parent = paramAlbumListDataLoader;
    this.list = paramArrayList;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Clearing before addAll makes this a full replacement, so albums absent from the new list
    // disappear from the view.
    AlbumListTabSpecViewController.albumList(this.parent.controller).clear();
    AlbumListTabSpecViewController.albumList(this.parent.controller).addAll(this.list);
    AlbumListTabSpecViewController.pendingAlbumList(this.parent.controller).clear();
    AlbumListTabSpecViewController.refreshSummary(this.parent.controller);
    this.parent.controller.listAdapter.notifyDataSetChanged();
    AlbumListTabSpecViewController.refreshEmptyState(this.parent.controller);
    if (this.list.size() > 0)
      AlbumListTabSpecViewController.onAlbumsLoaded(this.parent.controller);
  }
}
