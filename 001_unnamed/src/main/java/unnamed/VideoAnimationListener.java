/*
 * Hides a video's cover view once an animation finishes, so the cover disappears only after the
 * animation plays out rather than at its start.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;

import mqq.app.MobileQQ;
import android.view.View;

public class VideoAnimationListener
  implements Animation.AnimationListener
{
  final BaseVideo video;

  public VideoAnimationListener(BaseVideo video)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.video = video;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // GONE also removes the cover from layout. The cover view must be non-null here. Start and
    // repeat events do nothing.
    BaseVideo.getCoverView(this.video).setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }
}
