/*
 * Asks a video proxy to prefetch a given number of bytes of one URL, so the prefetch can run on
 * whatever thread the task is posted to.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;

import mqq.app.MobileQQ;

public class ProxyStartTask
  implements Runnable
{
  final VideoProxy proxy;
  final String url;
  /**
   * The byte count passed as the prefetch amount.
   */
  final long length;

  public ProxyStartTask(VideoProxy proxy, String url, long length)
  {
    this.proxy = proxy;
    this.url = url;
    this.length = length;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    this.proxy.prefetchBytes(this.url, this.length);
  }
}
