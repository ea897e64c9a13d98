package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.common.webplugin.WebPluginHandleLogic;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.remote.SendMsg;

import mqq.app.MobileQQ;

/**
 * Packs a pre-get reply into a {@link Bundle}: {@link Message#arg1} as the
 * success value, a {@link Long} {@link Message#obj} as the undealt count, and
 * the request id as sequence id, then forwards it to the callback
 * {@link Handler}.
 */
public class PreGetResultHandler extends Handler {

    public PreGetResultHandler(WebPluginHandleLogic logic, Looper looper, SendMsg sendMsg, Handler webViewPlugin) {
        super(looper);
        this.logic = logic;
        this.sendMsg = sendMsg;
        this.callback = webViewPlugin;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        Bundle bundle = new Bundle();

        bundle.putInt("param.preget_success", message.arg1);

        if (message.obj != null && (message.obj instanceof Long)) {
            bundle.putLong("param.preget_undealcount", Long.valueOf(message.obj.toString())
                    .longValue());
        }

        bundle.putInt("param.preget_seqid", sendMsg.getRequestId());

        Message reply = Message.obtain(callback, sendMsg.getRequestId());
        reply.obj = bundle;
        reply.sendToTarget();
    }

    final Handler callback;
    final SendMsg sendMsg;
    final WebPluginHandleLogic logic;
}
