/*
 * Bound service that relays publish-queue messages between a bound client and the write-operation
 * service. A client binds and gets the binder of a Messenger wrapping a PublishQueueHandler.
 * onCreate registers that same handler with the write service, so write events and client messages
 * both reach it; onDestroy unregisters it and clears pendingTasks. The client's reply Messenger is
 * stored through setRemoteMessenger, and dispatchMessage forwards messages to it.
 */
package com.syteria.publish.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.pluginsdk.PluginService;

import java.util.ArrayList;

import unnamed.PublishQueueHandler;

public class PublishQueueService extends PluginService
{
  private static final String UPLOAD_TAG = "UploadPhoto";
    
  private Handler handler;
  private Messenger messenger;
  private Messenger remoteMessenger;
  public ArrayList pendingTasks;
  private QZoneWriteOperationService writeService;

  /**
   * Static accessors let code that holds the service reach its private fields; this one returns
   * the messenger it stored.
   */
  public static Messenger setRemoteMessenger(PublishQueueService service, Messenger remote)
  {
    service.remoteMessenger = remote;
    return remote;
  }

  public static QZoneWriteOperationService getWriteService(PublishQueueService service)
  {
    return service.writeService;
  }

  public static void dispatchMessage(PublishQueueService service, Message message)
  {
    service.sendToRemote(message);
  }

  private void sendToRemote(Message message)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q7idLMJeCV2d0X4QHQkI0cmWQYe0dph74PgPx/kQXA4pWs4pirJQjZEANLhjtkD8QS5GGtDwwMKdObEqxO3vynEuwhqtYI6VRw==", 0);
    // Until a client has registered its Messenger, messages sent this way are dropped silently.
    if (this.remoteMessenger == null)
      return;
    try
    {
      this.remoteMessenger.send(message);
      return;
    }
    catch (RemoteException e)
    {
      // On a failed send, for example when the client process has died, the message is lost and
      // remoteMessenger stays set.
      e.printStackTrace();
    }
  }

  public PublishQueueService()
  {
    this.pendingTasks = new ArrayList();
    this.handler = new PublishQueueHandler(this);

    this.messenger = new Messenger(this.handler);
    this.remoteMessenger = null;
  }
    
  public IBinder onBind(Intent intent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q7idLMJeCV2d0X4QHQkI0cmWQYe0dph74PgPx/kQXA4pkJ+sokRxBFIoLwTw0qvzpnoaA12gNtfe", 0);
    return this.messenger.getBinder();
  }

  @Override
  public void onCreate()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q7idLMJeCV2d0X4QHQkI0cmWQYe0dph74PgPx/kQXA4pAHql6T4aLlhNhHVMZ8g5dQ==", 0);
    super.onCreate();
    this.writeService = QZoneBusinessService.getInstance().getWriteOperationService();
    // onDestroy removes the handler through this field, so it relies on onCreate having set it.
    this.writeService.addHandler(this.handler);
  }

  @Override
  public void onDestroy()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q7idLMJeCV2d0X4QHQkI0cmWQYe0dph74PgPx/kQXA4pmOSPOMyNlV1KAXP186YXyw==", 0);
    super.onDestroy();
    this.writeService.removeHandler(this.handler);
    this.pendingTasks.clear();
  }
    
}
