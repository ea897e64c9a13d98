/*
 * Handler that turns a result message with what 203 into a reply for the web side. It unpacks the
 * QZoneResult and copies its bundle. It then adds the web view's hash code and the success flag,
 * logs the outcome with the url, and sends the bundle to the target handler under the original
 * request id.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.webplugin.WebPluginHandleLogic;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import cooperation.qzone.remote.SendMsg;

import mqq.app.MobileQQ;

public class ProxyDataCallback extends Handler {
	final WebPluginHandleLogic logic;
	final int webHashCode;
	final Handler targetHandler;
	final SendMsg msg;

	public ProxyDataCallback(WebPluginHandleLogic logic, Looper looper, int webHashCode,
			Handler handler, SendMsg msg) {
		super(looper);
		this.logic = logic;
		this.webHashCode = webHashCode;
		this.targetHandler = handler;
		this.msg = msg;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// Messages with any other what value get no reply at all.
		if (message.what == 203) {
			QZoneResult result = QZoneResult.unpack(message);
			// Works on a copy (Bundle's copy constructor), so the two added keys do not alter the
			// result's own bundle.
			Bundle bundle = new Bundle(result.getBundle());
			bundle.putInt("web_hash_code", webHashCode);
			bundle.putBoolean("wns_html_success",result.getSucceed());
			
			if(QZLog.isLoggable()){
				QZLog.logWithLevel("wns_html", 2, "WebPluginHandleLogic handleMessage susscess:"
	                    + result.getSucceed() + " url:"
	                    + bundle.getString("url"));
			
			}
			Message reply = Message.obtain(targetHandler, msg.getRequestId());
			reply.obj = bundle;
			reply.sendToTarget();
		}
	}
}
