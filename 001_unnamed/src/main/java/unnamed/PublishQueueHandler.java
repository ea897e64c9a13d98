/*
 * Runs the message loop of PublishQueueService, keeping its pendingTasks list of client keys in
 * step with the write service's queue. Each reply goes back through dispatchMessage. Code 998
 * registers a client and reports its task state, 999 unregisters one, and 17 drops a key whose
 * task has left the queue. Two other codes re-report the state of every pending key. The service
 * stops when the queue or the pending list empties.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.publish.service.PublishQueueService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

public class PublishQueueHandler
  extends Handler
{
  final PublishQueueService service;
  
  public PublishQueueHandler(PublishQueueService service)
  {
    this.service = service;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q7idLMJeCV2d0X4QHQkI0cmWQYe0dph74PgPx/kQXA4pVLxZkR0nASEDD3OA+TWZkt/3U5wcCNq6cx8yY5rD4s461sfMQpl1vw==", 0);
    super.handleMessage(message);
    switch (message.what)
    {
    // Handles at most one finished key per message, replying 1005 for it; the break right after
    // remove also stops the loop from iterating a list it just changed.
    case 17: 
      for (Integer taskId : (ArrayList<Integer>)service.pendingTasks)
      {
        int clientKey = taskId;
        if (!PublishQueueService.getWriteService(service).containsTask(String.valueOf(clientKey)))
        {
          Message reply = Message.obtain(null, 1005, clientKey, 0);
          PublishQueueService.dispatchMessage(service, reply);
          service.pendingTasks.remove(Integer.valueOf(clientKey));
          break;
        }
      }
      // Once the write queue is empty, all pending keys are dropped and the service stops, even if
      // clients are still registered.
      if (PublishQueueService.getWriteService(service).getQueueSize() <= 0)
      {
        service.pendingTasks.clear();
        service.stopSelf();
      }
      break;
    case 998: 
    {
      int clientKey = message.arg1;
      QZLog.debug("UploadPhoto", "request connect, clientkey: " + clientKey);
      // Stores the sender's replyTo, so later replies go to the most recently connected client.
      PublishQueueService.setRemoteMessenger(service, message.replyTo);
      int state = PublishQueueService.getWriteService(service).queryState(String.valueOf(clientKey));
      // A negative state gives 1003, exactly 100 gives 1000 and any other gives 1001; e.g. state
      // 40 replies 1001 with arg2 = 40.
      Message reply = Message.obtain(null, state < 0 ? 1003 : state == 100 ? 1000 : 1001, clientKey, state);
      PublishQueueService.dispatchMessage(service, reply);
      // Keeps each key at most once, so repeated connects don't duplicate status broadcasts.
      if (!service.pendingTasks.contains(Integer.valueOf(clientKey))) {
        service.pendingTasks.add(Integer.valueOf(clientKey));
      }
      break;
    }
    case 999: 
      service.pendingTasks.remove(Integer.valueOf(message.arg1));
      if (service.pendingTasks.isEmpty()) {
        service.stopSelf();
      }
      break;
    // Both codes rebroadcast the current state of each pending key using the same reply mapping as
    // 998.
    case 999933: 
    case 999973: 
      for (Integer taskId : (ArrayList<Integer>)service.pendingTasks)
      {
        int clientKey = taskId;
        int state = PublishQueueService.getWriteService(service).queryState(String.valueOf(clientKey));
        Message reply = Message.obtain(null, state < 0 ? 1003 : state == 100 ? 1000 : 1001, clientKey, state);
        PublishQueueService.dispatchMessage(service, reply);
      }
      break;
    default: 
      break;
    }
  }
}
