/*
 * Tail view of a feed row that hands layout to a builder and turns clicks on its tagged child
 * views into element-click reports. bindData creates the builder on first use, a detail builder
 * when the detail flag is set. It passes this view as both the cell listener and the click
 * listener, so tagged views set up by the builder call back into onClick. onClick reads the
 * FeedElement tag and forwards the matching payload, usually the row position, to the element
 * listener.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.textwidget.CellTextView.OnTextOperater;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellLayout.OnCellClickListener;

import com.syteria.widget.util.TextCellLayout;
import unnamed.PraiseCallback;

public class FeedTail extends BaseFeedView
  implements View.OnClickListener, TextCellLayout.OnCellClickListener
{
  public static final int STYLE_DETAIL = 4102;
  public static final int STYLE_NORMAL = 4101;
  private BusinessFeedData feedData;
  private Context mContext;
  /**
   * Created on the first bindData only and reused by later binds, so the detail flag of that first
   * call fixes the builder kind.
   */
  FeedTailBuilder tailBuilder;

  public FeedTail(Context context)
  {
    super(context);
    this.mContext = context;
  }

  public FeedTail(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.mContext = context;
  }

  public void bindData(BusinessFeedData data, boolean firstOption, boolean secondOption, boolean detail)
  {
    this.used = true;
    this.feedData = data;
    if (!detail)
    {
      if (this.tailBuilder == null)
        this.tailBuilder = new FeedTailBuilder(this.mContext, this);
    }
    else if (this.tailBuilder == null)
      this.tailBuilder = new DetailFeedTailBuilder(this.mContext, this);
    this.tailBuilder.bind(data, firstOption, secondOption, this, this);
  }

  /**
   * Cell clicks and text operations are not handled here, and onCellOperate returns false for
   * every one.
   */
  @Override
  public void onCellClick(TextCell cell, View view)
  {
  }

  @Override
  public boolean onCellOperate(View view, CellTextView.OnTextOperater operater)
  {
    return false;
  }

  @Override
  public void onClick(View view)
  {
    // Clicks are dropped when the view has no tag, no element listener is set, or the feed is
    // marked as not real. Any tag present must be a FeedElement, since it is cast without a check.
    if ((view != null) && (view.getTag() != null) && (this.feedElementClickListener != null) && (!this.feedData.getLocalInfo().isNotReal()))
    {
      FeedElement element = (FeedElement)view.getTag();
      switch (element)
      {
      case REFER:
        this.feedElementClickListener.onElementClick(FeedElement.REFER, this.feedData.getReferInfo(), view);
        break;
      case PHONE:
        this.feedElementClickListener.onElementClick(FeedElement.PHONE, Integer.valueOf(0), view);
        break;
      case QZONE_DESCRIPTION:
        this.feedElementClickListener.onElementClick(FeedElement.QZONE_DESCRIPTION, Integer.valueOf(0), view);
        break;
      case LBS_INFO:
        this.feedElementClickListener.onElementClick(FeedElement.LBS_INFO, this.feedData.getLbsInfo(), view);
        break;
      case DELFEED:
        this.feedElementClickListener.onElementClick(FeedElement.DELFEED, Integer.valueOf(this.feedPosition), view);
        break;
      case PRAISE_BUTTON:
        // not liked yet: run the like animation first
        if (!this.feedData.getLikeInfo().liked)
        {
          this.tailBuilder.playLikeAnimation(new PraiseCallback(this));
          break;
        }
        // An already liked feed skips the animation and reports the click with the row position.
        this.feedElementClickListener.onElementClick(FeedElement.PRAISE_BUTTON, Integer.valueOf(this.feedPosition), view);
        break;
      case COMMENT_BUTTON:
        this.feedElementClickListener.onElementClick(FeedElement.COMMENT_BUTTON, Integer.valueOf(this.feedPosition), view);
        break;
      case SHARE:
        this.feedElementClickListener.onElementClick(FeedElement.SHARE, Integer.valueOf(this.feedPosition), view);
        break;
      default:
        break;
      }
    }
  }
}
