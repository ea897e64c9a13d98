/*
 * Routes taps on nickname cells in a feed title to the title's element-click listener. It chooses
 * between the feed owner's nickname and any other user's nickname. Only cells of type 3 are
 * handled, and only when the listener is set. Long presses are logged and left unconsumed.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.FeedTitle;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedTitleTextClickListener
  implements TextCellLayout.OnCellClickListener
{
  final FeedTitle feedTitle;
  
  public FeedTitleTextClickListener(FeedTitle feedTitle)
  {
    this.feedTitle = feedTitle;
  }
  
  @Override
  public void onCellClick(TextCell paramTextCell, View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM6QWCNRLbfSB77/4tMgo9hT/r5nbLXGHHv4bqEu9XSzqD46vBcORxAzXDs2UyuIwelxFmHOdpd3Dw==", 0);
    // The listener is checked first, so when it is null the cell type is never read.
    if ((this.feedTitle.feedElementClickListener != null) && (paramTextCell.type == 3)) {
      // The view's tag tells whether the nickname belongs to the feed owner
      if ((paramView.getTag(2131561321) != null) && ((paramView.getTag(2131561321) instanceof FeedElement)) && (((FeedElement)paramView.getTag(2131561321)).equals(FeedElement.FEED_OWNER_NICKNAME)))
      {
        // The title view gets the feed position as its tag before it is passed on, so the receiver
        // can tell which feed was tapped from the view alone.
        FeedTitle.getTitleView(this.feedTitle).setTag(Integer.valueOf(this.feedTitle.feedPosition));
        this.feedTitle.feedElementClickListener.onElementClick(FeedElement.FEED_OWNER_NICKNAME, paramTextCell.getUin(), FeedTitle.getTitleView(this.feedTitle));
      }
      else
      {
        // Any other user's nickname goes out with the uin and no view.
        this.feedTitle.feedElementClickListener.onElementClick(FeedElement.USER_NICKNAME, paramTextCell.getUin(), null);
      }
    }
  }
  
  @Override
  public boolean onCellLongClick(View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM6QWCNRLbfSB77/4tMgo9hT/r5nbLXGHHv4bqEu9XSzqCw2s+0nVxN3XwsGZmWOOY8af1gXZuDcKCId92cGdPwZnivA/P4xVL0=", 0);
    // false leaves the long press to other handlers.
    return false;
  }
}
