/*
 * Dispatches clicks on the parts of one comment row by comparing the clicked view's id with
 * resource ids from FeedResources. Ids 2250 and 2251 send a FRIEND_NICKNAME event carrying the
 * comment's user, 2253 reports a COMMENT_ITEM, 2255 reports a REPLY_BUTTON for the comment's
 * position, and any other id reports a REPLY_ITEM. The FRIEND_NICKNAME and COMMENT_ITEM cases do
 * nothing when the comment has no user.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailComment;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedDetailCommentClickListener
  implements View.OnClickListener
{
  final FeedDetailComment comment;

  public FeedDetailCommentClickListener(FeedDetailComment comment)
  {
    this.comment = comment;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View paramView)
  {
    int j = paramView.getId();
    if ((j != FeedResources.getViewId(2250)) && (j != FeedResources.getViewId(2251)))
    {
      if (j == FeedResources.getViewId(2253))
      {
        if (FeedDetailComment.getCommentUser(this.comment) != null)
          FeedDetailComment.getElementClickListener(this.comment).onElementClick(paramView, FeedElement.COMMENT_ITEM, FeedDetailComment.getPosition(this.comment), Integer.valueOf(FeedDetailComment.getPosition(this.comment)));
      }
      else if (j == FeedResources.getViewId(2255))
      {
        int i = FeedDetailComment.getPosition(this.comment);
        Bundle localBundle = new Bundle();
        localBundle.putInt("position", i);
        // The event's view is the whole comment view rather than the clicked child, and the bundle
        // holds only the position.
        FeedDetailComment.getElementClickListener(this.comment).onElementClick(FeedDetailComment.getCommentView(this.comment), FeedElement.REPLY_BUTTON, 0, localBundle);
      }
      else
      {
        // Any unmatched id lands here, so attaching this listener to a new view reports REPLY_ITEM
        // unless that view's id is added above.
        FeedDetailComment.getElementClickListener(this.comment).onElementClick(paramView, FeedElement.REPLY_ITEM, FeedDetailComment.getPosition(this.comment), Integer.valueOf(FeedDetailComment.getPosition(this.comment)));
      }
    }
    else if (FeedDetailComment.getCommentUser(this.comment) != null)
    {
      int i = FeedDetailComment.getCommentUser(this.comment).from;
      FeedDetailComment.getElementClickListener(this.comment).onElementClick(null, FeedElement.FRIEND_NICKNAME, 0, FeedDetailComment.getCommentUser(this.comment));
    }
  }
}
