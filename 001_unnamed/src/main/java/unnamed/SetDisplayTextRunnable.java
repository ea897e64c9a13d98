package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;

import mqq.app.MobileQQ;

/**
 * Sets the given text on the video's text view when run.
 */
class SetDisplayTextRunnable
  implements Runnable
{
  final SegmentVideoPlayer player;
  final BaseVideo video;
  final String text;

  SetDisplayTextRunnable(SegmentVideoPlayer player, BaseVideo video, String text)
  {
    this.player = player;
    this.video = video;
    this.text = text;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Matches SetTextRunnable; the text is captured in the constructor.
    this.video.textView.setText(this.text);
  }
}
