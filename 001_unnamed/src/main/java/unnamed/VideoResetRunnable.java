/*
 * Calls the video's onVideoStop from a Runnable, so stopping can be posted to another thread
 * instead of run by the caller directly.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;

import mqq.app.MobileQQ;

class VideoResetRunnable
  implements Runnable
{
  final BaseVideoManager.ManagerHandler player;
  final BaseVideo video;

  VideoResetRunnable(BaseVideoManager.ManagerHandler player, BaseVideo video)
  {
    this.player = player;
    this.video = video;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The video must be non-null when the task runs.
    this.video.onVideoStop();
  }
}
