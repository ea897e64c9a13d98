/*
 * Binder entry point for the service. Each SendMsg that a remote client sends through this stub
 * goes unchanged to the service's handleRequest, on the binder thread that received the call.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.base.AbstractBaseService;

import cooperation.qzone.remote.IServiceHandler;
import cooperation.qzone.remote.SendMsg;

import mqq.app.MobileQQ;

public class ServiceHandlerStub extends IServiceHandler.Stub
{
  final AbstractBaseService service;

  public ServiceHandlerStub(AbstractBaseService service)
  {
    this.service = service;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void sendMsg(SendMsg paramSendMsg)
  {
    this.service.handleRequest(paramSendMsg);
  }
}
