package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.BasePictureViewer;
import com.syteria.preview.QzoneGalleryScene;

import mqq.app.MobileQQ;

/**
 * Runnable posted when the gallery scene shows: the viewer's views bound to the current picture
 * follow it.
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
    // Posted to a worker thread when the scene shows; the views are touched on the main thread.
    final BasePictureViewer viewer = QzoneGalleryScene.getPictureViewer(this.scene);
    if (viewer == null) {
      return;
    }
    viewer.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        viewer.updateViews();
      }
    });
  }
}
