/*
 * Draws one frame of the floating items and then requests the next, forming the view's render
 * loop. Under the surface lock it clears the canvas, draws each item whose delay has run out,
 * counts down the delays of the others and posts the canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.ui.FloatItemView;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class FloatItemDrawTask
  implements Runnable
{
  final FloatItemView floatItemView;

  public FloatItemDrawTask(FloatItemView floatItemView)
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
    // This check runs before drawing, so the frame below is still drawn in the same run.
    if (!this.floatItemView.loop && FloatItemView.getActiveItemCount(this.floatItemView) == 0) {
      this.floatItemView.stop();
    }
    Canvas localCanvas = null;
    synchronized (FloatItemView.getSurfaceLock(this.floatItemView)) {
      try {
        localCanvas = FloatItemView.getSurfaceHolder(this.floatItemView).lockCanvas();
        if ((localCanvas != null) && (FloatItemView.isSurfaceReady(this.floatItemView)) && (FloatItemView.getSurfaceHolder(this.floatItemView).getSurface().isValid())) {
          localCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
          try {
            // The item count and the cancel flag are re-read on every pass, so a cancellation
            // takes effect between items in the middle of a frame.
            for (int i = 0; (i < FloatItemView.getItemCount(this.floatItemView)) && (!FloatItemView.isDrawCancelled(this.floatItemView)); i++) {
              FloatItemView.FloatItem localItem = FloatItemView.getItems(this.floatItemView)[i];
              // Empty slots are skipped. An item with delay 2 is counted down on two frames and
              // drawn from the third. A finished item also takes the countdown branch, so its
              // delay drops below zero and it is not drawn again.
              if (localItem == null)
                continue;
              // Items still waiting on their delay are counted down instead of drawn
              if ((localItem.delay == 0) && (!FloatItemView.FloatItem.isFinished(localItem)))
                localItem.draw(localCanvas);
              else
                localItem.delay -= 1;
            }
          }
          catch (Exception localException) {
            // An item failure is logged and ends this frame's item pass, but the canvas is still
            // posted.
            QZLog.logError("FloatItemView", "FloatItemView has a exception e: " + localException);
          }
        }
      }
      catch (Exception localException)
      {
        QZLog.logError("FloatItemView", "SurfaceView has a exception e: " + localException);
      } finally {
        try {
          FloatItemView.getSurfaceHolder(this.floatItemView).unlockCanvasAndPost(localCanvas);
        } catch (Exception localException2) {
          QZLog.logError("FloatItemView", "SurfaceView has a exception e: " + localException2);
        }
      }
    }
    // The next frame is requested after the lock is released, whether or not this frame drew.
    FloatItemView.scheduleDraw(this.floatItemView, 0, 20);
  }
}
