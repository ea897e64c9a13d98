/*
 * Applies loaded recent photos on the UI thread. It replaces the controller's recent-photo list,
 * notifies the list adapter and refreshes the empty view.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumRecentTabSpecViewController;

import java.util.ArrayList;

import mqq.app.MobileQQ;

class RecentPhotoDataApplier
  implements Runnable
{
  final RecentPhotoDataLoader parent;
  final ArrayList list;

  RecentPhotoDataApplier(RecentPhotoDataLoader paramRecentPhotoDataLoader, ArrayList paramArrayList)
  {
    this.parent = paramRecentPhotoDataLoader;
    this.list = paramArrayList;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Clearing and then calling addAll makes this a full replacement of the old photos.
    AlbumRecentTabSpecViewController.getRecentPhotos(this.parent.controller).clear();
    AlbumRecentTabSpecViewController.getRecentPhotos(this.parent.controller).addAll(this.list);
    this.parent.controller.listAdapter.notifyDataSetChanged();
    AlbumRecentTabSpecViewController.refreshEmptyView(this.parent.controller);
    // A non-empty result also triggers a reload through the controller. An empty one stops after
    // the empty-view update.
    if (this.list.size() > 0)
      AlbumRecentTabSpecViewController.triggerReload(this.parent.controller);
  }
}
