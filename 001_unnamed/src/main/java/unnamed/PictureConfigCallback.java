/*
 * Receives an integer config value for a photo. It stores the value on the viewer as the pending
 * index, sets the pending info-show flag, and hands the showing of the photo info to
 * PictureConfigCallbackTask on the UI thread.
 */
package unnamed;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

public class PictureConfigCallback
  implements QZoneConfigHelper.LoadIntConfigCallback
{
  final QzonePictureViewer viewer;
  final PhotoInfo photo;

  public PictureConfigCallback(QzonePictureViewer viewer, PhotoInfo photo)
  {
    this.viewer = viewer;
    this.photo = photo;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onLoaded(int value)
  {
    QzonePictureViewer.setPendingIndex(this.viewer, value);
    QzonePictureViewer.setPendingInfoShow(this.viewer, true);
    // runOnUiThread runs the task at once if this is already the UI thread, and posts it
    // otherwise.
    this.viewer.runOnUiThread(new PictureConfigCallbackTask(this, value));
  }
}
