/*
 * Toggles a comment block between FOLDED and UNFOLD and reports each toggle to the comment's click
 * listener as MORE_COMMENT with a mode code. A click is ignored when FeedEnv reports a fast click,
 * or when the view id differs from the id looked up for 2239.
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

public class CommentFoldListener implements View.OnClickListener
{
    public CommentFoldListener(FeedComment comment)
    {
        this.comment = comment;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        if(FeedEnv.isFastClick())
            return;
        if(view.getId() == FeedResources.getViewId(2239))
        {
            // Any state other than FOLDED, UNFOLD included, takes the else branch and folds.
            if(comment.commentState == CellCommentInfo.CommentState.FOLDED)
            {
                comment.commentState = CellCommentInfo.CommentState.UNFOLD;
                // With more comments, the view is updated first and mode 1 is reported. Otherwise
                // more replies are loaded unless some are pending, and mode 0 is reported.
                if(comment.hasMoreComments)
                {
                    comment.doUpdate();
                    comment.clickListener.onClick(view, FeedElement.MORE_COMMENT, comment.position, Integer.valueOf(1));
                } else
                {
                    if(!FeedComment.hasPendingReplies(comment))
                        comment.loadMoreReplies();
                    comment.clickListener.onClick(view, FeedElement.MORE_COMMENT, comment.position, Integer.valueOf(0));
                }
            } else
            {
                // Folding reports mode 2 before doUpdate, the reverse of the order used when
                // unfolding with more comments.
                comment.commentState = CellCommentInfo.CommentState.FOLDED;
                comment.clickListener.onClick(view, FeedElement.MORE_COMMENT, comment.position, Integer.valueOf(2));
                comment.doUpdate();
            }
        }
    }

    final FeedComment comment;
}
