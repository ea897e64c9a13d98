/*
 * Turns a result message posted to a background handler thread into a RecvMsg reply for one
 * request. The SendMsg given at construction fixes the request id, command and callback.
 * handleMessage packs msg.obj under the "data" key, first tries to deliver the reply through the
 * plugin service, and falls back to the request's own listener only when that delivery returns
 * false and a callback was asked for.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.common.webplugin.WebPluginHandleService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;

import java.io.Serializable;

import mqq.app.MobileQQ;

public class ActionMsgHandler extends Handler
{
  final WebPluginHandleService pluginService;
  private int requestId;
  private String serviceCmd;
  private boolean needCallback;
  private IActionListener actionListener;

  ActionMsgHandler(WebPluginHandleService paramWebPluginHandleService)
  {
    // Every instance runs on the looper of the thread returned for this name, so handleMessage
    // executes there rather than on the poster's thread.
    super(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper());
    this.pluginService = paramWebPluginHandleService;
    // The MobileQQ class is touched only when this flag is set, and the returned name is
    // discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public ActionMsgHandler(WebPluginHandleService paramWebPluginHandleService, SendMsg paramSendMsg)
  {
    this(paramWebPluginHandleService);
    // These four fields are copied once here; a handler built only through the one-argument
    // constructor keeps requestId 0, a null command and no listener.
    this.requestId = paramSendMsg.getRequestId();
    this.serviceCmd = paramSendMsg.getServiceCmd();
    this.needCallback = paramSendMsg.isNeedCallback();
    this.actionListener = paramSendMsg.actionListener;
  }

  @Override
  public void handleMessage(Message msg)
  {
    // Messages whose what differs from the request id are ignored, so a handler answers only its
    // own request.
    if (msg.what == this.requestId)
    {
      RecvMsg localRecvMsg = new RecvMsg(this.requestId, this.serviceCmd);
      // Parcelable is checked before Serializable, so an object that is both is stored as
      // Parcelable; an object of none of the three types yields a reply with no data entry.
      if ((msg.obj instanceof Parcelable))
        localRecvMsg.extraData.putParcelable("data", (Parcelable)msg.obj);
      else if ((msg.obj instanceof Serializable))
        localRecvMsg.extraData.putSerializable("data", (Serializable)msg.obj);
      else if ((msg.obj instanceof SmartParcelable))
        localRecvMsg.extraData.putParcelable("data", ParcelableWrapper.wrap((SmartParcelable)msg.obj));
      // Short-circuit order means sendRecvMsg always runs first; the listener sees the reply only
      // when that send returned false.
      if ((!WebPluginHandleService.sendRecvMsg(this.pluginService, localRecvMsg)) && (this.needCallback) && (this.actionListener != null))
      {
        try
        {
          this.actionListener.onRecvFromMsg(localRecvMsg);
        }
        catch (RemoteException localRemoteException)
        {
          // A remote failure is only logged, and the reply is then dropped.
          QZLog.logException(localRemoteException);
        }
      }
    }
  }
}
