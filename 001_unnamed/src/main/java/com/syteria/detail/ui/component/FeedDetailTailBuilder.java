/*
 * Drives the praise, comment and share buttons of a feed tail found inside a given view group.
 * bindData stores the feed and listeners and recomputes flags from the feed's local info and share
 * checks. It then shows or hides each button and the bottom bar. Icons live in static fields that
 * every constructor refills, while praiseState and commentState remember the icon set last, so
 * repeated binds skip redundant drawable changes. playLikeAnimation switches the praise icon to
 * liked, records that state and plays a grow-then-shrink animation, handing the caller's callback
 * to the animation listener.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout.OnCellClickListener;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import unnamed.LikeAnimationListener;

public class FeedDetailTailBuilder
{
  private static final String TAG = FeedDetailTailBuilder.class.getSimpleName();
  /**
   * Shared by every instance and reloaded by each constructor from its own context, so the most
   * recent construction sets what all instances draw.
   */
  protected static Drawable disabledCommentIcon;
  protected static Drawable commentIcon;
  protected static Drawable likeIcon;
  protected static Drawable likedIcon;
  protected static Drawable pendingLikeIcon;
  protected static Drawable referIcon;
  protected static Drawable referIconSecondary;
  protected static int primaryColor;
  protected static int secondaryColor;
  protected Context context;
  protected BusinessFeedData feedData;
  protected boolean isForward = false;
  protected boolean showPraise = false;
  protected boolean isReadOnly = false;
  protected boolean isSelectable = false;
  protected boolean isHidden = false;
  protected boolean isDisabled = false;
  protected boolean isPendingLike = false;
  /**
   * Holds canLike() of the feed's local info and decides whether the praise button and icon are
   * shown.
   */
  protected boolean isLocalHidden = false;
  /**
   * Holds canComment() of the feed's local info and decides whether the comment button is shown.
   */
  protected boolean isLocalPending = false;
  /**
   * 0 means neither, 1 forwardable and 2 shareable, as set by loadFeedState; any nonzero value
   * shows the share button and selects its icon.
   */
  protected int feedType = 0;
  protected TextCellLayout.OnCellClickListener cellClickListener = null;
  protected View.OnClickListener clickListener = null;
  protected LinearLayout actionLayout;
  protected View praiseButton;
  protected View commentButton;
  protected View shareButton;
  protected ImageView praiseIcon;
  protected ImageView commentIconView;
  protected ImageView shareIcon;
  protected View container;
  protected View bottomBar;
  /**
   * Cached praise icon: -1 none yet, 0 liked, 1 pending, 2 likeable. Starting at -1 makes the
   * first showPraiseButton always set a drawable.
   */
  private int praiseState = -1;
  /**
   * Cached comment icon: -1 none yet, 0 disabled, 1 enabled.
   */
  private int commentState = -1;

  public FeedDetailTailBuilder(Context context, ViewGroup paramViewGroup)
  {
    this.context = context;
    disabledCommentIcon = context.getResources().getDrawable(2130841098);
    commentIcon = context.getResources().getDrawable(2130841411);
    pendingLikeIcon = context.getResources().getDrawable(2130841448);
    likeIcon = context.getResources().getDrawable(2130841410);
    likedIcon = context.getResources().getDrawable(2130841124);
    referIcon = context.getResources().getDrawable(2130841409);
    referIconSecondary = context.getResources().getDrawable(2130841380);
    primaryColor = context.getResources().getColor(2131427743);
    secondaryColor = context.getResources().getColor(2131427729);
    // These lookups run on the given group. An id it lacks yields null, and bindData would then
    // fail when it attaches listeners to the comment or praise button.
    this.praiseButton = paramViewGroup.findViewById(2131301745);
    this.shareButton = paramViewGroup.findViewById(2131301741);
    this.commentButton = paramViewGroup.findViewById(2131301743);
    this.praiseIcon = ((ImageView)paramViewGroup.findViewById(2131301746));
    this.commentIconView = ((ImageView)paramViewGroup.findViewById(2131301744));
    this.shareIcon = ((ImageView)paramViewGroup.findViewById(2131301742));
    this.bottomBar = paramViewGroup.findViewById(2131301740);
  }

  public void bindData(BusinessFeedData feedData, boolean isForward, boolean showPraise, TextCellLayout.OnCellClickListener cellClickListener, View.OnClickListener clickListener)
  {
    this.feedData = feedData;
    this.isForward = isForward;
    this.showPraise = showPraise;
    this.cellClickListener = cellClickListener;
    this.clickListener = clickListener;
    // Listeners are attached before updateButtons, so hidden buttons still hold one; the show
    // methods attach the same listener again.
    this.commentButton.setOnClickListener(this.clickListener);
    this.praiseButton.setOnClickListener(this.clickListener);
    // State must be refreshed first because updateButtons reads the flags and feedType it sets.
    refreshState();
    updateButtons();
  }

  private void updateButtons()
  {
    if (this.isLocalPending)
      showCommentButton();
    else
      hideView(this.commentButton);
    if (this.isLocalHidden)
    {
      showPraiseButton();
    }
    else
    {
      hideView(this.praiseButton);
      hideView(this.praiseIcon);
    }
    if (this.feedType != 0)
      showShareButton();
    else
      hideView(this.shareButton);
    // The bottom bar hides only when all three buttons are off; for example canComment true on its
    // own keeps the bar visible.
    if ((!this.isLocalPending) && (!this.isLocalHidden) && (this.feedType == 0))
      this.bottomBar.setVisibility(View.GONE);
    else
      this.bottomBar.setVisibility(View.VISIBLE);
    updateContainerVisibility();
  }

  protected void updateContainerVisibility()
  {
    // Only ever shows the container and never hides it; showView returns early for a null view.
    if ((this.shareButton.getVisibility() == View.VISIBLE) || (this.commentButton.getVisibility() == View.VISIBLE) || (this.praiseButton.getVisibility() == View.VISIBLE))
      showView(this.container);
  }

  protected void showShareButton()
  {
    showView(this.shareButton);
    this.shareButton.setOnClickListener(this.clickListener);
    this.shareButton.setTag(FeedElement.COMMENT_BUTTON);
    this.shareButton.setTag(FeedElement.SHARE);
    // feedType 1 (forwardable) takes the primary refer icon, and any other nonzero value takes the
    // secondary one.
    if (1 == this.feedType)
    {
      this.shareIcon.setImageDrawable(referIcon);
      return;
    }
    this.shareIcon.setImageDrawable(referIconSecondary);
  }

  protected void showCommentButton()
  {
    showView(this.commentButton);
    this.commentButton.setOnClickListener(this.clickListener);
    this.commentButton.setTag(FeedElement.COMMENT_BUTTON);
    // A feed whose local info is not real gets a disabled button and the disabled icon; the
    // drawable is reset only when the cached state changes.
    if (this.feedData.getLocalInfo().isNotReal())
    {
      this.commentButton.setEnabled(false);
      if (this.commentState != 0)
      {
        this.commentIconView.setImageDrawable(disabledCommentIcon);
        this.commentState = 0;
      }
      return;
    }
    this.commentButton.setEnabled(true);
    if (1 != this.commentState)
    {
      this.commentIconView.setImageDrawable(commentIcon);
      this.commentState = 1;
    }
  }

  protected void showPraiseButton()
  {
    showView(this.praiseButton);
    showView(this.praiseIcon);
    this.praiseButton.setOnClickListener(this.clickListener);
    this.praiseButton.setTag(FeedElement.PRAISE_BUTTON);
    this.praiseIcon.setOnClickListener(this.clickListener);
    this.praiseIcon.setTag(FeedElement.PRAISE_BUTTON);
    // Liked is checked before not-real, so a liked local feed shows the liked icon, and only an
    // unliked real feed leaves the button enabled.
    if (this.feedData.getLikeInfo().liked)
    {
      this.praiseButton.setEnabled(false);
      if (this.praiseState != 0)
      {
        this.praiseIcon.setImageDrawable(likedIcon);
        this.praiseState = 0;
      }
    }
    else if (this.feedData.getLocalInfo().isNotReal())
    {
      this.praiseButton.setEnabled(false);
      if (1 != this.praiseState)
      {
        this.praiseIcon.setImageDrawable(pendingLikeIcon);
        this.praiseState = 1;
      }
    }
    else
    {
      this.praiseButton.setEnabled(true);
      if (2 != this.praiseState)
      {
        this.praiseIcon.setImageDrawable(likeIcon);
        this.praiseState = 2;
      }
    }
  }

  private void refreshState()
  {
    loadFeedState();
  }

  private void loadFeedState()
  {
    this.isLocalHidden = this.feedData.getLocalInfo().canLike();
    this.isLocalPending = this.feedData.getLocalInfo().canComment();
    // Forwardable is tested first, so a feed that is both forwardable and shareable gets type 1.
    if (QZoneFeedUtil.isForwardable(this.feedData))
    {
      this.feedType = 1;
      return;
    }
    if (QZoneFeedUtil.isShareable(this.feedData))
    {
      this.feedType = 2;
      return;
    }
    this.feedType = 0;
  }

  public void playLikeAnimation(FeedDetailTailBuilder.FeedLikeAnimationCallback paramFeedLikeAnimationCallback)
  {
    // Setting the liked icon and state 0 up front means a later showPraiseButton for a liked feed
    // finds the cache at 0 and leaves the drawable alone.
    this.praiseIcon.setImageDrawable(likedIcon);
    this.praiseState = 0;
    // Grow the icon, then shrink it back to its original size
    ScaleAnimation localScaleAnimation1 = new ScaleAnimation(1.0F, 1.3F, 1.0F, 1.3F, 0, likedIcon.getIntrinsicWidth() / 2, 0, likedIcon.getIntrinsicHeight() / 2);
    localScaleAnimation1.setDuration(240L);
    // Offset by 240 ms, this scale runs after the first, and within the set the two multiply: 1.3
    // × 0.769 ≈ 1.0, so the icon ends near its original size after 480 ms.
    ScaleAnimation localScaleAnimation2 = new ScaleAnimation(1.0F, 0.769F, 1.0F, 0.769F, 0, likedIcon.getIntrinsicWidth() / 2, 0, likedIcon.getIntrinsicHeight() / 2);
    localScaleAnimation2.setDuration(240L);
    localScaleAnimation2.setStartOffset(240L);
    // true makes both scales share the set's interpolator.
    AnimationSet localAnimationSet = new AnimationSet(true);
    localAnimationSet.addAnimation(localScaleAnimation1);
    localAnimationSet.addAnimation(localScaleAnimation2);
    localAnimationSet.setAnimationListener(new LikeAnimationListener(this, paramFeedLikeAnimationCallback));
    // Without fill-after, the icon drops its last transform when the set ends.
    localAnimationSet.setFillAfter(false);
    this.praiseIcon.startAnimation(localAnimationSet);
  }

  protected void hideView(View paramView)
  {
    // Skips null views and views that are already gone, so callers may pass views that were never
    // found.
    if ((paramView == null) || (paramView.getVisibility() == View.GONE))
      return;
    paramView.setVisibility(View.GONE);
  }

  protected void showView(View paramView)
  {
    // Mirrors hideView: returns for null or already visible views.
    if ((paramView == null) || (paramView.getVisibility() == View.VISIBLE))
      return;
    paramView.setVisibility(View.VISIBLE);
  }

public abstract interface FeedLikeAnimationCallback
{
  public abstract void onAnimationEnd();
}
}
