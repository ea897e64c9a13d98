/*
 * Reads the owner's recent photos from the album manager singleton on whatever thread runs this
 * task. A non-null result is handed to a RecentPhotoDataApplier posted on the host activity's UI
 * thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumRecentTabSpecViewController;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class RecentPhotoDataLoader
  implements Runnable
{
  final AlbumRecentTabSpecViewController controller;

  public RecentPhotoDataLoader(AlbumRecentTabSpecViewController controller)
  {
    this.controller = controller;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    ArrayList localArrayList = com.syteria.proxy.albumcomponent.manager.AlbumManager.getInstance().getRecentPhotos(this.controller.ownerUin);
    // A null result posts nothing, so the shown photos stay as they were. An empty list is still
    // applied.
    if (localArrayList != null)
      AlbumRecentTabSpecViewController.getHostActivity(this.controller).runOnUiThread(new RecentPhotoDataApplier(this, localArrayList));
  }
}
