package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;

import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.SegmentMediaPlayer;

import mqq.app.MobileQQ;

/**
 * Forwards segment progress to the progress listener of the video the manager plays.
 */
class SegmentProgressListener
  implements SegmentMediaPlayer.OnProgressListener
{
  final BaseVideoManager.ManagerHandler player;

  SegmentProgressListener(BaseVideoManager.ManagerHandler player)
  {
    this.player = player;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onProgress(SegmentMediaPlayer mediaPlayer, int first, int second)
  {
    // Progress goes to the video the manager plays now.
    BaseVideo current = BaseVideoManager.ManagerHandler.getCurrentVideo(this.player);
    if ((current != null) && (current.progressListener != null))
      current.progressListener.onProgressChanged(first, second);
  }
}
