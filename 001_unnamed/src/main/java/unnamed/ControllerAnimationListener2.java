/*
 * Reacts to the start and end of a controller animation on a full-screen feed video, and the show
 * flag given at construction picks the path. Both paths make the tip layout visible when the
 * animation starts. Only the hide path also swaps the expand button image and schedules a delayed
 * hide when it ends.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoControllerView;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import mqq.app.MobileQQ;
import android.view.View;

public class ControllerAnimationListener2
  implements Animation.AnimationListener
{
  final FeedAutoVideoFull videoFull;
  /**
   * False selects the hide path in both callbacks; true leaves only the tip layout step.
   */
  final boolean show;
  
  public ControllerAnimationListener2(FeedAutoVideoFull videoFull, boolean show)
  {
    this.videoFull = videoFull;
    this.show = show;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    if (!this.show) {
      FeedAutoVideoFull.hideControllerDelayed(this.videoFull, FeedAutoVideoControllerView.defaultHideDelay);
    }
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
    if (!this.show) {
      FeedAutoVideoFull.getExpandButton(this.videoFull).setImageResource(FeedVideoEnv.feedResources.getResourceId(1100));
    }
    FeedAutoVideoFull.getTipLayout(this.videoFull).setVisibility(View.VISIBLE);
  }
}
