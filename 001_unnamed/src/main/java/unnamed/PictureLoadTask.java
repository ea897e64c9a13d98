/*
 * Copies the viewer's current picture to the path given at construction, passing the viewer's path
 * save handler to copyPicture. When a save is already running, it posts PictureLoadDoneTask
 * instead.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.BasePictureViewer;

import mqq.app.MobileQQ;

public class PictureLoadTask
  implements Runnable
{
  final BasePictureViewer viewer;
  /**
   * The destination is passed unchanged to copyPicture, and this task does not check it.
   */
  final String savePath;
  
  public PictureLoadTask(BasePictureViewer viewer, String savePath)
  {
    this.viewer = viewer;
    this.savePath = savePath;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    if (BasePictureViewer.isSaving(this.viewer)) {
      this.viewer.getMessageHandler().post(new PictureLoadDoneTask(this));
    } else {
      BasePictureViewer.copyPicture(this.viewer, this.viewer, this.viewer.pictureController.getCurrentPicture(), this.savePath, BasePictureViewer.getPathSaveHandler(this.viewer));
    }
  }
}
