/*
 * Long-click handler that opens the context menu of the view that was long-pressed and returns
 * true, so Android treats the long click as consumed and fires no click on release.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.copyabletextview.CopyableTextView;

import mqq.app.MobileQQ;

public class CopyableTextLongClickListener
  implements View.OnLongClickListener
{
  final CopyableTextView view;
  
  public CopyableTextLongClickListener(CopyableTextView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    // The parameter hides the field, so this is the pressed view, not the stored CopyableTextView.
    view.showContextMenu();
    return true;
  }
}
