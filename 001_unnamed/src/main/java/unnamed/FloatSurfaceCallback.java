/*
 * Tracks the floating view's surface lifecycle. Creation clears the ready flag and registers a
 * screen-off receiver, the first size change sets the flag, and destruction stops the view, clears
 * the flag and unregisters the receiver. The flag is always written under the view's surface lock,
 * the lock the draw and clear tasks hold while checking it.
 */
package unnamed;

import android.content.IntentFilter;
import android.view.SurfaceHolder;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.ui.FloatItemView;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class FloatSurfaceCallback
  implements SurfaceHolder.Callback
{
  final FloatItemView floatItemView;

  public FloatSurfaceCallback(FloatItemView floatItemView)
  {
    this.floatItemView = floatItemView;
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder)
  {
    synchronized (FloatItemView.getSurfaceLock(this.floatItemView)) {
      FloatItemView.setSurfaceReady(this.floatItemView, false);
    }
    // A fresh receiver replaces any earlier one each time the surface is created. It listens for
    // SCREEN_OFF only, and only broadcasters holding the given permission can reach it.
    FloatItemView.setScreenOffReceiver(this.floatItemView, this.floatItemView.new ScreenOffReceiver(null));
    IntentFilter localIntentFilter = new IntentFilter();

    localIntentFilter.addAction("android.intent.action.SCREEN_OFF");

    this.floatItemView.getContext().registerReceiver(FloatItemView.getScreenOffReceiver(this.floatItemView), localIntentFilter, "com.qidian.permission", null);
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    synchronized (FloatItemView.getSurfaceLock(this.floatItemView)) {
      if (!FloatItemView.isSurfaceReady(this.floatItemView))
        FloatItemView.setSurfaceReady(this.floatItemView, true);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    QZLog.log("FloatItemView", 4, "surfaceDestroyed");
    this.floatItemView.stop();
    synchronized (FloatItemView.getSurfaceLock(this.floatItemView)) {
      FloatItemView.setSurfaceReady(this.floatItemView, false);
    }
    // Unregistering is guarded because Context.unregisterReceiver throws when the receiver is not
    // registered; such a failure is only logged.
    try {
      this.floatItemView.getContext().unregisterReceiver(FloatItemView.getScreenOffReceiver(this.floatItemView));
    } catch (Exception e) {
      QZLog.logError("FloatItemView", "When do unregisterReceiver, there is a Execption:" + e);
    }
  }
}
