/*
 * Makes the viewer's primary view invisible; ViewerHideAnimationListener posts it to the decor
 * view once the hide animation ends.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;
import android.view.View;

class HideViewerRunnable
  implements Runnable
{
  final ViewerHideAnimationListener listener;
  
  HideViewerRunnable(ViewerHideAnimationListener listener)
  {
    this.listener = listener;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    // INVISIBLE hides the view but keeps its layout space.
    QzonePictureViewer.getPrimaryView(this.listener.viewer).setVisibility(View.INVISIBLE);
  }
}
