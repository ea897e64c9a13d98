/*
 * Each message handled on the given looper produces exactly one reply to the callback handler.
 * After that reply, the pending key is dropped from the download states of the stored logic.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.common.webplugin.WebPluginHandleLogic;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.remote.SendMsg;

import mqq.app.MobileQQ;

/**
 * Forwards the received {@link Message#obj} to the callback {@link Handler}
 * under {@link SendMsg#getRequestId()}, then removes its key from the
 * pending requests of {@link WebPluginHandleLogic}.
 */
public class WebPluginRelayHandler extends Handler {

    public WebPluginRelayHandler(WebPluginHandleLogic logic, Looper looper, Handler webViewPlugin, SendMsg sendMsg,
                                 String pendingKey) {
        super(looper);
        this.logic = logic;
        this.callback = webViewPlugin;
        this.sendMsg = sendMsg;
        this.requestKey = pendingKey;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The reply's what field is the request id, not the incoming message's what.
        Message reply = Message.obtain(callback, sendMsg.getRequestId());
        // The payload is passed along as is, null included.
        reply.obj = message.obj;
        reply.sendToTarget();
        // The removal happens on every message, after the reply has been sent.
        WebPluginHandleLogic.getDownloadStates(logic).remove(requestKey);
    }


    final Handler callback;
    final SendMsg sendMsg;
    final String requestKey;
    final WebPluginHandleLogic logic;
}
