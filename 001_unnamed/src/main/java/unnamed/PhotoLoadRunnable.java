package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

/**
 * Starts loading the current photo with the controller's handler.
 */
public class PhotoLoadRunnable
  implements Runnable
{
  final ViewerModelController controller;

  public PhotoLoadRunnable(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // ownerUin is unboxed, so a null owner throws here.
    if (this.controller.photoLoader != null)
      this.controller.photoLoader.load(this.controller.getHandler(), this.controller.albumId, this.controller.photoId, this.controller.ownerUin.longValue());
  }
}
