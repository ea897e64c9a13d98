/*
 * Renders the action tail of a feed in the detail screen and turns clicks on its tagged views into
 * element callbacks. bindData marks the view used and keeps the feed. It builds a
 * FeedDetailTailBuilder on the first call and reuses it after that, and the builder tags the
 * buttons and attaches this view as their click listener. onClick reads the FeedElement tag off
 * the clicked view and forwards it to the inherited element listener with the feed position and an
 * element-specific payload. A praise click on an unliked feed starts the builder's like animation
 * instead.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.module.feedcomponent.ui.BaseFeedView;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout.OnCellClickListener;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import unnamed.TailLikeAnimationCallback;

public class FeedDetailTail extends BaseFeedView
  implements View.OnClickListener, TextCellLayout.OnCellClickListener
{
  public static final int ACTION_DELETE = 4101;
  public static final int ACTION_REPORT = 4102;
  private FeedDetailTailBuilder builder;
  private BusinessFeedData feedData;
  private Context context;

  /**
   * Exposes the inherited feedPosition to code outside the class.
   */
  public static int feedPositionOf(FeedDetailTail paramFeedDetailTail)
  {
    return paramFeedDetailTail.feedPosition;
  }

  /**
   * Exposes the inherited element listener to code outside the class; it may be null.
   */
  public static OnFeedElementClickListener elementClickListenerOf(FeedDetailTail paramFeedDetailTail)
  {
    return paramFeedDetailTail.elementClickListener;
  }

  public FeedDetailTail(Context context)
  {
    super(context, null);
    this.context = context;
  }

  public FeedDetailTail(Context context, AttributeSet paramAttributeSet)
  {
    super(context, paramAttributeSet);
    this.context = context;
  }

  public void bindData(BusinessFeedData feedData, boolean isForward, boolean showPraise, boolean paramBoolean3)
  {
    this.used = true;
    this.feedData = feedData;
    // Created lazily with this view as the group it searches, and kept across binds so its cached
    // icon states carry over.
    if (this.builder == null)
      this.builder = new FeedDetailTailBuilder(this.context, this);
    // This view is passed both as the cell listener and as the click listener the builder attaches
    // to its buttons.
    this.builder.bindData(feedData, isForward, showPraise, this, this);
  }

  @Override
  public void onCellClick(TextCell paramTextCell, View paramView)
  {
  }

  @Override
  public boolean onCellOperate(View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    return false;
  }

  @Override
  public void onClick(View paramView)
  {
    // Returns early on a null view, an untagged view, no element listener, or a feed whose local
    // info reports isNotReal; bindData must have run before a tagged click reaches the feedData
    // check.
    if ((paramView == null) || (paramView.getTag() == null) || (this.elementClickListener == null) || (this.feedData.getLocalInfo().isNotReal()))
      return;
    // Any tag on a view using this listener must be a FeedElement, or this cast throws.
    FeedElement localFeedElement = (FeedElement)paramView.getTag();
    switch (localFeedElement)
    {
    default:
      return;
    case REFER:
      // The payload differs by element: REFER sends the refer info and LBS_INFO the location info,
      // while the other handled elements send the clicked view itself.
      this.elementClickListener.onElementClick(paramView, FeedElement.REFER, this.feedPosition, this.feedData.getReferInfo());
      return;
    case PHONE:
      this.elementClickListener.onElementClick(paramView, FeedElement.PHONE, this.feedPosition, paramView);
      return;
    case QZONE_DESCRIPTION:
      this.elementClickListener.onElementClick(paramView, FeedElement.QZONE_DESCRIPTION, this.feedPosition, paramView);
      return;
    case LBS_INFO:
      this.elementClickListener.onElementClick(paramView, FeedElement.LBS_INFO, this.feedPosition, this.feedData.getLbsInfo());
      return;
    case DELFEED:
      this.elementClickListener.onElementClick(paramView, FeedElement.DELFEED, this.feedPosition, paramView);
      return;
    case PRAISE_BUTTON:
      // Not liked yet: play the like animation first
      if (!this.feedData.getLikeInfo().liked)
      {
        // No element callback is sent on this path; the click only plays the animation and passes
        // a callback built around this view.
        this.builder.playLikeAnimation(new TailLikeAnimationCallback(this));
        return;
      }
      // Once the feed is liked, a praise click goes straight to the element listener.
      this.elementClickListener.onElementClick(paramView, FeedElement.PRAISE_BUTTON, this.feedPosition, paramView);
      return;
    case COMMENT_BUTTON:
      this.elementClickListener.onElementClick(paramView, FeedElement.COMMENT_BUTTON, this.feedPosition, paramView);
      return;
    case SHARE:
      this.elementClickListener.onElementClick(paramView, FeedElement.SHARE, this.feedPosition, paramView);
      return;
    }
  }

  @Override
  protected void onActivate()
  {
  }

  @Override
  protected boolean isVisible()
  {
    // Always reports not visible, whatever the view's actual state.
    return false;
  }

  @Override
  public void reset()
  {
  }
}
