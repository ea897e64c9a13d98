/*
 * Builds the copy context menu for a CopyableTextView. It copies the inner text into the view's
 * stored value, then selects that text with leading and trailing spaces, CRs and LFs left out. It
 * adds a copy item (id 100) and a cancel item (id 101), and both share the view's menu-item
 * listener. It also creates a close listener when none exists and hands it to the hosting context
 * if that context is a BaseActivity.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.copyabletextview.CopyableTextView;

import mqq.app.MobileQQ;

public class CopyableTextContextMenuListener implements View.OnCreateContextMenuListener
{
  final CopyableTextView view;

  public CopyableTextContextMenuListener(CopyableTextView view)
  {
    this.view = view;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo)
  {
    if (CopyableTextView.getTextView(this.view) == null)
      return;
    CopyableTextView.setTextValue(this.view, CopyableTextView.getTextView(this.view).getText().toString());
    // j starts at the length and ends as the exclusive end of the selection; i ends as the count
    // of leading blanks. For "  ab\n" (length 5), i ends at 2 and j at 4, which selects "ab".
    // Empty text gives the range 0..0.
    int j = CopyableTextView.getTextValue(this.view).length();
    int i = 0;
    // skip leading spaces and line breaks
    for (int m = 0; m < CopyableTextView.getTextValue(this.view).length(); m++ )
    {
      char k = CopyableTextView.getTextValue(this.view).charAt(m);
      // Only space (32), CR (13) and LF (10) count as blanks; a tab or any other character stops
      // the scan.
      if ((k != 32) && (k != 13) && (k != 10))
        break;
      i++;
    }
    // skip trailing spaces and line breaks
    for (int k = CopyableTextView.getTextValue(this.view).length() - 1; k >= 0; k--)
    {
      char m = CopyableTextView.getTextValue(this.view).charAt(k);
      if ((m != 32) && (m != 13) && (m != 10))
        break;
      j--;
    }
    CopyableTextView.getTextView(this.view).setSelectionRange(i, j);
    CopyableTextView.getTextView(this.view).setSelecting(true);
    paramContextMenu.setHeaderTitle("复制内容");
    paramContextMenu.add(0, 100, 0, "复制").setOnMenuItemClickListener(CopyableTextView.getMenuItemClickListener(this.view));
    paramContextMenu.add(0, 101, 0, "取消").setOnMenuItemClickListener(CopyableTextView.getMenuItemClickListener(this.view));
    // The close listener is created on the first opening and reused on every later one.
    if (CopyableTextView.getContextMenuClosedListener(this.view) == null)
      CopyableTextView.setContextMenuClosedListener(this.view, this.view.new MenuCloseListener());
    if ((CopyableTextView.contextOf(this.view) instanceof BaseActivity))
      ((BaseActivity)CopyableTextView.contextOf(this.view)).setContextMenuClosedListener(CopyableTextView.getContextMenuClosedListener(this.view));
  }
}
