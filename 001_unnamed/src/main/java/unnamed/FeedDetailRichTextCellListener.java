/*
 * Routes taps and long presses on rich text in a feed detail to the adapter's element click
 * listener. A user-name cell yields FRIEND_NICKNAME with the uin as a Long, and a URL cell yields
 * URL with a ClickedLink built from its url and post. Other cell types are ignored, and exceptions
 * during a tap are swallowed. Long-press text operations are always forwarded as
 * RICH_TEXT_LONG_CLICKED.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedDetailRichTextCellListener
  implements TextCellLayout.OnCellClickListener
{
  final FeedDetailRichContentAdapter adapter;

  public FeedDetailRichTextCellListener(FeedDetailRichContentAdapter adapter)
  {
    this.adapter = adapter;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onCellClick(TextCell paramTextCell, View paramView)
  {
    if (paramTextCell == null)
      return;
    try
    {
      // getUin().longValue() unboxes and reboxes the uin, so a null uin throws, and the catch
      // below absorbs it silently.
      if ((paramTextCell instanceof UserNameCell))
        FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onElementClick(null, FeedElement.FRIEND_NICKNAME, 0, Long.valueOf(((UserNameCell)paramTextCell).getUin().longValue()));
      else if ((paramTextCell instanceof UrlCell))
        FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onElementClick(null, FeedElement.URL, 0, new ClickedLink(((UrlCell)paramTextCell).getUrl(), ((UrlCell)paramTextCell).post, 0));
    }
    catch (Exception localException)
    {
    }
  }

  @Override
  public boolean onCellOperate(View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onLongClick(FeedElement.RICH_TEXT_LONG_CLICKED, null, paramView, paramOnTextOperater);
    // Returning true marks the operation handled, unlike the comment cell listener, which returns
    // false.
    return true;
  }
}
