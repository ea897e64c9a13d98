package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.widget.util.DialogUtils;

import mqq.app.MobileQQ;

/**
 * Long press shows a highlight and lets the view's listener take the event first.
 */
public class CellTextLongClickListener
  implements View.OnLongClickListener
{
  final CellTextView view;

  public CellTextLongClickListener(CellTextView view)
  {
    this.view = view;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public boolean onLongClick(View clickedView)
  {
    this.view.pressed = true;
    this.view.postInvalidate();
    boolean handled = false;
    if (this.view.longClickListener != null)
      handled = this.view.longClickListener.onCellOperate(this.view, this.view.textOperater);
    // fall back to the default text menu unless the listener handled the long click
    if (!handled)
      DialogUtils.showTextMenu(this.view.context, this.view.textOperater);
    // Always reports the long click as consumed, whether or not a menu was shown.
    return true;
  }
}
