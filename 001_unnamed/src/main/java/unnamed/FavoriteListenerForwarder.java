/*
 * Forwards a favorite-status result back to the remote caller. It builds a reply with the original
 * request's id and command, puts the result text under the key "data", and passes the reply to the
 * sender's listener.
 */
package unnamed;

import android.os.RemoteException;

import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.preview.service.ServiceHandler;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;

public class FavoriteListenerForwarder implements QzoneFavoriteService.IsFavoriteListener {

	final SendMsg sendMsg;

	final ServiceHandler serviceHandler;

	public FavoriteListenerForwarder(ServiceHandler handler, SendMsg msg) {
		serviceHandler = handler;
		sendMsg = msg;
	}

	@Override
	public void onFavoriteResult(String data, boolean isFloat) {
		CrowdLogCat.getInstance().log(this,
			"xuHq0qG73HVgCp+3knaD6y3wJQYdWKPR0X4QHQkI0cmJwPlejnuvKkeCzE02yPUP8J95VpjiqbV9bU9MIHS+UPZaR0GwcywnHIeB/xut8HlUu7gTltQQYFCwpMEOM0OUog4CsOOW1XTA6w13TAxnDliMPNNAlzcr0oAQlhjND3HfjCEyidimcLoGzYQj4kV1gEGUUU4mxZA=",
			0);
		// A request without a listener gets no reply, and the result is dropped.
		if (sendMsg.actionListener != null) {
			RecvMsg msg = new RecvMsg(sendMsg.getRequestId(),
					sendMsg.getServiceCmd());
			msg.extraData.putString("data",
					data);
			try {
				// A RemoteException is printed and swallowed, so it never propagates out of this
				// callback.
				sendMsg.actionListener.onRecvFromMsg(msg);
			}
			catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
