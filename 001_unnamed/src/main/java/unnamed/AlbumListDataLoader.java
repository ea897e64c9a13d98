/*
 * Fetches the owner's album list from the controller's album manager on whatever thread runs this
 * task. It then posts an AlbumListDataApplier to the host activity's UI thread to apply the list.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class AlbumListDataLoader
  implements Runnable
{
  final AlbumListTabSpecViewController controller;

  public AlbumListDataLoader(AlbumListTabSpecViewController controller)
  {
    this.controller = controller;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    ArrayList localArrayList = this.controller.albumManager.getAlbumList(this.controller.ownerUin);
    // A null list posts nothing, so the screen keeps its current albums. An empty list is still
    // applied and clears them.
    if (localArrayList != null)
      AlbumListTabSpecViewController.getHostActivity(this.controller).runOnUiThread(new AlbumListDataApplier(this, localArrayList));
  }
}
