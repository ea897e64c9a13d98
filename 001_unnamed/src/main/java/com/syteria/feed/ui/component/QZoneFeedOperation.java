/*
 * Holds the action bar of one feed and turns clicks on its tagged children into element callbacks.
 * bindOperations removes the old bar, gets a builder, and adds the bar that builder produces, with
 * this view as both click and cell listener. onClick reads the stored feedData, so bindOperations
 * must run before any click.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.textwidget.CellTextView.OnTextOperater;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellLayout.OnCellClickListener;

import unnamed.QZoneFeedOperationLikeCallback;

public class QZoneFeedOperation extends BaseFeedView
  implements View.OnClickListener, OnCellClickListener
{
  private BusinessFeedData feedData;
  private Context mContext;
  private QZoneFeedOperationBuilder operationBuilder;

  public QZoneFeedOperation(Context context)
  {
    super(context);
    setOrientation(1);
    this.mContext = context;
  }

  public QZoneFeedOperation(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    setOrientation(1);
    this.mContext = context;
  }

  /**
   * The builder is created on the first call and then kept. The isDetail argument therefore takes
   * effect only on that first call, and later calls reuse the same builder type.
   */
  public void bindOperations(BusinessFeedData feedData, boolean firstFlag, boolean secondFlag, boolean isDetail)
  {
    this.used = true;
    this.feedData = feedData;
    // Old children are removed so only the newly built bar remains.
    removeAllViews();
    if (!isDetail)
    {
      if (this.operationBuilder == null)
        this.operationBuilder = new QZoneFeedOperationBuilder(this.mContext);
    }
    else if (this.operationBuilder == null)
    {
      this.operationBuilder = new QZoneDetailFeedOperationBuilder(this.mContext);
    }
    addView(this.operationBuilder.bind(feedData, firstFlag, secondFlag, this, this));
  }

  @Override
  public void onClick(View view)
  {
    // A click is ignored when the view has no tag, no listener is set, or the feed is not real.
    // Every handled tag must be a FeedElement.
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
        // An unliked feed starts the like animation with a callback and does not report the click
        // here. An already-liked feed reports PRAISE_BUTTON directly.
        if (!this.feedData.getLikeInfo().liked)
        {
          this.operationBuilder.playLikeAnimation(new QZoneFeedOperationLikeCallback(this));
          break;
        }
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

  /**
   * Text cell operations are ignored.
   */
  @Override
  public void onTextOperated(TextCell textCell, View view)
  {
  }

  @Override
  public boolean shouldInterceptTextOparater(View view, OnTextOperater textOperater)
  {
    // Returns false, so text operations are never intercepted.
    return false;
  }
}
