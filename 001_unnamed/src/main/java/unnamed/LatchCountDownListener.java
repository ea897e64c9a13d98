/*
 * Cancel listener that counts down a CountDownLatch when a video request's cancellation finishes.
 * The start and failure callbacks do nothing, so only a completed cancel releases a thread waiting
 * on the latch.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.cache.VideoCancelListener;
import com.tencent.mobileqq.qzoneplayer.cache.VideoRequest;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;

import java.util.concurrent.CountDownLatch;

import mqq.app.MobileQQ;

public class LatchCountDownListener
  implements VideoCancelListener
{
  final VideoProxy proxy;
  final CountDownLatch latch;

  public LatchCountDownListener(VideoProxy proxy, CountDownLatch latch)
  {
    this.proxy = proxy;
    this.latch = latch;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onCancelStart(VideoRequest request) {}
  
  @Override
  public void onCancelFailed(VideoRequest request, int errorCode) {}
  
  @Override
  public void onCancelFinish(VideoRequest request)
  {
    // Each finished cancel lowers the count by one. With a latch created for 2 requests, the
    // waiter proceeds after the second finish, and further calls at zero change nothing.
    this.latch.countDown();
  }
}
