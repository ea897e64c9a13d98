/*
 * UI-thread step of PictureConfigCallback: it shows the owner's photo info using the config value
 * captured when the task was made.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

class PictureConfigCallbackTask
  implements Runnable
{
  final PictureConfigCallback owner;
  final int value;

  PictureConfigCallbackTask(PictureConfigCallback owner, int value) {
    this.owner = owner;
    this.value = value;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
	// The viewer and photo are read through the owner, so they are the ones that callback was
	// built with.
	QzonePictureViewer.showPhotoInfoDelayed(this.owner.viewer, this.owner.photo, this.value);
  }
}
