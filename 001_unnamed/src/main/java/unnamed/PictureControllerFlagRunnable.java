/*
 * Sets the picture view controller's isReady flag when run, so posting this to a handler delays
 * the flag until the runnable executes.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.business.BasePicureViewController;

import mqq.app.MobileQQ;

public class PictureControllerFlagRunnable
  implements Runnable
{
  final BasePicureViewController controller;

  public PictureControllerFlagRunnable(BasePicureViewController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.controller.isReady = true;
  }
}
