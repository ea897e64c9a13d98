/*
 * Runs one request to refresh the vkey of a video url, with the reply handled by VkeyChangeHandler
 * on the video loader's handler thread. The handler writes the retry url into this object and
 * counts down the latch, so a caller can await the latch and then read getRetryUrl.
 */
package unnamed;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;
import com.syteria.video.service.QZoneVideoCheckService;

import java.util.concurrent.CountDownLatch;

import mqq.app.MobileQQ;

public class VideoVkeyChecker
  implements Runnable
{
  String retryUrl;
  final QZoneVideoLoader loader;
  Handler handler;
  CountDownLatch latch;
  String originUrl;

  public static String getRetryUrl(VideoVkeyChecker checker)
  {
    return checker.retryUrl;
  }

  public static void setRetryUrl(VideoVkeyChecker checker, String retryUrl)
  {
    checker.retryUrl = retryUrl;
  }

  public static String getOriginUrl(VideoVkeyChecker checker)
  {
    return checker.originUrl;
  }

  public static Handler getHandler(VideoVkeyChecker checker)
  {
    return checker.handler;
  }

  public static CountDownLatch getLatch(VideoVkeyChecker checker)
  {
    return checker.latch;
  }

  public VideoVkeyChecker(QZoneVideoLoader loader, String originUrl, CountDownLatch latch)
  {
    this.loader = loader;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // The handler is created in the constructor, before run passes it to the check service, and it
    // is bound to the loader's looper, so replies are handled on that thread.
    this.handler = new VkeyChangeHandler(this, QZoneVideoLoader.getHandlerThread(this.loader).getLooper());
    this.latch = latch;
    this.originUrl = originUrl;
  }

  @Override
  public void run()
  {
    QZoneVideoCheckService.getInstance().changeVkey(this.originUrl, this.handler);
  }
}
