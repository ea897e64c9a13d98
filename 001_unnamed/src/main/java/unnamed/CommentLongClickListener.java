/*
 * Routes a long press in a comment to the comment's element click listener and picks the event
 * from the pressed view's id. The id from FeedResources.getViewId(2253) yields COMMENT_LONG_CLICK,
 * and any other id yields REPLY_LONG_CLICK.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailComment;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class CommentLongClickListener implements View.OnLongClickListener
{

    public boolean onLongClick(View view)
    {
        if (FeedDetailComment.getElementClickListener(comment) != null)
        {
            if (view.getId() == FeedResources.getViewId(2253))
            {
                FeedDetailComment.getElementClickListener(comment).onClick(view, FeedElement.COMMENT_LONG_CLICK, 0, null);
            }
            else
            {
                FeedDetailComment.getElementClickListener(comment).onClick(view, FeedElement.REPLY_LONG_CLICK, 0, null);
            }
        }
        // Returns true even when no listener is set, so the platform always treats the long press
        // as handled.
        return true;
    }

    final FeedDetailComment comment;

    public CommentLongClickListener(FeedDetailComment comment)
    {
        this.comment = comment;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }
}
