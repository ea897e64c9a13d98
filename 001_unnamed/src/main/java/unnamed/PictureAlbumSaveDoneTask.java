/*
 * Runnable posted to the viewer's message handler when an album save is requested while a save is
 * still running. It asks the viewer to show dialog 3.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class PictureAlbumSaveDoneTask
  implements Runnable
{
  final PictureAlbumSaveTask task;
  
  PictureAlbumSaveDoneTask(PictureAlbumSaveTask task)
  {
    this.task = task;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    this.task.viewer.showDialog(3);
  }
}
