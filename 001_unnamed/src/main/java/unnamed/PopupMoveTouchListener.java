/*
 * Touch listener for the popup window that swallows drag movement: returning true for ACTION_MOVE
 * keeps the view's own onTouchEvent from seeing moves, while down, up and other actions reach it
 * as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class PopupMoveTouchListener
  implements View.OnTouchListener
{
  final QZonePopupWindow popupWindow;
  
  public PopupMoveTouchListener(QZonePopupWindow popupWindow)
  {
    this.popupWindow = popupWindow;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // Move events are consumed, and all other events pass through.
    return event.getAction() == MotionEvent.ACTION_MOVE;
  }
}
