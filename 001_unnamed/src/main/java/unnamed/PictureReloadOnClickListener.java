/*
 * Click handler that PictureSetupTouchTask sets on the loading view in click-to-exit mode. It
 * loads the current picture's large image and closes the viewer.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

class PictureReloadOnClickListener
  implements View.OnClickListener
{
  final PictureSetupTouchTask owner;

  PictureReloadOnClickListener(PictureSetupTouchTask task) {
    this.owner = task;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view)
  {
    // The listener and options come from the PictureDeferredLoadTask two owners up.
    ImageLoader.getInstance().loadImage(this.owner.owner.viewer.pictureController.getCurrentPicture().bigUrl, this.owner.owner.listener, this.owner.owner.options);
    this.owner.owner.viewer.setLoadingVisible(false);
    this.owner.owner.viewer.finish();
  }
}
