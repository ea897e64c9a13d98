/*
 * Wraps a video refresh in a Runnable, so it can be posted to the thread that owns the video's
 * views.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;

import mqq.app.MobileQQ;

public class VideoRefreshRunnable
  implements Runnable
{
  final BaseVideo video;

  public VideoRefreshRunnable(BaseVideo video)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.video = video;
  }

  @Override
  public void run()
  {
    this.video.refresh();
  }
}
