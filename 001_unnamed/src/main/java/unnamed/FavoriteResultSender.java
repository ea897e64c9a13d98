/*
 * Answers a remote SendMsg with a favorite id. It builds a RecvMsg that carries the request's id
 * and service command, and puts the id under the "data" key for the request's action listener.
 */
package unnamed;

import android.os.RemoteException;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.preview.service.ServiceHandler;

import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;

import mqq.app.MobileQQ;

/** Sends the favorite id back to the caller of the request. */
public class FavoriteResultSender implements QzoneFavoriteService.IsFavoriteListener {

    final ServiceHandler handler;
    final SendMsg request;


    public FavoriteResultSender(ServiceHandler handler, SendMsg request) {
        this.handler = handler;
        this.request = request;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onFavoriteResult(String favId, boolean exists) {
        // Requests without an action listener get no reply. The exists flag is not sent, so a null
        // favId is the only sign of no favorite.
        if (request.actionListener != null) {
            // Reusing the request id lets a receiver that keys replies by id, as
            // ActionResultListener does, match this reply to its pending Handler.
            RecvMsg msg = new RecvMsg(request.getRequestId(), request.getServiceCmd());
            msg.extraData.putString("data", favId);
            try {
                request.actionListener.onRecvFromMsg(msg);
            } catch (RemoteException e) {
                // A failed remote call is only logged by printStackTrace. The caller is not
                // retried or told.
                e.printStackTrace();
            }
        }
    }
}
