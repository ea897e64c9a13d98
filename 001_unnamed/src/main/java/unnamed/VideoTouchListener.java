package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;

import mqq.app.MobileQQ;

/**
 * Touch listener for a video view that never consumes an event.
 */
public class VideoTouchListener
  implements View.OnTouchListener
{
  final BaseVideo video;

  public VideoTouchListener(BaseVideo video)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.video = video;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // Returning false lets each touch go on to the view's own handling, such as click and
    // long-click.
    return false;
  }
}
