/*
 * Runs jobs delivered through a Handler. For each message whose obj is an AsyncMessage, the task
 * is processed with its argument and the HdAsync's action group is told the action finished. A
 * non-null result is then forwarded through HdAsync.dispatchTo.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsync;

import mqq.app.MobileQQ;

public class AsyncMessageHandler implements Handler.Callback
{
  final HdAsync async;

  public AsyncMessageHandler(HdAsync async)
  {
    this.async = async;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    if ((msg.obj instanceof AsyncMessage)) {
      AsyncMessage localAsyncMessage = (AsyncMessage)msg.obj;
      AsyncResult localAsyncResult = localAsyncMessage.task.process(localAsyncMessage.argument);
      // Completion is signalled before dispatch, and even when process returns null, so a null
      // result ends the step without dispatching anything.
      HdAsync.getActionGroup(this.async).onActionDone();
      if (localAsyncResult != null)
        HdAsync.dispatchTo(this.async, localAsyncResult.result, localAsyncResult.success);
    }
    // Returning false lets the Handler's own handleMessage run as well, as the Handler.Callback
    // contract allows.
    return false;
  }
}
