/*
 * Touch listener that dismisses the popup window on a press inside the view or on a touch outside
 * the window, and hands every other event to the view's own touch handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class PopupTouchDismissListener
  implements View.OnTouchListener
{
  final QZonePopupWindow popupWindow;
  
  public PopupTouchDismissListener(QZonePopupWindow popupWindow)
  {
    this.popupWindow = popupWindow;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    boolean handled = true;
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      QZonePopupWindow.performDismiss(this.popupWindow);
    } else if (event.getAction() == 4) {
      QZonePopupWindow.performDismiss(this.popupWindow);
    } else {
      // The view's own result is returned, so moves and releases count as handled only if the view
      // consumed them.
      handled = view.onTouchEvent(event);
    }
    return handled;
  }
}
