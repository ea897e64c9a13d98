/*
 * Counts down a latch, then runs the proxy's accept loop on the calling thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;

import java.util.concurrent.CountDownLatch;

import mqq.app.MobileQQ;

public final class ProxyShutdownTask
  implements Runnable
{
  final VideoProxy proxy;
  private CountDownLatch latch;

  public ProxyShutdownTask(VideoProxy proxy, CountDownLatch latch)
  {
    this.proxy = proxy;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.latch = latch;
  }
  
  @Override
  public void run()
  {
    // Counting down first releases waiting threads without depending on when runAcceptLoop
    // returns.
    this.latch.countDown();
    VideoProxy.runAcceptLoop(this.proxy);
  }
}
