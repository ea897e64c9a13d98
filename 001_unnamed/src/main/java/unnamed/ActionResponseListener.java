/*
 * Routes a reply from the remote action interface back to the handler that made the matching
 * request: the reply's request id is looked up in the manager's shared request map, and the
 * message is passed with that handler to the manager's command dispatcher.
 */
package unnamed;

import android.os.Handler;

import com.syteria.preview.service.PictureManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.RecvMsg;

import java.lang.ref.SoftReference;

public class ActionResponseListener extends IActionListener.Stub {
    final PictureManager manager;
    public ActionResponseListener(PictureManager m) {manager=m;}

    @Override
    public void onRecvFromMsg(RecvMsg recvmsg) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6y3wJQYdWKPR0X4QHQkI0cmUzb35/frPMfU5y2ePsGjthxSJCgbnLf4cJre1u1mpudCP+QSPv8bLamSkOpsgMzi/yNw90724/w==",0);

        int requestId = recvmsg.getRequestId();
        String serviceCmd = recvmsg.getServiceCmd();

        // Removing the entry rather than reading it means a second reply with the same id finds
        // nothing unless the id was registered again.
        SoftReference<Handler> handlerRef=manager.mRequestHandlerMap.remove(Integer.valueOf(requestId));
        // The handler is held through a soft reference and may have been cleared; in that case the
        // reply is dropped.
        if(handlerRef!=null && handlerRef.get()!=null){
            manager.mCmdDispatcher.dispatchCmd(recvmsg.getServiceCmd(),recvmsg,handlerRef.get());
        }
    }
}
