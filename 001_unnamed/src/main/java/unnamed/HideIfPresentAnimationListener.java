package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;
import android.view.View;

/**
 * Hides the overlay when the animation ends, if an overlay exists.
 */
public class HideIfPresentAnimationListener
  implements Animation.AnimationListener
{
  final FeedAutoVideoFull videoFull;
  
  public HideIfPresentAnimationListener(FeedAutoVideoFull videoFull)
  {
    this.videoFull = videoFull;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // The switch text may be null, so it is checked first.
    if (FeedAutoVideoFull.getSwitchText(this.videoFull) != null) {
      FeedAutoVideoFull.getSwitchText(this.videoFull).setVisibility(View.INVISIBLE);
    }
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
