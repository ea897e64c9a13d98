/*
 * Handler that receives a feed pre-fetch result on its own looper and relays it to the reply
 * handler as a Bundle. The Bundle carries the success value from arg1, an optional unhandled count
 * taken from a Long obj, and the original SendMsg's request id, which also becomes the reply's
 * what.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.common.webplugin.WebPluginHandleLogic;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.remote.SendMsg;

import mqq.app.MobileQQ;

public class PassiveFeedsCallback extends Handler {
	final WebPluginHandleLogic logic;
	final SendMsg sendMsg;
	final Handler replyHandler;

	public PassiveFeedsCallback(WebPluginHandleLogic logic, Looper looper, SendMsg msg, Handler handler) {
		super(looper);
		this.logic = logic;
		this.sendMsg = msg;
		this.replyHandler = handler;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		Bundle data = new Bundle();
		data.putInt("param.preget_success", message.arg1);
		// The count key is added only when obj is a Long. A null obj or any other type leaves the
		// key absent from the bundle.
		if ((message.obj != null) && ((message.obj instanceof Long))) {
			data.putLong("param.preget_undealcount", Long.valueOf(message.obj.toString()));
		}
		data.putInt("param.preget_seqid",sendMsg.getRequestId());
		Message reply = Message.obtain(replyHandler, sendMsg.getRequestId());
		reply.obj = data;
		reply.sendToTarget();
	}
}
