/*
 * Finishes the move of the floating tip layout of a full-screen feed video to its on-screen spot.
 * The animation lock is set when the animation starts and cleared when it ends. At the end the tip
 * is pinned to the parent's right edge: at the bottom, 55 dp up, while the video plays, or at the
 * top, 10 dp down, otherwise.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import mqq.app.MobileQQ;

public class FloatingBottomAnimationListener
  implements Animation.AnimationListener
{
  final FeedAutoVideoFull videoFull;
  
  public FloatingBottomAnimationListener(FeedAutoVideoFull videoFull)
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
    FeedAutoVideoFull.setAnimationLocked(this.videoFull, false);
    if (FeedAutoVideoFull.getMediaControl(this.videoFull).isPlaying())
    {
      // The new params reuse the tip's current width and height; rules 12 and 11 are
      // RelativeLayout's ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FeedAutoVideoFull.getTipLayout(this.videoFull).getWidth(), FeedAutoVideoFull.getTipLayout(this.videoFull).getHeight());
      params.setMargins(0, 0, 0, FeedVideoEnv.dpToPx(55.0F));
      params.addRule(12);
      params.addRule(11);
      // Clearing the animation before applying the params means the view is drawn at the new
      // layout position rather than with the finished animation's transform.
      FeedAutoVideoFull.getTipLayout(this.videoFull).clearAnimation();
      FeedAutoVideoFull.getTipLayout(this.videoFull).setLayoutParams(params);
      return;
    }
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FeedAutoVideoFull.getTipLayout(this.videoFull).getWidth(), FeedAutoVideoFull.getTipLayout(this.videoFull).getHeight());
    params.setMargins(0, FeedVideoEnv.dpToPx(10.0F), 0, 0);
    params.addRule(10);
    params.addRule(11);
    FeedAutoVideoFull.getTipLayout(this.videoFull).clearAnimation();
    FeedAutoVideoFull.getTipLayout(this.videoFull).setLayoutParams(params);
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation)
  {
    FeedAutoVideoFull.setAnimationLocked(this.videoFull, true);
  }
}
