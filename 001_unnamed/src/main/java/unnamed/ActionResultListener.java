/*
 * Routes each reply from a remote action, received as a Binder stub, to the Handler that the
 * picture manager stored for that request id. The command dispatcher then handles the reply on
 * that Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.RemoteException;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.PictureManager;

import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.RecvMsg;

import java.lang.ref.SoftReference;

import mqq.app.MobileQQ;

public class ActionResultListener extends IActionListener.Stub {

    final PictureManager manager;


    public ActionResultListener(PictureManager manager) {
        this.manager = manager;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onRecvFromMsg(RecvMsg recvMsg) throws RemoteException {
        int requestId = recvMsg.getRequestId();
        // The entry is removed rather than read, so a second reply with the same id finds nothing.
        // If the soft reference was cleared, the reply is dropped.
        SoftReference ref = (SoftReference) manager.mRequestHandlerMap.remove(Integer.valueOf(requestId));
        if (ref != null && ref.get() != null)
            manager.getCmdDippatcher().dispatchCmd(recvMsg.getServiceCmd(), recvMsg, (Handler) ref.get());
    }
}
