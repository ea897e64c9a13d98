/*
 * Drives the comment area under one feed row. It shows a viewer-count summary, a clickable line of
 * likers, the comment list inside a CellCommentView, and a footer that folds or expands the
 * comments. Callers fill the state through setComments, setLikers and setVisitorInfo, then call
 * bindData. bindData redraws the like parts, binds the comments, and then decides which footer
 * controls show from displayMode, expanded, hasMore and totalCount. recycle clears that state so
 * the section can be reused for another row, and detach lets the inner comment view recycle.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.model.Comment;
import com.syteria.feed.business.model.CellVisitorInfo;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.syteria.feed.ui.comment.CellCommentView;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.qun.ui.activity.QzoneQunFeedActivity;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.ColorTextCell;
import com.syteria.widget.textwidget.ImageCell;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellLayout.OnCellClickListener;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CommentCellClickListener;

public class FeedComment extends FeedViewSection implements Recycleable {
    /**
     * Values of displayMode: 2 shows the footer with the expand label, 1 shows the show-more text,
     * 0 is the reset value.
     */
    public static final int MODE_COLLAPSE = 2;
    public static final int MODE_EXPAND = 1;
    public static final int MODE_NONE = 0;
    /**
     * Matches the literal 10 that updateExpandButton compares the held comment count against.
     */
    public static final int COLLAPSE_THRESHOLD = 10;
    /**
     * Read once from the application context when the class loads, so these labels keep the text
     * of that moment.
     */
    private static final String LABEL_COMMENT = BaseApplication.getContext().getString(2131560958);
    private static final String LABEL_EXPAND = BaseApplication.getContext().getString(2131561334);
    private static final String LABEL_REPLY = BaseApplication.getContext().getString(2131560959);
    private static final String LABEL_SHOW_MORE = BaseApplication.getContext().getString(2131561335);
    private static final String TAG = "FeedComment";
    private int highlightColor;
    private int secondaryColor;
    /**
     * Items are cast to Comment; null means there is no comment data and hides the whole footer.
     */
    protected ArrayList comments;
    protected CellCommentView commentView;
    protected long feedTime;
    /**
     * Each item is a Pair of a Long uin and a String display name.
     */
    protected List likers;
    protected LinearLayout likeSummaryLayout;
    private View likeDivider;
    private boolean hasLoadedComments;
    protected View moreRightView;

    public FeedComment(AreaLayoutParamsBase paramAreaLayoutParamsBase, Context paramContext, View paramView) {
        super(paramAreaLayoutParamsBase, paramContext, paramView);
        initResources();
    }

    /** A comment section laid out without area figures, in the given feed row view. */
    public FeedComment(Context paramContext, View paramView) {
        super(paramContext, paramView);
        initResources();
    }

    /**
     * The second block below sets hasMore from scratch whenever comments is non-null, so the first
     * assignment does not reach the result. Note that expanded is taken from hasMoreComments.
     */
    public void setComments(ArrayList comments, int totalCount, int feedPosition, int commentMode, boolean hasMoreComments, boolean showFullFlag) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemrG7g+IrwsDSkhMHzLD0ZdLb4+RQYUGnkxDKD0cRQVqfys2/hwSrXi5iFVwlmANk8EFQlrEdniAKyHbK2DcH4zs=", 0);
        this.comments = comments;
        if (this.comments != null) {
            this.hasMore = (this.totalCount > this.comments.size());
        }
        // more comments or replies remain to be loaded
        if (this.comments != null) {
            this.hasMore = false;
            if ((this.comments.size() >= totalCount)) {
                Iterator iter = this.comments.iterator();
                Comment comment;
                while (iter.hasNext()) {
                    comment = (Comment) iter.next();
                    if (comment.replies == null || comment.replies.size() >= comment.replyCount) {
                        continue;
                    }
                    this.hasMore = true;
                    break;
                }
            } else {
                this.hasMore = true;
            }
        }
        this.displayMode = commentMode;
        this.totalCount = totalCount;
        this.showFullFlag = showFullFlag;
        this.expanded = hasMoreComments;
    }

    /** Hands the section's feed position on to the comment view again (after the row moved). */
    public void updatePosition() {
        if (commentView != null) {
            commentView.setFeedPosition(position);
        }
    }

    /**
     * totalCount may be larger than users.size(); updateLikers then adds a count text after the
     * names.
     */
    public void setLikers(List users, int totalCount) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemrG7g+IrwsDSPgwTs8SwDa53Vzu9g/dn+zek9CUA2W9D", 0);
        likers = users;
        likeTotalCount = totalCount;
    }

    /**
     * Forwards to commentView, so initView must already have found it.
     */
    public void setPhotoMode(int photoMode) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemrG7g+IrwsDSUVK3nQczwFrFkKLeXXJAVw==", 0);
        commentView.setPhotoMode(photoMode);
    }

    public void setShowGuide(boolean showGuide) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemrG7g+IrwsDSXqZIIKpcjtRWJI+UM9hDlMh2ytg3B+M7", 0);
        commentView.setShowGuide(showGuide);
    }

    @Override
    public void setOnFeedElementClickListener(OnFeedElementClickListener paramOnFeedElementClickListener) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemrG7g+IrwsDSJqC3ifeoVfvXybYCwGs3/35lw//Hy7MqCYqreJIF+kcxgzK9oXRZVvY7JsxaE+FSwVAX6zphwRI=", 0);
        // Keeps the listener here for the footer clicks and hands it to commentView, so clicks
        // inside comments reach the same listener.
        super.setOnFeedElementClickListener(paramOnFeedElementClickListener);
        commentView.setOnFeedElementClickListener(paramOnFeedElementClickListener);
    }

    @Override
    public void setPosition(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemrG7g+IrwsDSq/8CUlmCWob20PEW0Xr2q3oaA12gNtfe", 0);
        // commentView keeps its own copy of the position, which it needs for its own clicks.
        super.setPosition(position);
        commentView.setFeedPosition(position);
    }

    /**
     * Must run after the footer and report views are found, since it attaches clickListener2 to
     * them. Field initializers run before the constructor body, so clickListener2 already exists
     * here.
     */
    private void initResources() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemmc+P6kbBoX9cSKt34RGUjA=", 0);
        highlightColor = BaseApplication.getContext().getResources().getColor(2131361945);
        secondaryColor = BaseApplication.getContext().getResources().getColor(2131361962);
        collapseText.setOnClickListener(clickListener2);
        expandText.setOnClickListener(clickListener2);
        reportText.setOnClickListener(clickListener2);
    }

    /**
     * Builds a cell list: an icon, a space, then each liker's name in the highlight color,
     * separated by "、". For 3 likers with a total of 5, it gives icon, space, A、B、C and a
     * formatted count of 5.
     */
    private void updateLikers() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemkcmc6PYtSAuUT94plrIpwlG9xh988ZvVcxRscquykUN", 0);
        if ((likers == null) || (likers.size() <= 0)) {
            likeSummaryLayout.setVisibility(View.GONE);
        } else {
            ArrayList list = new ArrayList();
            ImageCell localImageCell = new ImageCell(2130839465, getContext());
            TextCell localTextCell = new TextCell();
            localTextCell.text = " ";
            list.add(localImageCell);
            list.add(localTextCell);
            int i = 0;

            while (i < likers.size()) {
                Pair pair = (Pair) likers.get(i);
                ColorTextCell cell = new ColorTextCell(3);
                cell.setTextColor(context.getResources().getColor(2131361945));
                // Falls back to the uin as text when the name is empty; setUin keeps the uin so
                // cellClickListener can act on the tapped name.
                if (!TextUtils.isEmpty((CharSequence) pair.second)) {
                    cell.text = ((String) pair.second);
                } else {
                    cell.text = ((Long) pair.first).toString();
                }
                cell.setUin((Long) pair.first);
                list.add(cell);
                ColorTextCell cell1 = new ColorTextCell();
                // The separator is skipped after the last name, so the loop leaves here rather
                // than at the while test.
                if (i >= likers.size() - 1) break;
                cell1.setTextColor(context.getResources().getColor(2131361825));
                cell1.text = "、";
                list.add(cell1);
                i++;
            }
            ColorTextCell cell = new ColorTextCell();
            cell.setTextColor(context.getResources().getColor(2131361825));
            if (likeTotalCount > likers.size()) {
                cell.text = context.getString(2131559458, new Object[]{Integer.valueOf(likeTotalCount)});
                list.add(cell);
            }
            likerTextView.setText(list);
            likerTextView.setCellClickable(true);
            likerTextView.setOnCellClickListener(cellClickListener);
            likeSummaryLayout.setVisibility(View.VISIBLE);
        }
        // In effect, richTextDivider shows only when likeSummaryLayout is visible.
        if ((likeSummaryLayout.getVisibility() == View.VISIBLE) && ((likeSummaryLayout.getVisibility() == View.VISIBLE) || ((comments != null) && (comments.size() > 0)))) {
            richTextDivider.setVisibility(View.VISIBLE);
        } else {
            richTextDivider.setVisibility(View.GONE);
        }

    }

    /**
     * With more than 10 comments not yet expanded, mode 1 shows expandText with the show-more
     * label. In that case mode 0 shows collapseText with the expand label instead and leaves
     * expandText as it was. Layout param 4 set to true always hides expandText.
     */
    public void updateExpandButton() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemup77FJgjMgJlzk17ba+KB/mUB8Jei7aaq+Y0ktQGznW", 0);
        if (comments == null)//隐藏
        {
            setViewGone(expandText);
        } else {
            boolean hideExpandText = ((Boolean) layoutParams.getParam(4, Boolean.valueOf(false))).booleanValue();
            if (hideExpandText) {//隐藏
                setViewGone(expandText);
            } else {
                if ((comments.size() > 10) && (!this.expanded) && (this.displayMode == 1)) {
                    setViewVisbile(expandText);
                    expandText.setText(LABEL_SHOW_MORE);
                } else if ((comments.size() > 10) && (!this.expanded) && (this.displayMode == 0)) {
                    setViewVisbile(collapseText);
                    collapseText.setText(LABEL_EXPAND);
                } else {
                    setViewGone(expandText);
                }
            }
        }
    }

    /**
     * Decides the footer from four inputs: the comments list, displayMode, hasMore or totalCount
     * against the held count, and expanded. It runs last in bindData, so its choices override
     * updateExpandButton.
     */
    public void updateCommentsVisibility() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemup77FJgjMgJwpZ+qTZorc+GUPGY966l4JuN6VFYPwk0", 0);
        if (comments == null) {//隐藏
            setViewGone(moreLeftView);
            setViewGone(moreRightView);
            setViewGone(expandText);
            setViewGone(commentFooterGroup);
        } else {
            // Mode 2 always offers the expand label, whether or not more comments exist.
            if (displayMode == 2) {//显示
                setViewVisbile(commentFooterGroup);

                setViewVisbile(collapseText);
                collapseText.setText(LABEL_EXPAND);

                setViewGone(moreLeftView);
                setViewGone(moreRightView);
                setViewGone(expandText);
            } else if ((comments != null) && (this.totalCount > comments.size()) || (this.hasMore)) {
                setViewVisbile(commentFooterGroup);

                // The side "more" views show only once mode 1 has been expanded; then both texts
                // are hidden.
                if ((!this.expanded) || (this.displayMode != 1)) {
                    setViewGone(moreLeftView);
                    setViewGone(moreRightView);
                } else {
                    setViewVisbile(moreLeftView);
                    setViewVisbile(moreRightView);
                    setViewGone(collapseText);
                    setViewGone(expandText);
                }
                if (displayMode == 1) {
                    if (!this.expanded) {
                        setViewGone(collapseText);
                        setViewVisbile(expandText);
                    }
                    expandText.setText(LABEL_SHOW_MORE);
                } else {
                    setViewGone(moreLeftView);
                    setViewGone(moreRightView);
                    setViewVisbile(collapseText);
                    collapseText.setText(LABEL_EXPAND);
                }
            } else {
                if ((this.expanded) || (this.displayMode != 1)) {
                    setViewGone(commentFooterGroup);
                    return;
                }
                setViewGone(commentFooterGroup);

                setViewGone(moreLeftView);
                setViewGone(moreRightView);

                setViewVisbile(expandText);
                expandText.setText(LABEL_SHOW_MORE);
            }
        }
    }

    protected ViewGroup commentFooterGroup;
    @Override
    protected void initView(View paramView) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemhhfG4eHF/VkqhMzWjX6oV4J7aeNLFhJGQ==", 0);

        commentView = ((CellCommentView) paramView.findViewById(2131233851));//评论区域
        expandText = ((TextView) paramView.findViewById(2131233849));//显示更多按钮
        expandText.setText(LABEL_SHOW_MORE);
        commentFooterGroup = (ViewGroup) paramView.findViewById(2131233847);
        moreLeftView = commentFooterGroup.findViewById(2131232309);
        moreRightView = commentFooterGroup.findViewById(2131232310);
        collapseText = ((TextView) commentFooterGroup.findViewById(2131233972));
        collapseText.setText(LABEL_EXPAND);
        richTextContainer = ((LinearLayout) paramView.findViewById(2131233843));
        likerTextView = ((CellTextView) richTextContainer.findViewById(2131233856));
        reportText = ((TextView) paramView.findViewById(2131233853));
        divider = paramView.findViewById(2131233841);
        likeSummaryLayout = ((LinearLayout) paramView.findViewById(2131233845));
        likeDivider = likeSummaryLayout.findViewById(2131233869);
        richTextDivider = richTextContainer.findViewById(2131233857);
        commentCountText = ((TextView) likeSummaryLayout.findViewById(2131233868));
        commentView.setActivityContext(context);
    }

    @Override
    public void bindData() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemiIlMUWqZZGCT9mvw17tRYUuwhqtYI6VRw==", 0);
        setUsed(true);
        updateLikeSummary();
        updateLikers();

        if ((comments == null) || (comments.size() <= 0)) {
            reportText.setVisibility(View.GONE);
        } else if ((context instanceof QZoneFriendFeedActivity) || ((context instanceof QzoneQunFeedActivity))) {
            reportText.setVisibility(View.VISIBLE);
        } else {
            reportText.setVisibility(View.GONE);
        }

        // showFullFlag picks which of the two flag values commentView receives.
        commentView.bindComments(layoutParams, comments, totalCount, displayMode, showFullFlag ? 258 : 257);
        updateExpandButton();
        updateCommentsVisibility();
    }

    /**
     * likeCount holds the visitor view count set by setVisitorInfo. The count text shows when it
     * is positive.
     */
    private void updateLikeSummary() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemkcmc6PYtSAuOm9aXGYU1IPlrK9SJuBL6Z4rwPz+MVS9", 0);
        if (likeCount > 0) {
            likeSummaryLayout.setVisibility(View.VISIBLE);
            commentCountText.setText(context.getString(2131559459, new Object[]{Integer.valueOf(likeCount)}));
            LoginData.getInstance().getUin();
            commentCountText.setTextColor(getContext().getResources().getColor(2131361945));
        } else {
            likeSummaryLayout.setVisibility(View.GONE);
        }

        // likeDivider is decided from the visibility set here. updateLikers then sets
        // likeSummaryLayout again from the likers list.
        if ((likeSummaryLayout.getVisibility() == View.VISIBLE) && ((comments != null) && (comments.size() > 0))) {
            likeDivider.setVisibility(View.VISIBLE);
        } else {
            likeDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isDataReady() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemqWnZ9u1z/I50fmlZBlLfWlL7KyU2tquXg==", 0);
        // Returns true only when there is no view count, no comment and no liker.
        return (likeCount <= 0) && (isEmptyList(comments)) && ((likers == null) || isEmptyList(likers));
    }

    @Override
    protected View getAreaView() {
        return rootView.findViewById(com.syteria.R.id.feed_content_bar);
    }

    @Override
    public void recycle() {
        // Leaves likeCount and feedTime as they are; setVisitorInfo sets both on the next bind.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemuNWfkML8LqCnVGM8oPcE8k=", 0);
        this.displayMode = FeedComment.MODE_NONE;
        this.comments = null;
        this.likers = null;
        this.commentView.reset();
        this.totalCount = 0;
        this.hasMore = false;
        this.expanded = false;
    }

    private static boolean isEmptyList(List list) {
        return (list == null) || (list.size() == 0);
    }

    /**
     * Acts only on the first call while not expanded. It shows both more views and hides both
     * texts, matching the expanded mode-1 branch of updateCommentsVisibility.
     */
    public void setExpanded() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemmFFmFPXnmCPCSmQn7biG4mo3S2a0WQAjy7CGq1gjpVH", 0);
        if (!expanded) {//没有全部展开
            expanded = true;
            setViewVisbile(moreLeftView);
            setViewVisbile(moreRightView);
            setViewGone(collapseText);
            setViewGone(expandText);
        }
    }

    @Override
    public void updateView() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemiIlMUWqZZGC0fmlZBlLfWlL7KyU2tquXg==", 0);
        setViewGone(expandText);
        setViewGone(commentFooterGroup);
        setViewGone(richTextContainer);
        setViewGone(reportText);
        setViewGone(divider);
        setViewGone(likeSummaryLayout);
        commentView.markUsed();
    }

    @Override
    public void loadData() {
        // Shows only the divider; the other parts wait for bindData.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemiIlMUWqZZGCFfMTnZkWhnOeK8D8/jFUvQ==", 0);
        setViewVisbile(divider);
    }

    /**
     * commentView may be null if initView never ran.
     */
    public void detach() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemiIlMUWqZZGCI874tPyYa/PMUbHKrspFDQ==", 0);
        if (commentView != null) {
            commentView.recycle();
        }
    }

    /**
     * A missing info or a view count of zero or less clears both likeCount and feedTime, so
     * updateLikeSummary hides the summary.
     */
    public void setVisitorInfo(CellVisitorInfo visitorInfo, long feedTime) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemrG7g+IrwsDSp08XAGJLwb+35K2JtO7nbM/vGvM+sOXuaf9hFYo34d4uwhqtYI6VRw==", 0);
        if ((visitorInfo != null) && (visitorInfo.viewCount > 0)) {
            this.likeCount = visitorInfo.viewCount;
            this.feedTime = feedTime;
            return;
        }
        this.likeCount = 0;
        this.feedTime = 0L;
    }
    /**
     * Clicks on the comment footer: the expand label shows the comments held but folded; the
     * show-more and report texts hand the feed position to the element click listener, which opens
     * the whole feed.
     */
    static class FooterClickListener implements View.OnClickListener {
        final FeedComment comment;

        FooterClickListener(FeedComment comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(View view) {
            if (view == comment.collapseText) {
                comment.setExpanded();
            } else if (comment.feedElementClickListener != null) {
                comment.feedElementClickListener.onElementClick(FeedElement.NOTHING, Integer.valueOf(comment.position), view);
            }
        }
    }

    /**
     * Attached to likerTextView in updateLikers, so taps on a liker's name reach it.
     */
    public TextCellLayout.OnCellClickListener cellClickListener  =  new CommentCellClickListener(this);
    protected CellTextView likerTextView;
    protected LinearLayout richTextContainer;
    public TextView reportText;
    protected TextView expandText;
    public TextView commentCountText;

    /**
     * Shared by collapseText, expandText and reportText; FooterClickListener tells them apart by
     * identity.
     */
    private View.OnClickListener clickListener2 = new FooterClickListener(this);

    protected TextView collapseText;

    protected View moreLeftView;
    protected View divider;
    private View richTextDivider;
    /**
     * Recomputed in setComments and cleared in recycle; it puts the footer on even when all
     * top-level comments are held.
     */
    public boolean hasMore = false;
    /**
     * Total comment count of the feed; it may exceed comments.size().
     */
    protected int totalCount;
    protected int likeCount = 0;
    protected int likeTotalCount;
    public int displayMode;
    /**
     * Once true, stays true until recycle or the next setComments.
     */
    protected boolean expanded = false;
    protected boolean showFullFlag = false;
}
