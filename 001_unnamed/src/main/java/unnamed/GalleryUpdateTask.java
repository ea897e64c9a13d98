package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzoneGalleryScene;

import mqq.app.MobileQQ;

/**
 * Runnable that makes the picture controller update against the viewer's current image view.
 */
public class GalleryUpdateTask
  implements Runnable
{
  final QzoneGalleryScene scene;

  public GalleryUpdateTask(QzoneGalleryScene scene)
  {
    this.scene = scene;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    QzoneGalleryScene.getPictureController(this.scene).update(QzoneGalleryScene.getPictureViewer(this.scene).getImageView());
  }
}
