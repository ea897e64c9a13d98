/*
 * Pairs a target object with a reflective Method so a handler can be invoked later; both public
 * fields are set by the caller after construction.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.ServiceCmdDispatcher;

import java.lang.reflect.Method;

import mqq.app.MobileQQ;

public class CmdHandlerHolder
{
  public Object target;
  public Method method;
  final ServiceCmdDispatcher dispatcher;

  public CmdHandlerHolder(ServiceCmdDispatcher dispatcher)
  {
    this.dispatcher = dispatcher;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }
}
