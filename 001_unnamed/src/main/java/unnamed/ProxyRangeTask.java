/*
 * Captures the arguments of a partial prefetch at construction and passes them unchanged to the
 * proxy's prefetchPercent when run. This lets the call be handed to another thread. All fields are
 * final, so each instance always makes the same request.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;

import mqq.app.MobileQQ;

public class ProxyRangeTask
  implements Runnable
{
  final VideoProxy proxy;
  final String url;
  final long position;
  final double rate;
  final long estimateMaxSize;

  public ProxyRangeTask(VideoProxy proxy, String url, long position, double rate, long estimateMaxSize)
  {
    this.proxy = proxy;
    this.url = url;
    this.position = position;
    this.rate = rate;
    this.estimateMaxSize = estimateMaxSize;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    this.proxy.prefetchPercent(this.url, this.position, this.rate, this.estimateMaxSize);
  }
}
