/*
 * Runs the recent-tab controller's refresh when posted. It has no checks or state of its own, so
 * each run is exactly one refresh call.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumRecentTabSpecViewController;

import mqq.app.MobileQQ;

public class RecentTabReloader
  implements Runnable
{
  final AlbumRecentTabSpecViewController controller;

  public RecentTabReloader(AlbumRecentTabSpecViewController controller)
  {
    this.controller = controller;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.controller.refresh();
  }
}
