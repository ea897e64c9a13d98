/*
 * Handler that forwards a download result to the reply handler, passing the received obj unchanged
 * under the original request id. It then drops this request's key from the logic's download-state
 * map.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.common.webplugin.WebPluginHandleLogic;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.remote.SendMsg;

import mqq.app.MobileQQ;

public class TroopPhotoDownloadCallback extends Handler {
	final WebPluginHandleLogic logic;
	final Handler replyHandler;
	final SendMsg sendMsg;
	final String requestKey;

	public TroopPhotoDownloadCallback(WebPluginHandleLogic logic, Looper looper, Handler reply,
			SendMsg sendMsg,String requestKey) {
		super(looper);
		this.logic = logic;
		this.replyHandler = reply;
		this.sendMsg = sendMsg;
		this.requestKey = requestKey;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		Message reply = Message.obtain(replyHandler, sendMsg.getRequestId());
		reply.obj = message.obj;
		reply.sendToTarget();
		// The key is removed only after the reply is sent. Removal happens for every message this
		// handler receives, whatever its content.
		WebPluginHandleLogic.getDownloadStates(logic).remove(requestKey);
	}
}
