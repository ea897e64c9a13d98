/*
 * Copies the viewer's current picture into the album save directory, passing the viewer's album
 * save handler to copyPicture.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.BasePictureViewer;
import com.tencent.mobileqq.app.AppConstants;

import mqq.app.MobileQQ;

public class PictureAlbumSaveTask
  implements Runnable
{
  final BasePictureViewer viewer;
  
  public PictureAlbumSaveTask(BasePictureViewer viewer)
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
      // While a save is running the copy is skipped, and PictureAlbumSaveDoneTask is posted so its
      // dialog is shown on the message handler's thread.
      this.viewer.getMessageHandler().post(new PictureAlbumSaveDoneTask(this));
    } else {
      BasePictureViewer.copyPicture(this.viewer, this.viewer, this.viewer.pictureController.getCurrentPicture(), AppConstants.ALBUM_SAVE_DIR, BasePictureViewer.getAlbumSaveHandler(this.viewer));
    }
  }
}
