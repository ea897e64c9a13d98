/*
 * Ties the photo-arrange guide view's visibility to its animation: visible when the animation
 * starts, gone when it ends. Cancel and repeat do nothing.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;
import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;
import android.view.View;

public class PhotoArrangeGuideAnimListener
  implements Animator.AnimatorListener
{
  final PhotoActivity photoActivity;

  public PhotoArrangeGuideAnimListener(PhotoActivity photoActivity)
  {
    this.photoActivity = photoActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onAnimationCancel(Animator animation)
  {
  }

  public void onAnimationEnd(Animator animation)
  {
    PhotoActivity.logGuideInfo("hidePhotoArrangeGuide->onAnimationEnd");
    // Skips the change when the activity is finishing or the view is already gone, so a late end
    // callback leaves a closing screen alone.
    if ((this.photoActivity.isFinishing()) || (PhotoActivity.getArrangeGuideView(this.photoActivity).getVisibility() == View.GONE))
      return;
    PhotoActivity.getArrangeGuideView(this.photoActivity).setVisibility(View.GONE);
  }

  public void onAnimationRepeat(Animator animation)
  {
  }

  public void onAnimationStart(Animator animator)
  {
    // Making the view visible at start means the animation shows even if the view was hidden
    // before.
    PhotoActivity.getArrangeGuideView(this.photoActivity).setVisibility(View.VISIBLE);
  }
}
