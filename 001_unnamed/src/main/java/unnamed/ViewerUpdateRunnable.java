/*
 * When run, it makes the controller's photo list redraw every visible row through invalidateViews;
 * views may only be touched on the UI thread, so it must run there.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

public class ViewerUpdateRunnable
  implements Runnable
{
  final ViewerModelController controller;

  public ViewerUpdateRunnable(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.controller.getListView().invalidateViews();
  }
}
