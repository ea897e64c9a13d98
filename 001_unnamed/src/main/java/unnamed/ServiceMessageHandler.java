/*
 * Handler on the shared Normal_HandlerThread looper that turns one SendMsg into a reply. The
 * second constructor copies the request id, command, callback flag and action listener from the
 * SendMsg. handleMessage then removes that id from the service's request map, wraps message.obj in
 * a RecvMsg under the key data, and sends it back through the listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.preview.service.PictureService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;

import java.io.Serializable;

public class ServiceMessageHandler extends Handler {
    final PictureService service;
    ServiceMessageHandler(PictureService s) {
        // The looper belongs to a named handler thread, so handleMessage runs on that thread and
        // not on the thread that posts to it.
        super(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper());
        this.service=s;
    }
    private int requestId;
    private String serviceCmd;
    private boolean needCallback;
    private IActionListener actionListener;
    public ServiceMessageHandler(PictureService sv,SendMsg device) {
        this(sv);
        requestId = device.getRequestId();
        serviceCmd = device.getServiceCmd();
        needCallback = device.isNeedCallback();
        actionListener = device.actionListener;
    }

    @Override
    public void handleMessage(Message message) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6y3wJQYdWKPR0X4QHQkI0cm71lthXQl3my+FjPmsy6Vwk5oWlSxbMGsYPdB/V8BQf8fnp1wRVaWnQ9x/VAsHAIzAC+DG0xARXZ4rwPz+MVS9",0);

        // If the service's map is null nothing happens, and no reply is sent.
        if (service.mRequestHandlerMap != null) {
            service.mRequestHandlerMap.remove(requestId);
            RecvMsg recvmsg = new RecvMsg(requestId, serviceCmd);
            Object msg = message.obj;
            // Parcelable is checked first, so an object that is both is stored as a Parcelable. An
            // object that is neither, or null, leaves data absent.
            if (msg instanceof Parcelable) {
                recvmsg.extraData.putParcelable("data", (Parcelable)msg);
            } else if (msg instanceof Serializable) {
                recvmsg.extraData.putSerializable("data", (Serializable)msg);
            }
            if (actionListener != null) {
                try {
                    actionListener.onRecvFromMsg(recvmsg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
