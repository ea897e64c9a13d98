/*
 * Runnable that points the video manager's player at the surface of the given video.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

class SurfaceChangeTask
  implements Runnable
{
  final VideoPlayerHost host;
  final BaseVideo video;
  
  SurfaceChangeTask(VideoPlayerHost paramVideoPlayerHost, BaseVideo paramBaseVideo)
  {
    this.host = paramVideoPlayerHost;
    this.video = paramBaseVideo;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    try
    {
      // The surface is read from the video when the task runs, not when the task is created.
      BaseVideoManager.getPlayer(this.host.videoManager).setSurface(this.video.getSurface());
      return;
    }
    catch (Exception localException)
    {
      // Any exception is logged at level 5 with its stack trace and then swallowed, so the thread
      // running the task carries on.
      PlayerUtils.log(5, "ManagerHandler", "changePlayerSurface failed " + PlayerUtils.stackTraceOf(localException));
    }
  }
}
