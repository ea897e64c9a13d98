/*
 * Extends the base action bar builder with a forward or share button and its own inflated layout.
 * bind sets up that button as share, forward or hidden, stores its measured width, and then hands
 * off to the base bind. fitsInLine includes that width when it decides whether a view fits on one
 * line beside the buttons, so forwardWidth must be current before the base bind runs.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.util.QZLog;
import com.syteria.widget.util.TextCellLayout.OnCellClickListener;

public class QZoneDetailFeedOperationBuilder extends QZoneFeedOperationBuilder
{
  private int forwardWidth;
  private TextView forwardView;

  /**
   * The constructor replaces the base class's actionBar and button fields with views found in this
   * builder's own inflated layout. The layout is inflated with no parent.
   */
  public QZoneDetailFeedOperationBuilder(Context context)
  {
    super(context);
    this.actionBar = ((LinearLayout)LayoutInflater.from(this.context).inflate(2130903912, null));
    this.commentButton = (TextView)this.actionBar.findViewById(2131300148);
    this.likeButton = (TextView)this.actionBar.findViewById(2131300146);
    this.likeIconView = (ImageView)this.actionBar.findViewById(2131300145);
    this.likeContainer = this.actionBar.findViewById(2131300144);
    this.actionArea = (ViewGroup)this.actionBar.findViewById(2131300141);
    this.forwardView = (TextView)this.actionBar.findViewById(2131300143);
  }

  private boolean hasForwardFlag(BusinessFeedData feedData)
  {
    // A null feed gives false. Otherwise the result is true when feedsType has mask bit 1 or mask
    // bit 2 set.
    return (feedData != null) && ((FeedDataCalculateHelper.isMaskBitSet(feedData.getFeedCommInfo().feedsType, 1))
        || (FeedDataCalculateHelper.isMaskBitSet(feedData.getFeedCommInfo().feedsType, 2)));
  }

  @Override
  public View bind(BusinessFeedData feedData, boolean firstFlag, boolean secondFlag, OnCellClickListener cellClickListener, View.OnClickListener clickListener)
  {
    // Share takes priority over forward. The two branches differ only in text and icon, and both
    // tag the button SHARE, so clicks report the same element.
    if (QZoneFeedUtil.canShare(feedData))
    {
      this.forwardView.setText(2131364678);
      Drawable drawable = this.context.getResources().getDrawable(2130840462);
      this.forwardView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      this.forwardView.setVisibility(View.VISIBLE);
      // Measured unconstrained so that forwardWidth holds the button's natural width for
      // fitsInLine.
      this.forwardView.measure(0, 0);
      this.forwardWidth = this.forwardView.getMeasuredWidth();
      this.forwardView.setTag(FeedElement.SHARE);
      this.forwardView.setOnClickListener(clickListener);
    }
    else if (QZoneFeedUtil.canForward(feedData))
    {
      this.forwardView.setText(2131364463);
      Drawable drawable = this.context.getResources().getDrawable(2130840584);
      this.forwardView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      this.forwardView.setVisibility(View.VISIBLE);
      this.forwardView.measure(0, 0);
      this.forwardWidth = this.forwardView.getMeasuredWidth();
      this.forwardView.setTag(FeedElement.SHARE);
      this.forwardView.setOnClickListener(clickListener);
    }
    else
    {
      // A hidden button records a width of 0, so fitsInLine reserves no space for it.
      this.forwardView.setVisibility(View.GONE);
      this.forwardWidth = 0;
    }
    QZLog.d("QZLog", "DetailBuilder ForwardWidth:" + this.forwardWidth);
    // forwardWidth is set before super.buildView because the base class may call fitsInLine, which
    // reads it.
    return super.bind(feedData, firstFlag, secondFlag, cellClickListener, clickListener);
  }

  @Override
  protected boolean fitsInLine(View view)
  {
    // The fit test adds the view width, the forward, like and comment widths and a margin of 10.
    // For example, with a feed width of 720: 300 + 120 + 100 + 100 + 10 = 630, which is at most
    // 720, so the result is true.
    int feedWidth = AreaLayoutParams.getDefaultParams().getWidth();
    // The width is capped at the feed width.
    view.measure(View.MeasureSpec.makeMeasureSpec(feedWidth, View.MeasureSpec.AT_MOST), 0);
    int measuredWidth = view.getMeasuredWidth();
    QZLog.d("QZLog", "DetailBuilder calculate, viewLength:" + measuredWidth + ",feedwidth:" + feedWidth);
    return measuredWidth + this.forwardWidth + this.likeWidth + this.commentWidth + 10 <= feedWidth;
  }
}
