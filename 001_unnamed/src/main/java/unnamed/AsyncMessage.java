/*
 * Pairs a job with the argument it should process, carried as a Message's obj to
 * AsyncMessageHandler.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AsyncMessage
{
  public Object argument;
  public AsyncJob task;

  public AsyncMessage()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
