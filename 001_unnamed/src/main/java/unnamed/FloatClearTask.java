/*
 * Clears the floating view's surface to transparent once when run. It holds the view's surface
 * lock so the clear never overlaps a draw or a surface state change from another thread.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.ui.FloatItemView;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class FloatClearTask
  implements Runnable
{
  final FloatItemView floatItemView;

  public FloatClearTask(FloatItemView floatItemView)
  {
    this.floatItemView = floatItemView;
    // Class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    synchronized (FloatItemView.getSurfaceLock(this.floatItemView)) {
      Canvas localCanvas = null;
      try {
        localCanvas = FloatItemView.getSurfaceHolder(this.floatItemView).lockCanvas();
        // Clearing happens only when a canvas was obtained, the ready flag is set and the surface
        // is still valid. Otherwise the canvas is left untouched.
        if ((localCanvas != null) && (FloatItemView.isSurfaceReady(this.floatItemView)) && (FloatItemView.getSurfaceHolder(this.floatItemView).getSurface().isValid()))
          localCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
      }
      catch (Exception localException)
      {
        QZLog.logError("FloatItemView", "SurfaceView has a exception e: " + localException);
      } finally {
        // The canvas is posted back even when clearing failed, and a failure here is only logged,
        // so run never throws.
        try {
          FloatItemView.getSurfaceHolder(this.floatItemView).unlockCanvasAndPost(localCanvas);
        } catch (Exception localException2) {
          QZLog.logError("FloatItemView", "SurfaceView has a exception e: " + localException2);
        }
      }
    }
  }
}
