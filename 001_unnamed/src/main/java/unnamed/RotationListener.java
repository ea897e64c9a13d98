/*
 * Reports the video view's rotation to a rotation seek bar as a whole-degree angle, or 0 when
 * there is no video view.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.ui.common.RotationSeekBar;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;

public class RotationListener
  implements RotationSeekBar.OnRotationChangeListener
{
  final FeedAutoVideoFull videoFull;
  
  public RotationListener(FeedAutoVideoFull videoFull)
  {
    this.videoFull = videoFull;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public int getRotation()
  {
    int i = 0;
    if (FeedAutoVideoFull.getVideoView(this.videoFull) != null)
    {
      // The float angle is cast, truncating toward zero, so 90.7 becomes 90.
      i = (int)FeedAutoVideoFull.getVideoView(this.videoFull).getRotation();
      // A negative angle is mapped by 360 + i, so -90 gives 270.
      if (i < 0) {
        i = 360 + i;
      }
    }
    else
    {
      return i;
    }
    // Angles above 360 are brought down once: 450 gives 90, while 360 itself is returned
    // unchanged.
    if (i > 360) {
      return i - 360;
    }
    return i;
  }
}
