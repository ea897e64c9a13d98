/*
 * Drives FloatItemView frame scheduling on the given looper through message code 10. A running
 * view gets a frame scheduled at once. Otherwise the handler checks again 100 ms later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.ui.FloatItemView;

import mqq.app.MobileQQ;

public class FloatItemHandler extends Handler
{
  final FloatItemView view;

  public FloatItemHandler(FloatItemView view, Looper looper)
  {
    super(looper);
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void handleMessage(Message message)
  {
    // Any code other than 10 returns without doing anything.
    switch (message.what)
    {
    default:
      return;
    case 10:
    }
    if (FloatItemView.isRunning(this.view))
    {
      FloatItemView.scheduleFrame(this.view, 0, 0);
      return;
    }
    // Pending 10 messages are removed before the delayed one is sent, so at most one retry is
    // queued at a time while the view is not running.
    removeMessages(10);
    sendEmptyMessageDelayed(10, 100L);
  }
}
