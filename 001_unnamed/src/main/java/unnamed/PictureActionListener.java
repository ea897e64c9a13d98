/*
 * Receives replies from the remote service as a binder listener and routes each one to the handler
 * that made the matching request, through the manager's command dispatcher.
 */
package unnamed;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.PictureManager;

import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.RecvMsg;

import java.lang.ref.SoftReference;

import mqq.app.MobileQQ;

public class PictureActionListener extends IActionListener.Stub
{
  final PictureManager manager;

  public PictureActionListener(PictureManager manager)
  {
    this.manager = manager;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onRecvFromMsg(RecvMsg paramRecvMsg)
  {
    int i = paramRecvMsg.getRequestId();
    // Removing the entry means each request id is delivered at most once. If the id is unknown or
    // its softly held handler has been collected, the reply is dropped.
    SoftReference localSoftReference = (SoftReference)this.manager.mRequestHandlerMap.remove(Integer.valueOf(i));
    if ((localSoftReference != null) && (localSoftReference.get() != null))
      this.manager.getCmdDippatcher().dispatchCmd(paramRecvMsg.getServiceCmd(), paramRecvMsg, (Handler)localSoftReference.get());
  }
}
