/*
 * Serves one accepted socket through the video proxy. It blocks on a latch, then wraps a fresh
 * VideoRequest around the Future given by setFuture and passes proxy, socket and request to
 * handleSocket.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.cache.VideoRequest;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;

import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import mqq.app.MobileQQ;

public final class ProxyRequestTask
  implements Runnable
{
  VideoRequest request;
  Future future;
  final VideoProxy proxy;
  Socket socket;
  CountDownLatch latch;
  
  public ProxyRequestTask(VideoProxy proxy, Socket socket, CountDownLatch latch)
  {
    this.proxy = proxy;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.socket = socket;
    this.latch = latch;
  }
  
  @Override
  public void run()
  {
	  try
	    {
	      // An interrupt while waiting is only printed, and the task still goes on to handle the
	      // socket.
	      this.latch.await();
	    }
	    catch (InterruptedException e)
	    {
	      e.printStackTrace();
	    }
	    this.request = new VideoRequest();
	    // setFuture must be called before run reaches this point, or the request carries a null
	    // future.
	    this.request.setFuture(this.future);
	    VideoProxy.handleSocket(this.proxy, this.socket, this.request);
  }
  
  public void setFuture(Future future)
  {
    this.future = future;
  }
}
