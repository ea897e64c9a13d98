/*
 * Main-thread step posted by PictureLoadTask2 that hides the viewer's loading view, reaching the
 * viewer through that task.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class PictureHideToolbarTask
  implements Runnable
{
  final PictureLoadTask2 owner;

  PictureHideToolbarTask(PictureLoadTask2 task) {
    this.owner = task;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
	this.owner.viewer.setLoadingVisible(false);
  }
}
