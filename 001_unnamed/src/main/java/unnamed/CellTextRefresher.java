/*
 * Handles the copy and cancel actions of a text cell's copy menu: copy puts the layout's copyable
 * text on the clipboard, and both actions then leave selection mode and invalidate the layout
 * base.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;

import mqq.app.MobileQQ;

public class CellTextRefresher
  implements CellTextView.OnTextOperater
{
  final TextCellLayout layout;

  public CellTextRefresher(TextCellLayout layout)
  {
    this.layout = layout;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCopy()
  {
    this.layout.copyToClipboard(this.layout.getTextCanCopy());
    // The selection flag is cleared before invalidate so the redraw no longer shows the cell as
    // selected.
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
