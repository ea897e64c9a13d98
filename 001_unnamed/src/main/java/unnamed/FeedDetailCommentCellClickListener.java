/*
 * Routes taps on text cells inside one comment to that comment's element click listener. A
 * user-name cell becomes a FRIEND_NICKNAME event carrying the cell's uin, a URL cell goes to the
 * comment's onUrlClick, and a cell of type 8 is decoded from the tapped view's id into a
 * REPLY_BUTTON event. Any exception during dispatch is caught and dropped, so a failed tap does
 * nothing visible.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailComment;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedDetailCommentCellClickListener
  implements TextCellLayout.OnCellClickListener
{
  final FeedDetailComment comment;

  public FeedDetailCommentCellClickListener(FeedDetailComment comment)
  {
    this.comment = comment;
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
      if ((paramTextCell instanceof UserNameCell))
        FeedDetailComment.getElementClickListener(this.comment).onElementClick(null, FeedElement.FRIEND_NICKNAME, 0, paramTextCell.getUin());
      else
        if ((paramTextCell instanceof UrlCell)) {
          this.comment.onUrlClick(((UrlCell)paramTextCell).getUrl(), paramTextCell.text, ((UrlCell)paramTextCell).post);
        } else if (paramTextCell.getType() == 8) {
          // view id encodes (comment position + 1) * 10000 + reply position + 1
          int i = paramView.getId() / 10000 - 1;
          // Example: for comment position 2 and id 30005, i = 30005 / 10000 - 1 = 2 and j = 30005
          // - 30000 - 1 = 4, so reply 4 is reported. An id that belongs to another comment fails
          // the i check, and j below 0 is rejected.
          int j = paramView.getId() - (FeedDetailComment.getPosition(this.comment) + 1) * 10000 - 1;
          if ((i == FeedDetailComment.getPosition(this.comment)) && (j >= 0))
          {
            Bundle localBundle = new Bundle();
            localBundle.putInt("position", FeedDetailComment.getPosition(this.comment));
            localBundle.putInt("delete_enable", 1);
            localBundle.putInt("reply_pos", j);
            FeedDetailComment.getElementClickListener(this.comment).onElementClick(paramView, FeedElement.REPLY_BUTTON, 0, localBundle);
          }
        }
    }
    catch (Exception localException)
    {
    }
  }

  @Override
  public boolean onCellOperate(View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    // Returning false leaves long-press text operations unhandled here.
    return false;
  }
}
