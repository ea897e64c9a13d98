/*
 * The base of the feed detail elements. Each holds a context, the BusinessFeedData it renders and
 * a sort order that the container uses to place its view. Subclasses supply getView and
 * hasContent. User actions go up through dispatchEvent to the BusinessRequestController singleton,
 * while notifyEvent, a no-op here, is how containers push events down to their children.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.controller.BusinessRequestController;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public abstract class AbstractFeedElement
  implements QzoneFeedElement
{
  // Margin placeholder that the container replaces with its default side margin
  public static final int UNSET_MARGIN = 2147483647;
  public Context context;
  public BusinessFeedData feedData;
  /**
   * Read by getViewType and written by setPosition, so the one value serves as both the sort key
   * and the view type; it is -1 when not given.
   */
  protected int sortOrder;

  public AbstractFeedElement(Context paramContext)
  {
    // -1 means no explicit order; ElementComparator sorts such elements before any non-negative
    // order.
    this(paramContext, -1);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public AbstractFeedElement(Context context, int sortOrder)
  {
    this.context = context;
    this.sortOrder = sortOrder;
  }

  @Override
  public abstract View getView();

  @Override
  public abstract boolean hasContent();

  @Override
  public void setData(BusinessFeedData feedData)
  {
    this.feedData = feedData;
  }

  @Override
  public BusinessFeedData getData()
  {
    return this.feedData;
  }

  @Override
  public void handleEvent(QzoneFeedElement element, int eventCode, Object... args) {
    // Each element hands events straight to the shared controller, not to its parent container.
    BusinessRequestController.getInstance().handleFeedEvent(element, eventCode, args);
  }

  @Override
  public void notifyEvent(QzoneFeedElement element, int eventCode, Object... args)
  {
  }

  /** An element reports a user action (a tap on a picture, a link, ...) for the controller to handle. */
  protected void dispatchEvent(QzoneFeedElement element, int eventCode, Object... args)
  {
    handleEvent(element, eventCode, args);
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams()
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Both side margins are UNSET_MARGIN, which FeedElementContainer turns into 10dp; subclasses
    // override this method to set real margins.
    localLayoutParams.leftMargin = 2147483647;
    localLayoutParams.rightMargin = localLayoutParams.leftMargin;
    return localLayoutParams;
  }

  @Override
  public void pause()
  {
  }

  @Override
  public int getViewType()
  {
    return this.sortOrder;
  }

  @Override
  public void setPosition(int sortOrder)
  {
    this.sortOrder = sortOrder;
  }
}
