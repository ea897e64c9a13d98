/*
 * Looper-bound handler that waits for the surface. Message 10 starts drawing through scheduleDraw
 * once the surface is ready, and otherwise re-polls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.ui.FloatItemView;

import mqq.app.MobileQQ;

public class FloatItemViewHandler extends Handler
{
  final FloatItemView floatItemView;

  public FloatItemViewHandler(FloatItemView floatItemView, Looper paramLooper)
  {
    super(paramLooper);
    this.floatItemView = floatItemView;
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.what == 10)
      if (FloatItemView.isSurfaceReady(this.floatItemView))
        FloatItemView.scheduleDraw(this.floatItemView, 0, 0);
      else {
        // Surface not ready yet, retry later
        removeMessages(10);
        // Removing pending copies first keeps at most one retry queued, so readiness is polled
        // every 100 ms without piling up messages.
        sendEmptyMessageDelayed(10, 100L);
      }
  }
}
