/*
 * Handler for key request retries. Each message starts another request while the manager's count
 * is below 5, then adds one to it. So at most five requests go out until the refresh handler sets
 * the count back to 0. Throwables are swallowed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvidex.jar.VKeyManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VKeyRetryHandler extends Handler
{
  final VKeyManager keyManager;

  public VKeyRetryHandler(VKeyManager keyManager, Looper paramLooper)
  {
    super(paramLooper);
    this.keyManager = keyManager;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void handleMessage(Message msg)
  {
    try
    {
      // Counts 0 through 4 each send a request; at 5, further messages are ignored.
      if (VKeyManager.getRequestCount(this.keyManager) < 5)
      {
        VKeyManager.doRequest(this.keyManager);
        VKeyManager localVKeyManager = this.keyManager;
        // The count rises only after doRequest returns, so if doRequest throws, the count stays
        // where it was.
        VKeyManager.setRequestCount(localVKeyManager, 1 + VKeyManager.getRequestCount(this.keyManager));
      }
      return;
    }
    catch (Throwable localThrowable)
    {
    }
  }
}
