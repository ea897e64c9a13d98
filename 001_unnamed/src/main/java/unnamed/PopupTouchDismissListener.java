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
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    boolean bool = true;
    // ACTION_DOWN (0) and ACTION_OUTSIDE (4) both dismiss and report the event as handled. Every
    // other action is handed to the view's own touch handling.
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      QZonePopupWindow.performDismiss(this.popupWindow);
    } else if (paramMotionEvent.getAction() == 4) {
      QZonePopupWindow.performDismiss(this.popupWindow);
    } else {
      bool = paramView.onTouchEvent(paramMotionEvent);
    }
    return bool;
  }
}
