/*
 * Runnable posted to the viewer's message handler when a save to a chosen path finds a save
 * already running. It asks the viewer to show dialog 5.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class PictureLoadDoneTask
  implements Runnable
{
  final PictureLoadTask task;
  
  PictureLoadDoneTask(PictureLoadTask task)
  {
    this.task = task;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    this.task.viewer.showDialog(5);
  }
}
