package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;

import mqq.app.MobileQQ;

/**
 * Shows the video's text view when run, so the change can happen on the UI thread.
 */
class ShowViewRunnable
  implements Runnable
{
  final SegmentVideoPlayer player;
  final BaseVideo video;

  ShowViewRunnable(SegmentVideoPlayer player, BaseVideo video)
  {
    this.player = player;
    this.video = video;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // textView must be non-null when run; player is held but not used.
    this.video.textView.setVisibility(0);
  }
}
