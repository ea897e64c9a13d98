/*
 * Copies the viewer's current picture into a photo folder, passing the viewer's save handler to
 * copyPicture. When a save is already running, it posts PictureFolderSaveDoneTask instead.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.BasePictureViewer;
import com.tencent.mobileqq.app.AppConstants;

import mqq.app.MobileQQ;

public class PictureFolderSaveTask
  implements Runnable
{
  final BasePictureViewer viewer;
  
  public PictureFolderSaveTask(BasePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    if (BasePictureViewer.isSaving(this.viewer)) {
      this.viewer.getMessageHandler().post(new PictureFolderSaveDoneTask(this));
    } else {
      // The directory is APP_ROOT_DIR with "photo/" appended, so APP_ROOT_DIR must end with a
      // separator for the path to be well formed.
      BasePictureViewer.copyPicture(this.viewer, this.viewer, this.viewer.pictureController.getCurrentPicture(), AppConstants.APP_ROOT_DIR + "photo/", BasePictureViewer.getSaveHandler(this.viewer));
    }
  }
}
