/*
 * Sends the string from an is-favorite result back to the remote caller of the original request,
 * as a RecvMsg passed to that request's action listener across the binder. Nothing is sent when
 * the request carries no listener.
 */
package unnamed;

import android.os.RemoteException;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.preview.service.ServiceHandler;

import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;

import mqq.app.MobileQQ;

public class FavoriteResultForwarder
  implements QzoneFavoriteService.IsFavoriteListener
{
  final ServiceHandler handler;
  final SendMsg msg;

  public FavoriteResultForwarder(ServiceHandler handler, SendMsg msg)
  {
    this.handler = handler;
    this.msg = msg;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onFavoriteResult(String paramString, boolean paramBoolean)
  {
    if (this.msg.actionListener != null)
    {
      // Reusing the request id and service command lets the caller match this reply to its
      // request.
      RecvMsg localRecvMsg = new RecvMsg(this.msg.getRequestId(), this.msg.getServiceCmd());
      localRecvMsg.extraData.putString("data", paramString);
      try
      {
        this.msg.actionListener.onRecvFromMsg(localRecvMsg);
        return;
      }
      catch (RemoteException localRemoteException)
      {
        // A RemoteException, for example when the caller's process has died, is only printed, and
        // the reply is lost.
        localRemoteException.printStackTrace();
      }
    }
  }
}
