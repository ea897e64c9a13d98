/*
 * Turns long presses on a comment cell's sub-areas into calls on the view's feedClickListener. It
 * records the pressed shell on the view and performs a long click, then dispatches by area id.
 * Area 1 reports a comment and area 2 a reply, each looked up by index in the view's comment list.
 * Area 3 reports the comment behind a picture area. Any other id sends nothing, and so does a null
 * listener.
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

public class CommentAreaLongClickListener implements SubAreaShell.OnAreaLongClickListener {
    final CellCommentView cellView;

    public CommentAreaLongClickListener(CellCommentView cellCommentView) {
        cellView = cellCommentView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAreaLongClick(SubAreaShell shell)
    {
        if(cellView.feedClickListener != null)
        {
            // The shell must be stored before the switch, because case 3 reads it back through
            // currentShellOf instead of using the parameter.
            CellCommentView.setCurrentShell(cellView, shell);
            cellView.performLongClick();
            switch(shell.getAreaId())
            {
                case 1:
                {
                    // Unlike the click path, this path checks for a null ClickedComment and skips
                    // it.
                    ClickedComment clickedItem = (ClickedComment)shell.getData();
                    if(clickedItem != null)
                    {
                        // The index must be below comments.size(). For example, with 2 comments an
                        // index of 2 sends nothing.
                        if(CellCommentView.commentInfoOf(cellView) != null && CellCommentView.commentInfoOf(cellView).comments != null && CellCommentView.commentInfoOf(cellView).comments.size() > clickedItem.index)
                        {
                            clickedItem.setPosition(cellView.feedIndex);
                            clickedItem.setComment(CellCommentView.commentInfoOf(cellView).comments.get(clickedItem.index));
                            cellView.feedClickListener.onClick(cellView, FeedElement.COMMENT_LONG_CLICK, cellView.feedIndex, clickedItem);
                        }
                    }
                    break;
                }
                case 2:
                {
                    ClickedComment clickedItem = (ClickedComment)shell.getData();
                    if(clickedItem != null)
                    {
                        if(CellCommentView.commentInfoOf(cellView) != null && CellCommentView.commentInfoOf(cellView).comments != null && CellCommentView.commentInfoOf(cellView).comments.size() > clickedItem.index)
                        {
                            Comment comment = CellCommentView.commentInfoOf(cellView).comments.get(clickedItem.index);
                            // Both indexes must be in range: first the comment by index, then its
                            // reply by replyIndex. For example, a replyIndex of 0 with an empty
                            // reply list sends nothing.
                            if(comment.replies != null && comment.replies.size() > clickedItem.replyIndex)
                            {
                                clickedItem.setPosition(cellView.feedIndex);
                                clickedItem.setComment(comment);
                                clickedItem.setReply((com.syteria.proxy.feedcomponent.model.Reply) comment.replies.get(clickedItem.replyIndex));
                                cellView.feedClickListener.onClick(cellView, FeedElement.REPLY_LONG_CLICK, cellView.feedIndex, clickedItem);
                            }
                        }
                    }
                    break;
                }
                case 3:
                {
                    // A picture long press counts only when the current shell's area is a
                    // CommentPicArea with a non-null comment. The shell data is not used here, so
                    // a fresh ClickedComment is built with only its position and comment set.
                    if(CellCommentView.currentShellOf(cellView).getArea() != null && CellCommentView.currentShellOf(cellView).getArea() instanceof CommentPicArea)
                    {
                        Comment comment = ((CommentPicArea)CellCommentView.currentShellOf(cellView).getArea()).getComment();
                        if(comment != null)
                        {
                            ClickedComment clicked = new ClickedComment();
                            clicked.setPosition(cellView.feedIndex);
                            clicked.setComment(comment);
                            cellView.feedClickListener.onClick(cellView, FeedElement.COMMENT_PIC_LONG_CLICK, cellView.feedIndex, clicked);
                        }
                    }
                    break;
                }
            }
        }
    }
}
