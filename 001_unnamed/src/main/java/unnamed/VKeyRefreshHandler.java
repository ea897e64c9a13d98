/*
 * Handler for the periodic key refresh. When the request state is 0, it resets the manager's
 * request count, starts a request and schedules the next refresh. Any throwable is swallowed,
 * which also skips the rescheduling.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvidex.jar.VKeyManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VKeyRefreshHandler extends Handler
{
  final VKeyManager keyManager;

  public VKeyRefreshHandler(VKeyManager keyManager, Looper paramLooper)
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
      // A non-zero state drops the message without starting or scheduling anything.
      if (VKeyManager.getRequestState() == 0)
      {
        VKeyManager.setRequestCount(this.keyManager, 0);
        VKeyManager.doRequest(this.keyManager);
        // Removing queued message 0 first keeps a single pending refresh. 7,200,000 ms is 2 hours.
        VKeyManager.getRequestHandler(this.keyManager).removeMessages(0);
        VKeyManager.getRequestHandler(this.keyManager).sendEmptyMessageDelayed(0, 7200000L);
      }
      return;
    }
    catch (Throwable localThrowable)
    {
    }
  }
}
