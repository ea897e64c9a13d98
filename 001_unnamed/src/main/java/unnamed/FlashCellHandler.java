/*
 * Redraws a FlashCellTextView when a message with what equal to 1 arrives. The handler holds the
 * view weakly, so a view that has been collected is skipped without error.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.flashnickname.ui.FlashCellTextView;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class FlashCellHandler extends Handler
{
  /**
   * A weak reference lets queued messages outlive the view without keeping it in memory; get()
   * returns null once the view is gone.
   */
  WeakReference<FlashCellTextView> mViewRef = null;

  public FlashCellHandler(FlashCellTextView view)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.mViewRef = new WeakReference<>(view);
  }

  @Override
  public void handleMessage(Message message)
  {
    if ((this.mViewRef != null) && (message != null))
    {
      FlashCellTextView view = this.mViewRef.get();
      if (view != null)
      {
        switch (message.what)
        {
        // Only code 1 triggers refresh(); every other code is ignored.
        case 1:
          view.refresh();
          break;
        default:
          break;
        }
      }
    }
  }
}
