/*
 * Runnable that requests a video URL for a key and source URL through FeedEnv. It hands the given
 * callback along, so the answer is delivered to that callback rather than returned here.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;

import mqq.app.MobileQQ;

public class VideoUrlTask
  implements Runnable
{
  final QZoneVideoLoader loader;
  final String videoKey;
  final String videoUrl;
  final QZoneVideoLoader.VideoUrlCallback callback;

  public VideoUrlTask(QZoneVideoLoader loader, String videoKey, String videoUrl, QZoneVideoLoader.VideoUrlCallback callback)
  {
    this.loader = loader;
    this.videoKey = videoKey;
    this.videoUrl = videoUrl;
    this.callback = callback;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The two middle arguments are always null from this task.
    FeedEnv.requestVideoUrl(this.videoKey, this.videoUrl, null, null, this.callback);
  }
}
