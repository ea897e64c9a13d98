/*
 * Listens to the viewer's show animation and only makes the top bar visible when it starts; the
 * end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;
import android.view.View;

public class ViewerShowAnimationListener
  implements Animation.AnimationListener
{
  final QzonePictureViewer viewer;
  
  public ViewerShowAnimationListener(QzonePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onAnimationEnd(Animation animation) {}
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation)
  {
    // Visibility is set when the animation starts, so the bar is visible for the whole animation.
    QzonePictureViewer.getTopBar(this.viewer).setVisibility(View.VISIBLE);
  }
}
