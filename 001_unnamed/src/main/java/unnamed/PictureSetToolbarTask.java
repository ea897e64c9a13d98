/*
 * Main-thread step posted by PictureLoadTask2 that sets the loading view's visibility to the flag
 * that task computed.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class PictureSetToolbarTask
  implements Runnable
{
  final PictureLoadTask2 owner;
  final boolean visible;

  PictureSetToolbarTask(PictureLoadTask2 task, boolean visible) {
    this.owner = task;
    this.visible = visible;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    this.owner.viewer.setLoadingVisible(this.visible);
  }
}
