/*
 * Turns long presses inside a comment into events for the comment's element click listener. The
 * view whose id matches resource 2253 reports COMMENT_LONG_CLICK, and any other view reports
 * REPLY_LONG_CLICK; both pass the pressed view and no extra data.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailComment;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedDetailCommentLongClickListener
  implements View.OnLongClickListener
{
  final FeedDetailComment comment;

  public FeedDetailCommentLongClickListener(FeedDetailComment comment)
  {
    this.comment = comment;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public boolean onLongClick(View paramView)
  {
    if (FeedDetailComment.getElementClickListener(this.comment) != null) {
      if (paramView.getId() == FeedResources.getViewId(2253))
        FeedDetailComment.getElementClickListener(this.comment).onElementClick(paramView, FeedElement.COMMENT_LONG_CLICK, 0, null);
      else
        FeedDetailComment.getElementClickListener(this.comment).onElementClick(paramView, FeedElement.REPLY_LONG_CLICK, 0, null);
    }
    // Returns true even when no listener is set, so the press counts as consumed.
    return true;
  }
}
