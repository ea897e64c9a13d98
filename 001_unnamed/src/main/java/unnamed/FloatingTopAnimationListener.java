/*
 * Finishes the move of the floating tip layout of a full-screen feed video to a tucked-away spot,
 * pinned right with 70% of its width pushed past the parent's right edge. Like the bottom
 * listener, it holds the animation lock for the length of the animation. The playing state picks
 * bottom alignment with a 55 dp bottom margin; otherwise the tip is top-aligned with a 10 dp top
 * margin.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;

import mqq.app.MobileQQ;

public class FloatingTopAnimationListener
  implements Animation.AnimationListener
{
  final FeedAutoVideoFull videoFull;
  
  public FloatingTopAnimationListener(FeedAutoVideoFull videoFull)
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
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FeedAutoVideoFull.getTipLayout(this.videoFull).getWidth(), FeedAutoVideoFull.getTipLayout(this.videoFull).getHeight());
      // The right margin is the negative of 70% of the width, truncated to int: a 200 px wide tip
      // gets -140, which leaves 60 px on screen.
      params.setMargins(0, 0, 0 - (int)(FeedAutoVideoFull.getTipLayout(this.videoFull).getWidth() * 0.7D), FeedVideoEnv.dpToPx(55.0F));
      params.addRule(12);
      params.addRule(11);
      FeedAutoVideoFull.getTipLayout(this.videoFull).clearAnimation();
      FeedAutoVideoFull.getTipLayout(this.videoFull).setLayoutParams(params);
      return;
    }
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FeedAutoVideoFull.getTipLayout(this.videoFull).getWidth(), FeedAutoVideoFull.getTipLayout(this.videoFull).getHeight());
    params.setMargins(0, FeedVideoEnv.dpToPx(10.0F), 0 - (int)(FeedAutoVideoFull.getTipLayout(this.videoFull).getWidth() * 0.7D), 0);
    // Rule 10 is ALIGN_PARENT_TOP and 11 is ALIGN_PARENT_RIGHT.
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
