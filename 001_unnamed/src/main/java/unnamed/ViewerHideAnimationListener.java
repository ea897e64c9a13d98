/*
 * Listens to the viewer's hide animation: the primary view is made invisible when it starts, and a
 * HideViewerRunnable posted to the decor view does the same when it ends.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;
import android.view.View;

public class ViewerHideAnimationListener
  implements Animation.AnimationListener
{
  final QzonePictureViewer viewer;
  
  public ViewerHideAnimationListener(QzonePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // The end step repeats the start step's visibility change, running after this callback has
    // returned.
    this.viewer.getWindow().getDecorView().post(new HideViewerRunnable(this));
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation)
  {
    // Layout space is kept.
    QzonePictureViewer.getPrimaryView(this.viewer).setVisibility(View.INVISIBLE);
  }
}
