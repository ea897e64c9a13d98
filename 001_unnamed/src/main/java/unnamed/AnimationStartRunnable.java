/*
 * Starts the viewer's zoom-in animation on its content view when run, so the animation can be
 * queued to run later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

public class AnimationStartRunnable
  implements Runnable
{
  final QzonePictureViewer viewer;
  
  public AnimationStartRunnable(QzonePictureViewer paramQzonePictureViewer)
  {
    this.viewer = paramQzonePictureViewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    // The content view is looked up twice, and the null check skips the animation when the viewer
    // has no content view.
    if (QzonePictureViewer.getContentView(this.viewer) != null) {
      QzonePictureViewer.getContentView(this.viewer).startAnimation(this.viewer.zoomInAnimation);
    }
  }
}
