/*
 * Key listener that dismisses the popup window when the back key is pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class PopupBackKeyListener
  implements View.OnKeyListener
{
  final QZonePopupWindow popupWindow;
  
  public PopupBackKeyListener(QZonePopupWindow popupWindow)
  {
    this.popupWindow = popupWindow;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Action 0 is KeyEvent.ACTION_DOWN, so only the press triggers dismissal, not the release;
    // returning false lets the event carry on to other handlers.
    if ((event.getAction() == 0) && (keyCode == KeyEvent.KEYCODE_BACK)) {
      QZonePopupWindow.performDismiss(this.popupWindow);
    }
    return false;
  }
}
