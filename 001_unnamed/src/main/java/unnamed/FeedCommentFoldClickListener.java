/*
 * Toggles a feed comment block between folded and unfolded when one specific view is clicked, and
 * reports each change as MORE_COMMENT with a mode code. Unfolding when hasMoreComments is set
 * updates the view and sends 1. Unfolding without it loads more replies only if none are pending
 * and sends 0. Folding sends 2 and then updates.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedComment;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedCommentFoldClickListener
        implements View.OnClickListener
{
    final FeedComment comment;

    public FeedCommentFoldClickListener(FeedComment feedComment)
    {
        this.comment = feedComment;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        // In the card apply preview nothing responds, and fast repeated clicks or clicks on any
        // other view are ignored.
        if (FeedEnv.isCardApplyPreviewAct())
            return;
        if ((!FeedEnv.isFastClick()) && (view.getId() == FeedResources.getViewResId(2239)))
        {
            // Any state other than FOLDED counts as unfolded, so such a click folds it.
            if (this.comment.commentState == CellCommentInfo.CommentState.FOLDED)
            {
                this.comment.commentState = CellCommentInfo.CommentState.UNFOLD;
                if (this.comment.hasMoreComments)
                {
                    this.comment.doUpdate();
                    this.comment.clickListener.onFeedElementClick(view, FeedElement.MORE_COMMENT, this.comment.position, Integer.valueOf(1));
                }
                else
                {
                    // loadMoreReplies runs only when hasPendingReplies is false, while the event
                    // with code 0 is sent either way.
                    if (!FeedComment.hasPendingReplies(this.comment))
                        this.comment.loadMoreReplies();
                    this.comment.clickListener.onFeedElementClick(view, FeedElement.MORE_COMMENT, this.comment.position, Integer.valueOf(0));
                }
            }
            else
            {
                // On this path the event goes out before doUpdate, whereas the unfold path with
                // more comments updates first.
                this.comment.commentState = CellCommentInfo.CommentState.FOLDED;
                this.comment.clickListener.onFeedElementClick(view, FeedElement.MORE_COMMENT, this.comment.position, Integer.valueOf(2));
                this.comment.doUpdate();
            }
        }
    }
}
