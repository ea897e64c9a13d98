/*
 * Holds what a comment tap refers to: the comment, an optional reply, an index kept in the public
 * state field, a feed position and a start/end pair, all set by callers. CellCommentView builds
 * one per picture area to hand the comment to AreaManager.
 */
package com.syteria.feed.ui.comment;

import com.syteria.common.business.model.Comment;
import com.syteria.common.business.model.Reply;

public class ClickedComment {
    private Comment comment;
    /**
     * Backs getClickedIndex and setClickedIndex, so writing the field or calling either method
     * changes the same value.
     */
    public int state = 0;
    private Reply reply;
    private int start;
    private int end;

    /** Index of the clicked reply within its comment (kept in state). */
    public int getClickedIndex() {
        return state;
    }

    public void setClickedIndex(int index) {
        this.state = index;
    }

    /** Position in the feed list of the feed whose comment was long-pressed. */
    private int clickedPosition;

    public int getClickedPosition() {
        return clickedPosition;
    }

    public void setClickedPosition(int position) {
        this.clickedPosition = position;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }
}
