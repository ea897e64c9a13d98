/*
 * Holds the outcome of AsyncJob.process as a success flag and a result object, which
 * AsyncMessageHandler passes to HdAsync.dispatchTo.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AsyncResult
{
  protected Object result;
  protected boolean success;

  public AsyncResult(boolean success, Object result)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.success = success;
    this.result = result;
  }
}
