package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;
import android.view.View;

public class ShowAnimationListener
  implements Animation.AnimationListener
{
  final FeedAutoVideoFull videoFull;
  
  public ShowAnimationListener(FeedAutoVideoFull videoFull)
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
    // Only logs; visibility was already set when the animation started.
    PlayerUtils.log(4, "FeedAutoVideoFull", "SHOW");
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation)
  {
    // It is set at the start so the view can be seen while it animates in.
    FeedAutoVideoFull.getVideoView(this.videoFull).setVisibility(View.VISIBLE);
  }
}
