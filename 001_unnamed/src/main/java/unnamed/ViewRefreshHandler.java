/*
 * Handler that, on its looper's thread, invalidates (message 5) or re-lays-out (message 6) the
 * View carried in obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class ViewRefreshHandler extends Handler
{
  public ViewRefreshHandler(Looper paramLooper)
  {
    super(paramLooper);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  public void handleMessage(Message msg)
  {
    // Messages with a null obj are dropped, including the superclass call.
    if (msg.obj != null)
    {
      switch (msg.what)
      {
      case 5:
        ((View)msg.obj).invalidate();
        break;
      case 6:
        ((View)msg.obj).requestLayout();
        break;
      default:
        break;
      }
      super.handleMessage(msg);
    }
  }
}
