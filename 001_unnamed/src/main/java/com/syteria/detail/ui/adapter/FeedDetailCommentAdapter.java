/*
 * List adapter that shows the comments of a feed detail, one FeedDetailComment per row. Each row
 * is the comment view wrapped in two vertical LinearLayouts; getView reuses a recycled row by
 * unwrapping that shape, or builds a new one, and then rebinds every field. setHighlightState
 * marks one position so that either its content or its replies are drawn highlighted on the next
 * bind. The public replyEnabled and replyVisible flags are applied to every row as it is bound.
 */
package com.syteria.detail.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syteria.detail.ui.component.FeedDetailComment;
import com.syteria.module.feedcomponent.ui.MyFeedViewBuilder;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.util.DebugUtils;
import com.syteria.widget.copyabletextview.FloatMenuRelativeLayout;
import com.syteria.widget.util.DateUtil;

import java.util.List;

public class FeedDetailCommentAdapter extends BaseAdapter {
    /**
     * Read in getView, so a change takes effect only when rows are bound again.
     */
    public boolean replyEnabled = true;
    public boolean replyVisible = false;
    private Context context;
    private Handler handler;
    private FloatMenuRelativeLayout floatMenuLayout;
    /**
     * Raw list whose elements getView casts to Comment.
     */
    private List comments;
    private boolean highlightContent;
    private boolean highlightReply;
    private int highlightIndex;
    private String replyTarget;

    public FeedDetailCommentAdapter(Context context, Handler handler,
                                    ViewGroup floatMenuLayout) {
        this.context = context;
        this.handler = handler;
        this.floatMenuLayout = ((FloatMenuRelativeLayout) floatMenuLayout);
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public void setComments(List comments) {
        this.comments = comments;
    }

    public List getComments() {
        return this.comments;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return this.comments == null ? 0 : this.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return this.comments == null ? null : this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedDetailComment viewComp = null;
        LinearLayout container = null;

        Comment comment = (Comment) getItem(position);

        // A recycled row has the layout built by buildCommentContainer: container, then an inner
        // row, with the comment view at index 0.
        if (convertView != null) {
            container = (LinearLayout) convertView;
            LinearLayout linearLayout = (LinearLayout) container.getChildAt(0);
            viewComp = (FeedDetailComment) linearLayout.getChildAt(0);
        } else {
            viewComp = new FeedDetailComment(this.context, this.handler, position);
            container = (LinearLayout) buildCommentContainer(this.context, viewComp);
        }

        // A recycled view may have shown another position, so the position is reset on each bind.
        viewComp.setPosition(position);

        viewComp.setUser(comment.user);
        String replyDesc = "";
        // Non-empty extraInfo is appended to the time text after a space; createTime is scaled by
        // 1000 before formatting.
        if ((comment.extraInfo != null) && (comment.extraInfo.length() > 0)) {
            replyDesc = " " + comment.extraInfo;
        }

        viewComp.setPublishTimeDesc(
                DateUtil.formatTime(comment.createTime * 1000L, true) + replyDesc);
        // attachPictures are used only when the comment has no pictures of its own.
        if ((comment.pictures == null) || (comment.pictures.isEmpty())) {
            viewComp.setPicture(comment.attachPictures);
        }

        // Example: setHighlightState(3, true, "x", false) highlights row 3's content; with the
        // last argument true, row 3's replies are highlighted instead, and no other row is
        // highlighted.
        if ((this.highlightContent) && (position == this.highlightIndex) && (!this.highlightReply))
            viewComp.setContent(comment.content, this.highlightContent);
        else {
            viewComp.setContent(comment.content, false);
        }

        viewComp.setContent(comment.user, comment.content);

        if ((this.highlightContent) && (position == this.highlightIndex) && (this.highlightReply))
            viewComp.setReply(comment.replies, this.replyTarget, this.highlightContent);
        else {
            viewComp.setReply(comment.replies, this.replyTarget, false);
        }

        viewComp.setCommentPicture(this.context, comment.pictures);

        // Fake comments never allow replies, whatever replyEnabled says.
        viewComp.setReplyEnable((this.replyEnabled) && (!comment.isFake));
        viewComp.setReplyVisible(this.replyVisible);

        DebugUtils.highlightView(false, viewComp);
        return container;
    }

    /**
     * Only records the state; rows change when getView next binds them.
     */
    public void setHighlightState(int index, boolean highlightContent, String replyTarget,
                                  boolean highlightReply) {
        this.highlightContent = highlightContent;
        this.highlightReply = highlightReply;
        this.highlightIndex = index;
        this.replyTarget = replyTarget;
    }

    /**
     * A comment row: a full-width vertical container holding a full-width row whose first child is
     * the comment view (the shape getView unpacks from a recycled row).
     */
    private static View buildCommentContainer(Context context, FeedDetailComment comment) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // AbsListView params because this container is the list's row view; -1 and -2 are the
        // platform's MATCH_PARENT and WRAP_CONTENT.
        container.setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, -2));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(comment, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return container;
    }
}
