/*
 * Updates the viewer's panels for one photo. A photoType 2 photo with a big URL hides the
 * more-pictures panel. Any other photo may update the delicacy entry, shows or hides that panel
 * depending on whether it has more pictures, and sets the operate button. showMorePictures is set
 * on the viewer before it is passed to the controller.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import common.config.service.QzoneConfig;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;
import android.view.View;

public class PictureUpdateUiTask
  implements Runnable
{
  final QzonePictureViewer viewer;
  final PhotoInfo photo;

  public PictureUpdateUiTask(QzonePictureViewer viewer, PhotoInfo photo)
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
    if ((this.photo.photoType == 2) && (!TextUtils.isEmpty(this.photo.bigUrl)))
    {
      QzonePictureViewer.getMorePicturesPanel(this.viewer).setVisibility(View.GONE);
      this.viewer.showMorePictures = false;
    }
    else
    {
      // The config default is 1, so the entry updates unless config holds another value.
      if (QzoneConfig.getInstance().getConfig("EasterEgg", "ShowMoreDelicacyPicture", 1) == 1) {
        this.viewer.updateDelicacyEntry(this.photo.getDelicacyData());
      }
      if ((this.photo.morePictures != null) && (!this.photo.morePictures.isEmpty()))
      {
        // If the panel was closed, showMorePictures keeps its old value instead of being set to
        // true, yet the panel is still made visible below.
        if (!QzonePictureViewer.isMorePicturesClosed(this.viewer)) {
          this.viewer.showMorePictures = true;
        }
        if (this.viewer.pictureController != null) {
          this.viewer.pictureController.setShowMorePictures(this.viewer.showMorePictures);
        }
        QzonePictureViewer.refreshMorePictures(this.viewer);
        QzonePictureViewer.getMorePicturesPanel(this.viewer).setVisibility(View.VISIBLE);
      }
      else
      {
        QzonePictureViewer.getMorePicturesPanel(this.viewer).setVisibility(View.GONE);
        this.viewer.showMorePictures = false;
      }
      if (QzonePictureViewer.getOperateButton(this.viewer) != null) {
        // A photo with flag 1 that belongs to the logged-in user gets one drawable and a disabled
        // button. Every other photo gets another drawable and an enabled button.
        if ((this.photo.photoFlag == 1) && (LoginData.getInstance().getUin() == this.viewer.pictureController.pictureData.ownerUin))
        {
          QzonePictureViewer.getOperateButton(this.viewer).setImageDrawable(this.viewer.getResources().getDrawable(2130842636));
          QzonePictureViewer.getOperateButton(this.viewer).setEnabled(false);
        }
        else
        {
          QzonePictureViewer.getOperateButton(this.viewer).setImageDrawable(this.viewer.getResources().getDrawable(2130842773));
          QzonePictureViewer.getOperateButton(this.viewer).setEnabled(true);
        }
      }
    }
  }
}
