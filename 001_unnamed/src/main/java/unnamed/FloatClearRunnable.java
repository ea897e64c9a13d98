/*
 * Wipes the FloatItemView surface to transparent in one locked pass. It takes the same view lock
 * as FloatDrawRunnable, so a clear and a frame draw never overlap. Exceptions are logged, not
 * thrown.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.ui.FloatItemView;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class FloatClearRunnable
  implements Runnable
{
  final FloatItemView view;

  public FloatClearRunnable(FloatItemView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Holding the view's lock keeps the draw runnable from locking the same surface at the same
    // time.
    synchronized (FloatItemView.getLock(this.view))
    {
      Canvas canvas = null;
      try
      {
        canvas = FloatItemView.getSurfaceHolder(this.view).lockCanvas();
        // The surface is cleared only if a canvas was obtained, the view is running and the
        // surface is still valid; otherwise the empty canvas is just posted back.
        if ((canvas != null) && (FloatItemView.isRunning(this.view)) && (FloatItemView.getSurfaceHolder(this.view).getSurface().isValid()))
          canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      }
      catch (Exception e)
      {
        QZLog.error("FloatItemView", "SurfaceView has a exception e: " + e);
      }
      finally
      {
        // The canvas is posted back even when locking failed and it is null. Any exception from
        // that call is logged and swallowed, so the runnable never throws.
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
  }
}
