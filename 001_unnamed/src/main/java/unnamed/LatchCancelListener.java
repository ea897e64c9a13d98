/*
 * Lets a thread wait for a video cancel to finish by counting down a shared latch, with the proxy
 * kept alongside it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.cache.VideoCancelListener;
import com.tencent.mobileqq.qzoneplayer.cache.VideoRequest;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;

import java.util.concurrent.CountDownLatch;

import mqq.app.MobileQQ;

public class LatchCancelListener
  implements VideoCancelListener
{
  final VideoProxy proxy;
  /**
   * Counted down once per finished cancel, so a latch created with count 1 releases its waiters on
   * the first finish.
   */
  final CountDownLatch latch;

  public LatchCancelListener(VideoProxy proxy, CountDownLatch latch)
  {
    this.proxy = proxy;
    this.latch = latch;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Start and error callbacks leave the latch untouched, so a cancel that only errors never
   * releases a waiter.
   */
  @Override
  public void onCancelStart(VideoRequest request)
  {
  }

  @Override
  public void onCancelError(VideoRequest request, int code)
  {
  }

  @Override
  public void onCancelFinish(VideoRequest request)
  {
    this.latch.countDown();
  }
}
