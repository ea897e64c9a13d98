/*
 * Copy and cancel actions for a cell text view. Both end the view's pressed state and schedule a
 * redraw, and copy first puts the view's text layout on the clipboard.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

import mqq.app.MobileQQ;

public class CellTextOperaterImpl
  implements CellTextView.OnTextOperater
{
  final CellTextView view;

  public CellTextOperaterImpl(CellTextView view)
  {
    this.view = view;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCopy()
  {
    this.view.copyToClipboard(CellTextView.getTextLayout(this.view));
    // pressed is cleared only after the copy. postInvalidate is used so the redraw can be
    // requested from any thread.
    this.view.pressed = false;
    this.view.postInvalidate();
  }

  @Override
  public void onCancel()
  {
    this.view.pressed = false;
    this.view.postInvalidate();
  }
}
