/*
 * Runs on the given looper and reacts only to messages whose what is 203. Those messages are
 * unpacked into a QZoneResult and given the construction-time hash code and the success flag, then
 * sent on to the callback. Every other message is dropped without a reply.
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

/**
 * Turns the {@link QZoneResult} of message 203 into a {@link Bundle} carrying
 * the web hash code and the success flag, and forwards it to the callback
 * {@link Handler} under {@link SendMsg#getRequestId()}.
 */
public class WebPluginResultHandler extends Handler {

    public WebPluginResultHandler(WebPluginHandleLogic logic, Looper looper, int webHashCode, Handler webViewPlugin,
                                  SendMsg sendMsg) {
        super(looper);
        this.logic = logic;
        this.webHashCode = webHashCode;
        this.callback = webViewPlugin;
        this.sendMsg = sendMsg;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 203) {
            QZoneResult result = QZoneResult.unpack(message);
            // The result's bundle is copied, so the added keys do not land in the result's own
            // bundle.
            Bundle bundle = new Bundle(result.getBundle());
            bundle.putInt("web_hash_code", webHashCode);
            bundle.putBoolean("wns_html_success", result.getSucceed());
            // The url log line is built only when color-level logging is on.
            if (QZLog.isColorLevel()){
                QZLog.i("wns_html", 2, "WebPluginHandleLogic handleMessage susscess:" + result.getSucceed() + " url:" + bundle.getString("url"));
            }
            // The reply's what is the request id taken from sendMsg, not 203.
            Message reply = Message.obtain(callback, sendMsg.getRequestId());
            reply.obj = bundle;
            reply.sendToTarget();
        }
    }

    final Handler callback;
    final SendMsg sendMsg;
    final int webHashCode;
    final WebPluginHandleLogic logic;
}
