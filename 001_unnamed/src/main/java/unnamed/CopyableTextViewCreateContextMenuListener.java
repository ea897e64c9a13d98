/*
 * Builds the context menu for a CopyableTextView. It snapshots the inner text view's text into the
 * view's stored text value. It then selects that text without surrounding blanks and puts the
 * inner view into selecting mode. Two items, ids 100 and 101, share the view's menu-item click
 * listener. Finally it makes sure a closed listener exists and, for a BaseActivity context,
 * registers it so that the selection ends when the menu closes.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.widget.copyabletextview.CopyableTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CopyableTextViewCreateContextMenuListener
  implements View.OnCreateContextMenuListener
{
  final CopyableTextView copyableTextView;

  public CopyableTextViewCreateContextMenuListener(CopyableTextView copyableTextView)
  {
    this.copyableTextView = copyableTextView;
  }

  @Override
  public void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Cy/fDOaU4XltRXJmvUwmoT2iAZzyJq/wl54MUD0SD+meinW/4GsAtyJ3x0kG9SS9+27z7L6v6uR9Bc8FTIsWiLBjYoFk5humRNUAwnXODTf2xQl394EsMNht2h8qJTbUjzI62Y0nLQ9OMzdWZ8cACH7rtxjr9KeWA==", 0);
    // Without an inner text view nothing is added to the menu and no selection starts.
    if (CopyableTextView.getTextView(this.copyableTextView) == null)
      return;
    // The copy item later copies this stored snapshot, not the text view's live text.
    CopyableTextView.setTextValue(this.copyableTextView, CopyableTextView.getTextView(this.copyableTextView).getText().toString());
    // j starts at the exclusive end of the text and i at its start; the two loops move them
    // inward.
    int j = CopyableTextView.getTextValue(this.copyableTextView).length();
    int i = 0;
    // Select the text without its leading and trailing spaces and line breaks
    for (int k = 0; k < CopyableTextView.getTextValue(this.copyableTextView).length(); k++)
    {
      char c = CopyableTextView.getTextValue(this.copyableTextView).charAt(k);
      if ((c != ' ') && (c != '\r') && (c != '\n'))
        break;
      i++;
    }
    // Example: for "  hi\n" the first loop stops at 'h' with i = 2, and this loop steps back over
    // '\n' only, so j = 4 and the range 2..4 covers "hi". For text made only of spaces and line
    // breaks, i ends at the length and j at 0. Tabs are not trimmed.
    for (int k = CopyableTextView.getTextValue(this.copyableTextView).length() - 1; k >= 0; k--)
    {
      char c = CopyableTextView.getTextValue(this.copyableTextView).charAt(k);
      if ((c != ' ') && (c != '\r') && (c != '\n'))
        break;
      j--;
    }
    CopyableTextView.getTextView(this.copyableTextView).setSelectionRange(i, j);
    CopyableTextView.getTextView(this.copyableTextView).setSelecting(true);
    // The header and item labels come from string resources of the view's context.
    paramContextMenu.setHeaderTitle(CopyableTextView.contextOf(this.copyableTextView).getString(2131559594));
    paramContextMenu.add(0, 100, 0, CopyableTextView.contextOf(this.copyableTextView).getString(2131559595)).setOnMenuItemClickListener(CopyableTextView.getMenuItemClickListener(this.copyableTextView));
    paramContextMenu.add(0, 101, 0, CopyableTextView.contextOf(this.copyableTextView).getString(2131559596)).setOnMenuItemClickListener(CopyableTextView.getMenuItemClickListener(this.copyableTextView));
    // The closed listener is created once and kept on the view, so later menus reuse the same
    // instance.
    if (CopyableTextView.getContextMenuClosedListener(this.copyableTextView) == null)
      CopyableTextView.setContextMenuClosedListener(this.copyableTextView, new CopyableTextViewContextMenuClosedListener(this.copyableTextView));
    if ((CopyableTextView.contextOf(this.copyableTextView) instanceof BaseActivity))
      ((BaseActivity)CopyableTextView.contextOf(this.copyableTextView)).setContextMenuClosedListener(CopyableTextView.getContextMenuClosedListener(this.copyableTextView));
  }
}
