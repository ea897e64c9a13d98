/*
 * Runnable that makes the viewer's bottom bar visible and then shows the photo's info, in that
 * order.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;
import android.view.View;

public class PictureShowTask
  implements Runnable
{
  final QzonePictureViewer viewer;
  final PhotoInfo photo;

  public PictureShowTask(QzonePictureViewer viewer, PhotoInfo photo)
  {
    this.viewer = viewer;
    this.photo = photo;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    QzonePictureViewer.getBottomBar(this.viewer).setVisibility(View.VISIBLE);
    QzonePictureViewer.showPhotoInfo(this.viewer, this.photo);
  }
}
