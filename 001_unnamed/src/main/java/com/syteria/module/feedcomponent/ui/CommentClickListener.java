/*
 * Routes taps on a comment cell's sub-areas and text spans to the owning view's feed click
 * listener as a FeedElement plus payload. The clicked shell is stored on the owner first. A tap on
 * the area itself, with no text cell, is reported by shell type, triggers the owner's own click,
 * and is then dispatched by shell type. Comment and reply taps are resolved against the owner's
 * comment list using indices carried in the shell's ClickedComment. A tap on a text span is
 * dispatched by the kind of cell hit.
 */
package com.syteria.module.feedcomponent.ui;

import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

class CommentClickListener
  implements SubAreaShell.OnAreaClickListener
{
  final CellCommentView owner;

  CommentClickListener(CellCommentView paramCellCommentView)
  {
    this.owner = paramCellCommentView;
  }

  public void onAreaClicked(SubAreaShell paramSubAreaShell, TextCell paramTextCell)
  {
    // With no listener the tap is ignored entirely, and the shell is not recorded on the owner
    // either.
    if (this.owner.feedClickListener == null)
      return;
    // Recorded before any branch, including the ones that end without dispatching.
    CellCommentView.setCurrentShell(this.owner, paramSubAreaShell);
    if (paramTextCell == null)
    {
      FeedEnv.reportCommentClick(paramSubAreaShell.getType());
      this.owner.performClick();
      ClickedComment localClickedComment;
      switch (paramSubAreaShell.getType())
      {
      case 1:
        localClickedComment = (ClickedComment)paramSubAreaShell.getData();
        // A stale index is dropped silently: with 3 comments, index 3 fails this size check and no
        // event is sent.
        if ((CellCommentView.commentInfoOf(this.owner) != null) && (CellCommentView.commentInfoOf(this.owner).comments != null) && (CellCommentView.commentInfoOf(this.owner).comments.size() > localClickedComment.index))
        {
          localClickedComment.setPosition(this.owner.feedIndex);
          localClickedComment.setComment(CellCommentView.commentInfoOf(this.owner).comments.get(localClickedComment.index));
          this.owner.feedClickListener.onClick(this.owner, FeedElement.COMMENT_ITEM, this.owner.feedIndex, localClickedComment);
        }
        break;
      case 2:
        localClickedComment = (ClickedComment)paramSubAreaShell.getData();
        if ((CellCommentView.commentInfoOf(this.owner) != null) && (CellCommentView.commentInfoOf(this.owner).comments != null) && (CellCommentView.commentInfoOf(this.owner).comments.size() > localClickedComment.index))
        {
          Comment localComment = CellCommentView.commentInfoOf(this.owner).comments.get(localClickedComment.index);
          // Both the comment index and the reply index must fall inside their lists, or nothing is
          // sent.
          if ((localComment.replies != null) && (localComment.replies.size() > localClickedComment.replyIndex))
          {
            localClickedComment.setPosition(this.owner.feedIndex);
            localClickedComment.setComment(localComment);
            localClickedComment.setReply((Reply)localComment.replies.get(localClickedComment.replyIndex));
            this.owner.feedClickListener.onClick(this.owner, FeedElement.REPLY_ITEM, this.owner.feedIndex, localClickedComment);
          }
        }
        break;
      case 3:
        this.owner.feedClickListener.onClick(this.owner, FeedElement.COMMENT_PIC, this.owner.feedIndex, paramSubAreaShell.getData());
        break;
      case 4:
        // The element to report comes from the shell's own data, and feedIndex is sent as both the
        // position and the payload.
        FeedElement localFeedElement = (FeedElement)paramSubAreaShell.getData();
        this.owner.feedClickListener.onClick(this.owner, localFeedElement, this.owner.feedIndex, this.owner.feedIndex);
        break;
      case 27:
        // Shell type 27 sends NOTHING with a false payload.
        this.owner.feedClickListener.onClick(this.owner, FeedElement.NOTHING, this.owner.feedIndex, false);
        break;
      default:
        break;
      }
    }
    else if (this.owner.feedClickListener != null)
    {
      // A user-name cell is matched before the clickable check, so it reports its uin whether or
      // not it is clickable.
      if ((paramTextCell instanceof UserNameCell))
      {
        this.owner.feedClickListener.onClick(this.owner, FeedElement.FRIEND_NICKNAME, this.owner.feedIndex, ((UserNameCell)paramTextCell).getUin());
      }
      else if ((paramTextCell.clickable()) && (paramTextCell.getType() == 7))
      {
        FLog.info("FeedComment", "onCellCick,type is SIGN_COMMENT");
        // A clickable type-7 cell reports REPLY_ITEM with the shell's raw data, not a resolved
        // ClickedComment.
        this.owner.feedClickListener.onClick(this.owner, FeedElement.REPLY_ITEM, this.owner.feedIndex, paramSubAreaShell.getData());
      }
      else if ((paramTextCell.clickable()) && (paramTextCell.getType() == 5))
      {
        this.owner.feedClickListener.onClick(this.owner, FeedElement.NOTHING, this.owner.feedIndex, false);
      }
    }
  }
}
