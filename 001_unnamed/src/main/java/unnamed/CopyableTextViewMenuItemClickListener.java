/*
 * Handles the items of a CopyableTextView's context menu. Item 100 copies the stored text value
 * captured when the menu was built, but only if an inner text view exists. Any other id, including
 * 101, does nothing here.
 */
package unnamed;

import android.view.MenuItem;

import com.syteria.widget.copyabletextview.CopyableTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CopyableTextViewMenuItemClickListener
  implements MenuItem.OnMenuItemClickListener
{
  final CopyableTextView copyableTextView;

  public CopyableTextViewMenuItemClickListener(CopyableTextView copyableTextView)
  {
    this.copyableTextView = copyableTextView;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Cy/fDOaU4XltRXJmvUwmoT2iAZzyJq/wl54MUD0SD+meinW/4GsAtxstX8kQn7TNx6NT9+EPY55qbNGMbOmVMoejU/fhD2OeWbnMR12bPvCVq3acnKYjAY=", 0);
    switch (item.getItemId())
    {
    case 100:
      if (CopyableTextView.getTextView(this.copyableTextView) != null)
        CopyableTextView.copyText(this.copyableTextView, CopyableTextView.getTextValue(this.copyableTextView));
      break;
    default:
      break;
    }
    // Returns true for every item, telling the menu the click was handled.
    return true;
  }
}
