/*
 * Copy and cancel actions for a text cell layout. Both leave the layout's select-for-copy mode and
 * redraw its base view, and copy first puts the layout's copyable text on the clipboard.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;

import mqq.app.MobileQQ;

public class TextCellLayoutCallback
  implements CellTextView.OnTextOperater
{
  final TextCellLayout layout;

  public TextCellLayoutCallback(TextCellLayout layout)
  {
    this.layout = layout;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCopy()
  {
    // The text is copied before selection mode is turned off and the view is invalidated.
    this.layout.copyToClipboard(this.layout.getTextCanCopy());
    TextCellLayout.setSelectingForCopy(this.layout, false);
    TextCellLayout.getLayoutBase(this.layout).invalidate();
  }

  @Override
  public void onCancel()
  {
    TextCellLayout.setSelectingForCopy(this.layout, false);
    TextCellLayout.getLayoutBase(this.layout).invalidate();
  }
}
