/*
 * Routes taps on sub-areas of a comment list view to the view's feed click listener, turning each
 * tap into a FeedElement kind plus a payload. A tap with no text cell is decided by the shell's
 * type. Comment and reply shells are resolved against the view's comment info by the indexes
 * stored in the shell's ClickedComment. Picture, generic-element and type 27 shells pass their
 * data on directly. A tap on a text cell is decided by the cell's class, clickability and type
 * instead, and on either path the tapped shell is first recorded on the view as its current shell.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.CellCommentView;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.ClickedPoint;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class CommentViewClickListener
        implements SubAreaShell.OnAreaClickListener
{
    /**
     * The view whose listener, feed index, comment info and feed data every tap is reported
     * against; it is set once in the constructor.
     */
    final CellCommentView commentView;

    public CommentViewClickListener(CellCommentView cellCommentView)
    {
        this.commentView = cellCommentView;
        // This only references the MobileQQ class when the static flag is set and changes no state
        // of this listener.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAreaClick(SubAreaShell shell, TextCell textCell)
    {
        // With no listener registered the tap is ignored entirely, so the current shell is not
        // updated either.
        if (this.commentView.feedClickListener != null)
        {
            // Recorded before any dispatch, so the view's current shell names the tapped shell
            // while the click is handled; the long-click path reads it back the same way through
            // currentShellOf.
            CellCommentView.setCurrentShell(this.commentView, shell);
            if (textCell == null)
            {
                // A tap outside any text cell is reported by shell type and also runs the view's
                // own click handling before the element-specific dispatch.
                FeedEnv.reportCommentClick(shell.getType());
                this.commentView.performClick();
                switch (shell.getType())
                {
                case 1:
                {
                    // The shell's data object is mutated in place: its point, position and comment
                    // are filled in, and then that same object is handed to the listener.
                    ClickedComment clickedComment = (ClickedComment)shell.getData();
                    // The last two values are the shell width then height, as ClickedPoint takes them.
                    clickedComment.point = new ClickedPoint(shell.getX(), shell.getY(), 0, 0, shell.getWidth(), shell.getHeight());
                    // The index must fall inside the current comment list; e.g. with 3 comments an
                    // index of 3 fails the size check, and the tap is dropped silently after point
                    // has already been set.
                    if ((CellCommentView.commentInfoOf(this.commentView) != null) && (CellCommentView.commentInfoOf(this.commentView).comments != null) && (CellCommentView.commentInfoOf(this.commentView).comments.size() > clickedComment.index))
                    {
                        clickedComment.setPosition(this.commentView.feedIndex);
                        clickedComment.setComment(CellCommentView.commentInfoOf(this.commentView).comments.get(clickedComment.index));
                        this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.COMMENT_ITEM, this.commentView.feedIndex, clickedComment);
                    }
                    break;
                }
                case 2:
                {
                    ClickedComment clickedComment = (ClickedComment)shell.getData();
                    clickedComment.point = new ClickedPoint(shell.getX(), shell.getY(), 0, 0, shell.getWidth(), shell.getHeight());
                    if ((CellCommentView.commentInfoOf(this.commentView) != null) && (CellCommentView.commentInfoOf(this.commentView).comments != null) && (CellCommentView.commentInfoOf(this.commentView).comments.size() > clickedComment.index))
                    {
                        // A reply needs both bounds to hold: the comment index within comments and
                        // replyIndex within that comment's replies, so a comment with null replies
                        // drops the tap.
                        Comment comment = CellCommentView.commentInfoOf(this.commentView).comments.get(clickedComment.index);
                        if ((comment.replies != null) && (comment.replies.size() > clickedComment.replyIndex))
                        {
                            clickedComment.setPosition(this.commentView.feedIndex);
                            clickedComment.setComment(comment);
                            clickedComment.setReply((com.syteria.proxy.feedcomponent.model.Reply) comment.replies.get(clickedComment.replyIndex));
                            this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.REPLY_ITEM, this.commentView.feedIndex, clickedComment);
                        }
                    }
                    break;
                }
                case 3:
                    // Picture shells pass their raw data through without any index check.
                    this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.COMMENT_PIC, this.commentView.feedIndex, shell.getData());
                    break;
                case 4:
                {
                    // Here the shell data is itself the FeedElement kind, and the payload is only
                    // the shell's bounds rather than a ClickedComment.
                    FeedElement feedElement = (FeedElement)shell.getData();
                    ClickedPoint clickedPoint = new ClickedPoint(shell.getX(), shell.getY(), 0, 0, shell.getWidth(), shell.getHeight());
                    this.commentView.feedClickListener.onFeedElementClick(this.commentView, feedElement, this.commentView.feedIndex, clickedPoint);
                    break;
                }
                case 27:
                    // Type 27 reports NOTHING with false as the payload, the same call that a
                    // clickable type 5 text cell makes below.
                    this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.NOTHING, this.commentView.feedIndex, Boolean.valueOf(false));
                    break;
                default:
                    break;
                }
            }
            else if (this.commentView.feedClickListener != null)
            {
                // The checks run in order and only the first matching branch fires, so a
                // UserNameCell is reported as a nickname even when it is also clickable.
                if ((textCell instanceof UserNameCell))
                {
                    this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.FRIEND_NICKNAME, this.commentView.feedIndex, ((UserNameCell)textCell).getUin());
                }
                else if ((textCell.clickable()) && (textCell.getType() == 7))
                {
                    this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.REPLY_ITEM, this.commentView.feedIndex, shell.getData());
                }
                else if ((textCell.clickable()) && (textCell.getType() == 5))
                {
                    this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.NOTHING, this.commentView.feedIndex, Boolean.valueOf(false));
                }
                else if ((textCell instanceof UrlCell))
                {
                    UrlCell urlCell = (UrlCell)textCell;
                    // A UrlCell with action 2 opens the feed content with the feed index as
                    // payload; otherwise a type 62 shell reports location info and any other shell
                    // reports the url and post as a ClickedLink.
                    if (urlCell.getAction() == 2)
                    {
                        this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.CONTENT, this.commentView.feedIndex, Integer.valueOf(this.commentView.feedIndex));
                    }
                    else if (shell.getType() == 62)
                    {
                        // The location info comes from the view's feed data, not from the cell, so
                        // the cell's url plays no part in this branch.
                        this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.LBS_INFO, this.commentView.feedIndex, this.commentView.feedData.getLbsInfoV2());
                    }
                    else
                    {
                        this.commentView.feedClickListener.onFeedElementClick(this.commentView, FeedElement.URL, this.commentView.feedIndex, new ClickedLink(urlCell.getUrl(), urlCell.post, this.commentView.feedIndex));
                    }
                }
            }
        }
    }
}
