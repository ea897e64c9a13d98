package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;
import android.view.View;

/**
 * Animation listener that hides the video view once the hide animation ends.
 */
public class HideAnimationListener
  implements Animation.AnimationListener
{
  final FeedAutoVideoFull videoFull;
  
  public HideAnimationListener(FeedAutoVideoFull videoFull)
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
    // The view keeps its layout space, so nothing around it moves.
    FeedAutoVideoFull.getOperationContainer(this.videoFull).setVisibility(View.INVISIBLE);
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
