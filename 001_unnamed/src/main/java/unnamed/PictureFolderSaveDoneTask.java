/*
 * Runnable posted to the viewer's message handler when a folder save is requested while a save is
 * still running. It asks the viewer to show dialog 4.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class PictureFolderSaveDoneTask
  implements Runnable
{
  final PictureFolderSaveTask task;
  
  PictureFolderSaveDoneTask(PictureFolderSaveTask task)
  {
    this.task = task;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    this.task.viewer.showDialog(4);
  }
}
