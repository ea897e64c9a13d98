/*
 * Comment section of a feed view. It drives the comment list (CellCommentView), the comment bar's
 * fold and unfold controls, and, depending on the static isVisitStyle, either a praise list or a
 * visitor-avatar view. setFeedView looks these views up, and bindFeedData plus the info setters
 * store data, which doUpdate then pushes into the views. loadMoreReplies reruns doUpdate after a
 * post, and reset and recycle prepare the section for reuse.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.model.CellLikeInfo;
import com.syteria.proxy.feedcomponent.model.CellRedBonus;
import com.syteria.proxy.feedcomponent.model.CellVisitorInfo;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

import unnamed.FeedCommentFoldClickListener;

public class FeedComment extends FeedViewSection implements RecycleableWrapper
{
    private static final String TAG = "FeedComment";
    
    /**
     * Resource strings are resolved once, when the class loads.
     */
    private static final String foldedText = FeedResources.getStringValue(1094);
    private static final String unfoldedText = FeedResources.getStringValue(1095);
    private static final String moreText = FeedResources.getStringValue(1093);

    private static final int bottomGap = (int)(5.0F * GlobalEnv.getDensity());
    
    public static final int TYPE_NONE = 0;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    
    public static final int MAX_COUNT = 10;
    /**
     * Shared by all instances: it decides which of visitAvatars or praiseList setFeedView looks
     * up, and the other field stays null, so it must not change afterwards.
     */
    public static boolean isVisitStyle = false;
    
    protected View collapseView;
    protected ViewGroup commentBar;
    public CellCommentInfo.CommentState commentState;
    protected CellCommentInfo commentInfo;
    protected CellLikeInfo likeInfo;
    protected CellVisitorInfo visitorInfo;
    protected CellRedBonus redBonusInfo;
    protected View expandView;
    public boolean hasMoreComments;
    protected boolean isFolded;
    protected boolean isFullList;
    protected CellCommentView commentView;
    protected PraiseListView praiseList;
    protected VisitAndPraiseAvatarsView visitAvatars;
    private boolean insertImage;
    private boolean commentChanged;
    protected BusinessFeedData feedData;
    protected TextView toggleText;
    private View.OnClickListener toggleClickListener;
    private boolean isPassive;

    private boolean feedAdvStyle;
    private boolean isQbossPurchase;
    private int goodsType;

    public FeedComment(Context context, FeedView feedView)
    {
        super(context, feedView);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        toggleClickListener = new FeedCommentFoldClickListener(this);
        initClickListener();
    }

    public static boolean isFeedAdvStyle(FeedComment feedComment) {
        return feedComment.feedAdvStyle;
    }

    /**
     * A null feed is ignored. goodsType changes only when goods exist, so otherwise it keeps the
     * prior value until reset.
     */
    public void bindFeedData(BusinessFeedData feedData)
    {
        if(feedData != null) {
            this.feedData = feedData;
            this.insertImage = feedData.isFeedCommentInsertImage();
            this.feedAdvStyle = FeedEnv.isAdvStyleFeed(feedData);
            this.isQbossPurchase = feedData.getFeedCommInfo().isQbossPurchaseFeeds();
            if(feedData.getGoods() != null) {
                this.goodsType = feedData.getGoods().goodsType;
            }

            // descriptions read out by the screen reader
            if (FeedEnv.isAccessibilityEnabled()) {
                if (!TextUtils.isEmpty(feedData.feedVisitLikeReadstr)) {
                    if (isVisitStyle) {
                        this.visitAvatars.setContentDescription(feedData.feedVisitLikeReadstr);
                    } else {
                        this.praiseList.setContentDescription(feedData.feedVisitLikeReadstr);
                    }
                }
                if (!TextUtils.isEmpty(feedData.feedCommentReadstr)) {
                    this.commentView.setContentDescription(feedData.feedCommentReadstr);
                }
            }

            // New-style ads with a recommend action hide the praise or avatar row; any other feed
            // shows it again.
            if(feedData.isNewAdvStyle() && feedData.getRecommAction() != null ){
                if (isVisitStyle) {
                    this.visitAvatars.setVisibility(View.GONE);
                } else {
                    this.praiseList.setVisibility(View.GONE);
                }
            } else {
                if (isVisitStyle) {
                    this.visitAvatars.setVisibility(View.VISIBLE);
                } else {
                    this.praiseList.setVisibility(View.VISIBLE);
                }
            }

            if(feedData.isAdFeeds()){
                commentView.setRapidIconVisibility(View.GONE);
            } else {
                commentView.setRapidIconVisibility(View.VISIBLE);
            }

            if(feedData.isFeedCommentRedPocket()) {
                commentView.setShowRedPocket(true);
                commentView.setEnableRedPocket(feedData.isFeedCommentRedPocketEnable());
            } else {
                commentView.setShowRedPocket(false);
                commentView.setShowRapidCommentInBox(feedData.isFeedCommentRapidCommentInBox());
            }

            // The doodle icon shows when bit 26 is set in this feed's operateMask or, failing
            // that, in its original feed's mask.
            boolean hasMask = isOperateMaskSet(feedData.getFeedCommInfo().operateMask,26);

            if(!hasMask) {
                BusinessFeedData originalInfo = feedData.getOriginalInfo();
                if(originalInfo != null) {
                    hasMask = isOperateMaskSet(originalInfo.getFeedCommInfo().operateMask, 26);
                }

            }
            if(hasMask) {
                commentView.setShowDoodleIcon(true);
            } else {
                commentView.setShowDoodleIcon(false);
            }
        }
    }

    private static boolean isOperateMaskSet(int operateMask, int bitPosition) {
        // For example, mask 0x04000000 has bit 26 set and returns true, while 0x02000000 returns
        // false.
        return (1 << bitPosition & operateMask) != 0;
    }

    public void setCommentInfo(CellCommentInfo commentInfo, boolean isFullList)
    {
        this.commentInfo = commentInfo;
        this.isFullList = isFullList;
    }
    
    public void setLikeInfo(CellLikeInfo likeInfo) {
        // commentView's praise-list visibility follows whether like info is present; without
        // commentView, the value is only stored.
        this.likeInfo = likeInfo;
        if (this.likeInfo == null && this.commentView != null) {
            this.commentView.setPraiseListIsVisibility(false);
        } else if (this.likeInfo != null && this.commentView != null) {
            this.commentView.setPraiseListIsVisibility(true);
        } else {
            return;
        }

    }

    public void setRedBonusInfo(CellRedBonus redBonusInfo) {
        this.redBonusInfo = redBonusInfo;
        if(this.redBonusInfo == null && this.commentView != null) {
            this.commentView.setRedBonusListIsVisibility(false);
        } else if(this.redBonusInfo != null && this.commentView != null) {
            this.commentView.setRedBonusListIsVisibility(true);
        }
    }

    public void setVisitorInfo(CellVisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
    }
    
    public void setPhotoMode(int mode) {
        this.commentView.setPhotoMode(mode);
    }
    
    public void setGuideVisible(boolean visible) {
        this.commentView.setShowGuide(visible);
    }
    
    @Override
    public void setClickListener(OnFeedElementClickListener clickListener)
    {
        super.setClickListener(clickListener);
        this.commentView.setOnFeedElementClickListener(clickListener);
        if (isVisitStyle) {
          this.visitAvatars.setOnFeedElementClickListener(clickListener);
        } else {
          this.praiseList.setOnFeedElementClickListener(clickListener);
        }
    }
    
    @Override
    public void setPosition(int position)
    {
        super.setPosition(position);
        this.commentView.setFeedPosition(position, this.feedView.containerPosition);
        if (isVisitStyle) 
        {
            this.visitAvatars.setFeedPosition(position, this.feedView.containerPosition);
        }
        else
        {
            this.praiseList.setFeedPosition(position, this.feedView.containerPosition);
        }
    }
    
    private void initClickListener()
    {
        this.toggleText.setOnClickListener(toggleClickListener);
    }
    
    public void hideCommentBar(boolean forceHide)
    {
        hide(commentBar);
    }
    
    /**
     * With comments, a folded section shows the expand and collapse views; otherwise the toggle
     * text shows, with its label chosen by commentState. Without comments, the state becomes NONE
     * and the bar hides.
     */
    public void updateCommentHint(boolean hasComment, int commentNum)
    {
        if (hasComment)
        {
            show(commentBar);
            if (isFolded)
            {
                FeedComment.this.show(expandView);
                FeedComment.this.show(collapseView);
                FeedComment.this.hide(toggleText);
            }
            else
            {
                FeedComment.this.hide(expandView);
                FeedComment.this.hide(collapseView);
                if (FeedComment.this.commentState == CellCommentInfo.CommentState.FOLDED)
                {
                    FeedComment.this.toggleText.setText(foldedText);
                }
                else
                {
                    FeedComment.this.toggleText.setText(unfoldedText);
                }
                FeedComment.this.show(toggleText);
            }
        }
        else
        {
            this.commentState = CellCommentInfo.CommentState.NONE;
            hide(commentBar);
            return;
        }
    }

    @Override
    public void setFeedView(FeedView feedView)
    {
        // Views are found by resource id; the same id gives the praise list or the avatar view,
        // depending on isVisitStyle.
        this.commentView = ((CellCommentView)feedView.findViewById(FeedResources.getViewId(2205)));

        this.commentView.setFocusable(true);
        this.commentBar = ((ViewGroup)feedView.findViewById(FeedResources.getViewId(2197)));
        this.expandView = this.commentBar.findViewById(FeedResources.getViewId(2240));
        this.collapseView = this.commentBar.findViewById(FeedResources.getViewId(2241));
        this.toggleText = ((TextView)this.commentBar.findViewById(FeedResources.getViewId(2239)));
        if (isVisitStyle)
        {
            this.visitAvatars = ((VisitAndPraiseAvatarsView)feedView.findViewById(FeedResources.getViewId(2198)));
        }
        else
        {
            this.praiseList = ((PraiseListView)feedView.findViewById(FeedResources.getViewId(2198)));
        }
    }

    /**
     * Stored, and passed on only when commentView has already been looked up.
     */
    public void setPassive(boolean isPassive)
    {
        this.isPassive = isPassive;
        if(commentView != null)
            commentView.setIsPassive(isPassive);
    }
    
    @Override
    public void doUpdate()
    {
        if (this.commentInfo != null)
        {
            this.commentState = this.commentInfo.commentState;
            // More comments count as present when moreCommentHasLoaded is positive.
            this.hasMoreComments = (this.commentInfo.moreCommentHasLoaded > 0);
            commentView.setFeedData(this.feedData);
            // The mode is 258 for a full list and 257 otherwise. The returned flag becomes
            // hasComment for the comment bar, but only outside the full list.
            commentChanged = commentView.bindComments(this.commentInfo, this.commentState, this.isFullList ? 258 : 257, this.insertImage);

            if (!this.isFullList)
            {
                this.updateCommentHint(this.commentChanged, this.commentInfo.num);
            }
        }
        else
        {
            // Without comment info the view is still bound with null, so old comments are cleared,
            // and the bar is hidden.
            this.commentView.setFeedData(this.feedData);
            this.commentView.bindComments(null, this.commentState, this.isFullList ? 258 : 257, this.insertImage);
            this.hide( this.commentBar );
        }
        if (isVisitStyle)
        {
            if (likeInfo != null)
            {
                if (this.isQbossPurchase)
                {
                    String hintEnd;
                    // Hint text for purchase feeds: 1 like gives the plain suffix, 25000 gives
                    // 25000/10000.0 = 2.5 in the text, and other counts pass a %d pattern on to
                    // setPraiseData.
                    if (this.likeInfo.likeCount == 1)
                    {
                        hintEnd = "感兴趣";
                    }
                    else if (this.likeInfo.likeCount > 10000)
                    {
                        double num = this.likeInfo.likeCount / 10000.0;
                        hintEnd = "等" + num + "万人感兴趣";
                    }
                    else
                    {
                        hintEnd = "等%d人感兴趣";
                    }
                    this.visitAvatars.setPraiseData(this.likeInfo.likeUsers, this.likeInfo.likeCount, false, hintEnd, AreaManager.sColorMain, 13);
                }
                else
                {
                    this.visitAvatars.setPraiseData(this.likeInfo.likeUsers, this.likeInfo.likeCount);
                }
            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.visitAvatars.getLayoutParams();
            if (this.likeInfo != null)
            {
                // Margins are written, and layout requested, only when they differ, which avoids
                // needless layout passes on rebind.
                if ((layoutParams.topMargin != 0) || (layoutParams.bottomMargin != bottomGap))
                {
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = bottomGap;
                    this.visitAvatars.requestLayout();
                }
            }
            else if ((layoutParams.topMargin != 0) || (layoutParams.bottomMargin != 0))
            {
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                this.visitAvatars.requestLayout();
            }
            // Visitor info is bound even when like info is null.
            this.visitAvatars.bindVisitorInfo(this.visitorInfo);
            this.visitAvatars.forceLayout();
        }
        else
        {
            this.praiseList.bindLikeInfo(this.likeInfo, this.isQbossPurchase, this.goodsType);
            this.praiseList.bindRedBonus(this.redBonusInfo);
            this.praiseList.requestLayout();
        }
        this.commentView.forceLayout();
    }

    /**
     * Clears per-feed state for reuse; the praise list is reset only if it was looked up, that is,
     * outside visit style.
     */
    public void reset(){
        this.isPassive = false;
        this.feedAdvStyle = false;
        this.isQbossPurchase = false;
        this.goodsType = 0;
        this.commentState = null;
        this.commentInfo = null;
        this.likeInfo = null;
        this.visitorInfo = null;
        this.isFolded = false;
        this.commentView.reset();
        if (this.toggleText != null)
            hide(this.toggleText);
        if (this.praiseList != null)
            this.praiseList.reset();
    }
    
    /** Whether a local unfold of the comments is already waiting to be bound. */
    private boolean repliesPending;

    /**
     * Lets outside code check whether a posted rebind from loadMoreReplies is still waiting.
     */
    public static boolean hasPendingReplies(FeedComment feedComment) {
        return feedComment.repliesPending;
    }

    /**
     * Binds the feed's comments again once the current click has been handled, in the state the
     * screen then gave the feed's comment info (loading, while the rest are fetched).
     */
    public void loadMoreReplies()
    {
        // Stays true until the posted runnable runs on the view's message queue, after the current
        // click work is done.
        this.repliesPending = true;
        this.toggleText.post(new Runnable() {
            @Override
            public void run() {
                repliesPending = false;
                doUpdate();
            }
        });
    }

    public void setFolded()
    {
        // Calling it again once folded changes nothing.
        if (!this.isFolded)
        {
            this.isFolded = true;
            show(this.expandView);
            show(this.collapseView);
            hide(this.toggleText);
            return;
        }
        else
        {
            return;
        }
    }

  @Override
  public void recycle()
  {
    // The avatar view is recycled only in visit style; the praise list is not recycled here.
    this.commentView.recycle();
    if (isVisitStyle)
      this.visitAvatars.recycle();
  }
}
