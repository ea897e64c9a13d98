/*
 * Routes long presses on comment sub-areas to the comment view's feed click listener as long-click
 * FeedElement kinds. The pressed shell is recorded as the view's current shell, and the view's own
 * long click runs first. Comment and reply shells are then resolved against the view's comment
 * info by their stored indexes. Picture shells read their comment from the current shell's
 * CommentPicArea, and no text cell is involved, unlike the plain click path.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.CellCommentView;
import com.syteria.module.feedcomponent.ui.CommentPicArea;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class CommentViewLongClickListener
        implements SubAreaShell.OnAreaLongClickListener
{
    final CellCommentView commentView;

    public CommentViewLongClickListener(CellCommentView cellCommentView)
    {
        this.commentView = cellCommentView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAreaLongClick(SubAreaShell shell)
    {
        // When no feed click listener is set nothing happens, not even performLongClick.
        if (this.commentView.feedClickListener != null)
        {
            // This must precede the switch, because the picture case reads the shell back through
            // currentShellOf rather than using the parameter.
            CellCommentView.setCurrentShell(this.commentView, shell);
            this.commentView.performLongClick();
            switch (shell.getType())
            {
            case 1:
            {
                ClickedComment clickedComment = (ClickedComment)shell.getData();
                // Unlike the click path, a null ClickedComment is tolerated here; an out-of-range
                // index, e.g. index 2 with two comments, skips the report.
                if ((clickedComment != null) && (CellCommentView.commentInfoOf(this.commentView) != null) && (CellCommentView.commentInfoOf(this.commentView).comments != null) && (CellCommentView.commentInfoOf(this.commentView).comments.size() > clickedComment.index))
                {
                    clickedComment.setPosition(this.commentView.feedIndex);
                    clickedComment.setComment(CellCommentView.commentInfoOf(this.commentView).comments.get(clickedComment.index));
                    this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.COMMENT_LONG_CLICK, this.commentView.feedIndex, clickedComment);
                }
                break;
            }
            case 2:
            {
                ClickedComment clickedComment = (ClickedComment)shell.getData();
                if ((clickedComment != null) && (CellCommentView.commentInfoOf(this.commentView) != null) && (CellCommentView.commentInfoOf(this.commentView).comments != null) && (CellCommentView.commentInfoOf(this.commentView).comments.size() > clickedComment.index))
                {
                    Comment comment = CellCommentView.commentInfoOf(this.commentView).comments.get(clickedComment.index);
                    // Both the comment index and the reply index must be in range before the
                    // ClickedComment is filled and sent as REPLY_LONG_CLICK.
                    if ((comment.replies != null) && (comment.replies.size() > clickedComment.replyIndex))
                    {
                        clickedComment.setPosition(this.commentView.feedIndex);
                        clickedComment.setComment(comment);
                        clickedComment.setReply((com.syteria.proxy.feedcomponent.model.Reply) comment.replies.get(clickedComment.replyIndex));
                        this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.REPLY_LONG_CLICK, this.commentView.feedIndex, clickedComment);
                    }
                }
                break;
            }
            case 3:
                // Only a shell whose area is a CommentPicArea yields a comment; under type 3, any
                // other area is ignored.
                if ((CellCommentView.currentShellOf(this.commentView).getArea() != null) && ((CellCommentView.currentShellOf(this.commentView).getArea() instanceof CommentPicArea)))
                {
                    Comment picComment = ((CommentPicArea)CellCommentView.currentShellOf(this.commentView).getArea()).getComment();
                    if (picComment != null)
                    {
                        // A fresh ClickedComment is built because this path takes no
                        // ClickedComment from the shell; it holds a position and a comment but no
                        // reply.
                        ClickedComment clickedComment = new ClickedComment();
                        clickedComment.setPosition(this.commentView.feedIndex);
                        clickedComment.setComment(picComment);
                        this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.COMMENT_PIC_LONG_CLICK, this.commentView.feedIndex, clickedComment);
                    }
                }
                break;
            default:
                break;
            }
        }
    }
}
