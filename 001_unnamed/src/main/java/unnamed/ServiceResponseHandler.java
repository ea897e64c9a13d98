/*
 * Turns the result of one picture-service request into a reply for the remote caller. Built from a
 * SendMsg, it copies the request id, command and action listener, and runs on the RealTime handler
 * thread's looper. When a message arrives, it removes the request from the service's pending map,
 * wraps msg.obj in a RecvMsg under "data" and passes it to the listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.PictureService;
import com.syteria.util.QZLog;

import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;

import java.io.Serializable;

import mqq.app.MobileQQ;

public class ServiceResponseHandler extends Handler
{
  final PictureService service;
  private IActionListener actionListener;
  private int requestId;
  private String serviceCmd;

  /**
   * Used alone, this constructor leaves requestId at 0 and serviceCmd and actionListener null; the
   * public constructor fills them in.
   */
  ServiceResponseHandler(PictureService paramPictureService)
  {
    super(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper());
    this.service = paramPictureService;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public ServiceResponseHandler(PictureService paramPictureService, SendMsg paramSendMsg)
  {
    this(paramPictureService);
    this.requestId = paramSendMsg.getRequestId();
    this.serviceCmd = paramSendMsg.getServiceCmd();
    this.actionListener = paramSendMsg.actionListener;
  }

  @Override
  public void handleMessage(Message msg)
  {
    // A null map ends handling without sending any reply.
    if (this.service.mRequestHandlerMap == null)
      return;
    this.service.mRequestHandlerMap.remove(Integer.valueOf(this.requestId));
    RecvMsg localRecvMsg = new RecvMsg(this.requestId, this.serviceCmd);
    Object localObject = msg.obj;
    // Parcelable is tested before Serializable, so an object that is both is stored as a
    // Parcelable, and SmartParcelable objects are wrapped first. Any other type, or a null obj,
    // leaves "data" unset, but the reply is still sent.
    if ((localObject instanceof Parcelable))
      localRecvMsg.extraData.putParcelable("data", (Parcelable)localObject);
    else if ((localObject instanceof Serializable))
      localRecvMsg.extraData.putSerializable("data", (Serializable)localObject);
    else if ((localObject instanceof SmartParcelable))
      localRecvMsg.extraData.putParcelable("data", ParcelableWrapper.wrap((SmartParcelable)localObject));
    if (this.actionListener != null)
    {
      // Remote and runtime failures from the listener are both printed and logged, so a failing
      // caller does not throw out of handleMessage onto the looper thread.
      try
      {
        this.actionListener.onRecvFromMsg(localRecvMsg);
      }
      catch (RemoteException localRemoteException)
      {
        localRemoteException.printStackTrace();
        QZLog.logException(localRemoteException);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        QZLog.logException(localException);
      }
    }
  }
}
