/*
 * Touch listener that consumes move events and lets every other action pass through.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.PopupMenu;

import mqq.app.MobileQQ;

public class PopupMenuTouchListener
  implements View.OnTouchListener
{
  final PopupMenu menu;

  public PopupMenuTouchListener(PopupMenu menu)
  {
    this.menu = menu;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // Returning true for ACTION_MOVE stops the view's own handling of moves; down and up still
    // reach it.
    return event.getAction() == MotionEvent.ACTION_MOVE;
  }
}
