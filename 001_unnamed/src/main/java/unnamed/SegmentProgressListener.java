package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.SegmentMediaPlayer;

import mqq.app.MobileQQ;

/**
 * Forwards segment progress to the owner's callback when one is set.
 */
class SegmentProgressListener
  implements SegmentMediaPlayer.OnProgressListener
{
  final SegmentVideoPlayer player;

  SegmentProgressListener(SegmentVideoPlayer player)
  {
    this.player = player;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onProgress(SegmentMediaPlayer mediaPlayer, int first, int second)
  {
    // The owner is looked up twice; the callback may change between the check and the call.
    if (SegmentVideoPlayer.getOwner(this.player).callback != null)
      SegmentVideoPlayer.getOwner(this.player).callback.onProgress(first, second);
  }
}
