/*
 * Binder stub for IServiceHandler that passes each incoming SendMsg straight to the service's
 * handleRequest. The call runs on the binder thread that delivers it, and any exception from
 * handleRequest propagates to that caller.
 */
package unnamed;

import android.os.RemoteException;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.base.AbstractBaseService;

import cooperation.qzone.remote.IServiceHandler;
import cooperation.qzone.remote.SendMsg;

import mqq.app.MobileQQ;

public class RemoteMessageHandler extends IServiceHandler.Stub {
   final AbstractBaseService service;

   public RemoteMessageHandler(AbstractBaseService service) {
      this.service = service;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   public void sendMsg(SendMsg msg) throws RemoteException {
      this.service.handleRequest(msg);
   }
}
