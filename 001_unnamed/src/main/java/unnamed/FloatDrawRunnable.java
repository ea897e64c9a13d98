/*
 * Draws one animation frame of floating sprites onto the FloatItemView surface, then asks the view
 * to schedule the next frame. It first stops the view once nothing is left to show. Drawing
 * happens under the view lock shared with FloatClearRunnable. The surface is wiped, and sprites
 * are drawn in order until the view is paused.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.ui.FloatItemView;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class FloatDrawRunnable
  implements Runnable
{
  final FloatItemView view;

  public FloatDrawRunnable(FloatItemView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Once the remaining count reaches zero on a view that is not yet stopped, stop() is called;
    // the frame is still drawn and rescheduled afterwards.
    if ((!this.view.stopped) && (FloatItemView.getRemainingCount(this.view) == 0))
      this.view.stop();
    Canvas canvas = null;
    synchronized (FloatItemView.getLock(this.view))
    {
      try
      {
        canvas = FloatItemView.getSurfaceHolder(this.view).lockCanvas();
        if ((canvas != null) && (FloatItemView.isRunning(this.view)) && (FloatItemView.getSurfaceHolder(this.view).getSurface().isValid()))
        {
          canvas.drawColor(0, PorterDuff.Mode.CLEAR);
          try
          {
            // The pause flag is checked before each sprite, so pausing partway through a frame
            // leaves the rest of that frame undrawn.
            for (int i = 0; (i < FloatItemView.getItemCount(this.view)) && (!FloatItemView.isPaused(this.view)); i++)
            {
              FloatItemSprite sprite = FloatItemView.getItems(this.view)[i];
              if (sprite != null)
              {
                // A sprite with nextIndex above zero counts down by one each frame instead of
                // drawing. For example, 3 becomes 2, then 1, then 0, and the sprite first draws on
                // the fourth frame.
                if ((sprite.nextIndex == 0) && (!sprite.finished))
                  sprite.draw(canvas);
                else
                  sprite.nextIndex--;
              }
            }
          }
          catch (Exception e)
          {
            QZLog.error("FloatItemView", "FloatItemView has a exception e: " + e);
          }
        }
      }
      catch (Exception e)
      {
        QZLog.error("FloatItemView", "SurfaceView has a exception e: " + e);
      }
      finally
      {
        try
        {
          FloatItemView.getSurfaceHolder(this.view).unlockCanvasAndPost(canvas);
        }
        catch (Exception e)
        {
          QZLog.error("FloatItemView", "SurfaceView has a exception e: " + e);
        }
      }
    }
    // This runs after the canvas is posted and the lock is released, whether or not drawing
    // succeeded, so the frame loop keeps going.
    FloatItemView.scheduleFrame(this.view, 0, 20);
  }
}
