/*
 * Handler on the shared Normal_HandlerThread looper that turns the reply for one request into a
 * RecvMsg. The SendMsg constructor captures the request id, command, callback flag and listener.
 * handleMessage ignores any message whose what differs from that id and wraps the payload under
 * "data". It offers the RecvMsg to QzoneMusicService.dispatchToListeners first, and calls the
 * sender's IActionListener only when dispatch returns false and a callback was requested.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.music.service.QzoneMusicService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;

import java.io.Serializable;

public class RemoteActionHandler extends Handler {
    /**
     * Compared with Message.what; if only the package-private constructor runs, it stays 0, so
     * only messages with what 0 are handled.
     */
    private int requestId;
    final QzoneMusicService service;

    private IActionListener actionListener;

    private String serviceCmd;
    private boolean needCallback;

    RemoteActionHandler(QzoneMusicService qzoneMusicService) {
        // Taking the looper of a named thread from QzoneHandlerThreadFactory makes handleMessage
        // run on that thread, not on the caller's.
        super(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper());
        this.service = qzoneMusicService;
    }

    public RemoteActionHandler(QzoneMusicService qzoneMusicService, SendMsg sendMsg) {
        this(qzoneMusicService);
        this.requestId = sendMsg.getRequestId();
        this.serviceCmd = sendMsg.getServiceCmd();
        this.needCallback = sendMsg.isNeedCallback();
        this.actionListener = sendMsg.actionListener;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZLmFPdJ2pUyj3mtVyhhPbSRgcOkD0XhgvYQ+tQ/dJFUK/uD1m/iIAHSUzNCn2eNSP3CYIZAJlMYAS3/73mvRRt5eh6KyAmFYg",
                0);
        if (message.what == this.requestId) {
            RecvMsg recvMsg = new RecvMsg(this.requestId, this.serviceCmd);
            // Parcelable is checked first, so an object that is both is stored as Parcelable; any
            // other object, including null, leaves "data" out of extraData.
            if (message.obj instanceof Parcelable) {
                recvMsg.extraData.putParcelable("data", (Parcelable) message.obj);
            } else if (message.obj instanceof Serializable) {
                recvMsg.extraData.putSerializable("data", (Serializable) message.obj);
            }
            // Fall back to the caller's listener when the message could not be dispatched
            if (QzoneMusicService.dispatchToListeners(this.service, recvMsg) || !this.needCallback || this.actionListener == null) {
                return;
            }
            // A RemoteException from the listener is printed and dropped, so a failed callback
            // does not escape the handler thread.
            try {
                this.actionListener.onRecvFromMsg(recvMsg);
                QZLog.log(QzoneMusicService.getTag(), "mActionListener " + recvMsg.getServiceCmd());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
