/*
 * Does nothing while the controller has no albumDataManager; otherwise it passes the ownerUin
 * unboxed to long, the album id, the controller's handler for the reply and a last argument of 0.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

/**
 * Asks for the album's photo list (first page) with the controller's handler.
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
    if (this.controller.albumDataManager != null)
      this.controller.albumDataManager.requestPhotoList(this.controller.ownerUin.longValue(), this.controller.getHandler(), this.controller.albumId, 0);
  }
}
