/*
 * Passes one download speed sample for a URL, made of length, bytes per millisecond and delay, to
 * the video proxy as a posted task.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;

import mqq.app.MobileQQ;

public class ProxyUpdateTask
  implements Runnable
{
  final VideoProxy proxy;
  final String url;
  final long length;
  final double bytesPerMiliSecond;
  final long delay;

  public ProxyUpdateTask(VideoProxy proxy, String url, long length, double bytesPerMiliSecond, long delay)
  {
    this.proxy = proxy;
    this.url = url;
    this.length = length;
    this.bytesPerMiliSecond = bytesPerMiliSecond;
    this.delay = delay;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    // All values were captured at construction, so the report holds the figures from when the task
    // was built, not when it runs.
    this.proxy.reportSpeed(this.url, this.length, this.bytesPerMiliSecond, this.delay);
  }
}
