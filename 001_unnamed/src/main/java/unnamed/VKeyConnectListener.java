/*
 * Handles the answer to a key request for a VKeyManager. A non-empty body is parsed into the
 * manager's express info. A non-empty vkey is stored globally under the shared lock, and any
 * waiting update listener is told of success once. An empty body or any throwable schedules
 * message 0 on the main handler after 5 s; once the request count reaches 2, it also reports
 * failure with code -1. In every case the request state is set back to 0.
 */
package unnamed;

import com.velvidex.jar.VKeyManager;
import com.velvidex.jar.request.ConnectManager;
import com.velvidex.jar.request.Dom;
import com.velvidex.jar.request.ParseService;
import com.velvidex.jar.request.ResponseMsg;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import mqq.app.MobileQQ;

public class VKeyConnectListener
  implements ConnectManager.ConnectListener
{
  final VKeyManager keyManager;

  public VKeyConnectListener(VKeyManager keyManager)
  {
    this.keyManager = keyManager;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onResponse(int which, ResponseMsg response)
  {
    try
    {
      byte[] body = response.getData();
      // A null or zero-length body counts as a failed attempt and takes the else branch.
      if ((body != null) && (body.length > 0))
      {
        ParseService parser = new Dom();
        InputStream input = new ByteArrayInputStream(body);
        VKeyManager.setExpressInfo(this.keyManager, parser.parse(input));
        // The parser answers null for a body it cannot read; that fails as a thrown parse does.
        if (VKeyManager.getExpressInfo(this.keyManager) == null)
          throw new IOException("unreadable key answer");
        // Only a non-empty vkey is published. An empty one leaves the old key in place and the
        // listener waiting, and no retry is scheduled.
        if ((VKeyManager.getExpressInfo(this.keyManager) != null) && (VKeyManager.getExpressInfo(this.keyManager).vkey != null) && (VKeyManager.getExpressInfo(this.keyManager).vkey.length() > 0))
        {
          // The vkey and the listener are shared statics, so both are changed under the manager's
          // shared lock.
          synchronized (VKeyManager.getLock())
          {
            VKeyManager.setVkey(VKeyManager.getExpressInfo(this.keyManager).vkey);
            if (VKeyManager.getUpdateListener() != null)
            {
              VKeyManager.getUpdateListener().updateVKeyFinished(0, VKeyManager.getVkey());
              // Clearing the listener means each registered listener hears at most one result.
              VKeyManager.setUpdateListener(null);
            }
          }
        }
        try
        {
          // The stream wraps an in-memory array, so a failure to close is only printed.
          input.close();
        }
        catch (IOException exception)
        {
          exception.printStackTrace();
        }
      }
      else
      {
        VKeyManager.getMainHandler(this.keyManager).sendEmptyMessageDelayed(0, 5000L);
        // Failure is reported only when the count is at least 2. With a count of 0 or 1, only the
        // 5 s message goes out and the listener keeps waiting.
        if ((VKeyManager.getUpdateListener() != null) && (VKeyManager.getRequestCount(this.keyManager) >= 2))
        {
          VKeyManager.getUpdateListener().updateVKeyFinished(-1, null);
          VKeyManager.setUpdateListener(null);
        }
      }
    }
    catch (Throwable throwable)
    {
      // Parse errors, including the IOException thrown for a null parse, take the same path as an
      // empty body.
      VKeyManager.getMainHandler(this.keyManager).sendEmptyMessageDelayed(0, 5000L);
      if ((VKeyManager.getUpdateListener() != null) && (VKeyManager.getRequestCount(this.keyManager) >= 2))
      {
        VKeyManager.getUpdateListener().updateVKeyFinished(-1, null);
        VKeyManager.setUpdateListener(null);
      }
    }
    finally
    {
      // Runs on success and failure alike, so the request state returns to 0, the idle value the
      // refresh handler checks for.
      VKeyManager.setRequestState(this.keyManager, 0);
    }
  }
}
