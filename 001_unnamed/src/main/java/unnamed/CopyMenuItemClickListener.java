/*
 * Handles clicks on the copy menu. Item id 100 copies the view's stored text value, while 101 and
 * every other id do nothing.
 */
package unnamed;

import android.view.MenuItem;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.copyabletextview.CopyableTextView;

import mqq.app.MobileQQ;

public class CopyMenuItemClickListener
  implements MenuItem.OnMenuItemClickListener
{
  final CopyableTextView view;

  public CopyMenuItemClickListener(CopyableTextView view)
  {
    this.view = view;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    // Every path returns true, so the click counts as consumed; only id 100 leaves the switch and
    // reaches the copy below.
    switch (item.getItemId())
    {
    case 101:
    default:
      return true;
    case 100:
    }
    // When the view has no inner text view, the copy is skipped.
    if (CopyableTextView.getTextView(this.view) != null)
      CopyableTextView.copyText(this.view, CopyableTextView.getTextValue(this.view));
    return true;
  }
}
