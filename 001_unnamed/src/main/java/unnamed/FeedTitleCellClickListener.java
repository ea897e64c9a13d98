/*
 * Forwards clicks on text cells in a title's cell layout to the owning FeedTitleContainer as event
 * 119, together with its feed data.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;

import mqq.app.MobileQQ;

public class FeedTitleCellClickListener
  implements TextCellLayout.OnCellClickListener
{
  final FeedTitleContainer container;

  public FeedTitleCellClickListener(FeedTitleContainer container)
  {
    this.container = container;
    // Keeps MobileQQ referenced for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCellClick(TextCell cell, View view)
  {
    // Every cell click sends the same event; the cell and view arguments are never inspected.
    container.handleEvent(container, 119, container.feedData);
  }

  @Override
  public boolean onCellOperate(View view, CellTextView.OnTextOperater operater)
  {
    // Returns false for every cell operation and takes no action on it.
    return false;
  }
}
