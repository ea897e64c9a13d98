/*
 * Opens links in a feed title: clicking a URL cell sends its URL to the FeedTitleContainer as
 * event 101, the same event the side-drawable listener uses for jump URLs.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;

import mqq.app.MobileQQ;

public class FeedTitleUrlClickListener
  implements TextCellLayout.OnCellClickListener
{
  final FeedTitleContainer container;

  public FeedTitleUrlClickListener(FeedTitleContainer container)
  {
    this.container = container;
    // Keeps MobileQQ referenced for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCellClick(TextCell cell, View view)
  {
    // Cells that are not UrlCell instances are ignored, even though getUrl exists on every
    // TextCell.
    if ((cell instanceof UrlCell))
      container.handleEvent(container, 101, cell.getUrl());
  }

  @Override
  public boolean onCellOperate(View view, CellTextView.OnTextOperater operater)
  {
    return false;
  }
}
