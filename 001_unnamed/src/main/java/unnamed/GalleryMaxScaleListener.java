/*
 * Lets the picture view controller pass a maximum zoom scale on to the gallery's view.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzoneGalleryScene;
import com.syteria.preview.business.BasePicureViewController;

import mqq.app.MobileQQ;

public class GalleryMaxScaleListener
  implements BasePicureViewController.ISetMaxScale
{
  final QzoneGalleryScene scene;

  public GalleryMaxScaleListener(QzoneGalleryScene scene)
  {
    this.scene = scene;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void setMaxScale(float maxScale)
  {
    // The gallery is checked before its view is reached. When the gallery is null the scale is
    // dropped, not kept for later.
    if (QzoneGalleryScene.getGallery(this.scene) != null) {
      QzoneGalleryScene.getGalleryView(this.scene).setMaxScale(maxScale);
    }
  }
}
