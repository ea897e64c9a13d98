/*
 * Sets up the picture manager when run: it registers the network state callback, then registers an
 * exit listener keyed by this app's picture process name.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.PictureManager;
import com.syteria.util.broadcast.BroadcastManager;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

public class PictureManagerStartRunnable
  implements Runnable
{
  final PictureManager manager;

  public PictureManagerStartRunnable(PictureManager manager)
  {
    this.manager = manager;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.manager.setNetStateCallback();
    // The key is the package name followed by ":picture", for example pkg:picture, which ties the
    // listener to that process.
    BroadcastManager.getInstance().setOnExitProcessListener(BaseApplication.getContext().getPackageName() + ":picture", new PictureExitListener(this));
  }
}
