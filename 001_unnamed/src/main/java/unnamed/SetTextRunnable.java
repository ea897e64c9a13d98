package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;

import mqq.app.MobileQQ;

/**
 * Sets the given text on the video's text view when run.
 */
class SetTextRunnable
  implements Runnable
{
  final SegmentVideoPlayer player;
  final BaseVideo video;
  final String text;

  SetTextRunnable(SegmentVideoPlayer player, BaseVideo video, String text)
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
    // Uses the text captured in the constructor, not the value at run time.
    this.video.textView.setText(this.text);
  }
}
