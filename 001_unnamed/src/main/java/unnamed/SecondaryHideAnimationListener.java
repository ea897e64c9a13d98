/*
 * Drives the hide animation of the viewer's secondary area: the bottom bar goes invisible when it
 * starts, and when it ends a HideSecondaryViewRunnable is posted to hide the secondary view.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;
import android.view.View;

public class SecondaryHideAnimationListener
  implements Animation.AnimationListener
{
  final QzonePictureViewer viewer;
  
  public SecondaryHideAnimationListener(QzonePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Posting to the decor view runs the visibility change after this animation callback has
    // returned, not inside it.
    this.viewer.getWindow().getDecorView().post(new HideSecondaryViewRunnable(this));
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation)
  {
    QzonePictureViewer.getBottomBar(this.viewer).setVisibility(View.INVISIBLE);
  }
}
