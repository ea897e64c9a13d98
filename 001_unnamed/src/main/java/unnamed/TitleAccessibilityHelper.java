package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.ExploreByTouchHelper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedTitleView;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.common.AccessibleArea;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import java.util.List;

import mqq.app.MobileQQ;

/**
 * Exposes up to four title sub areas as virtual accessibility nodes. The ids are fixed: 0 title, 1
 * name, 2 footer, 3 extra.
 */
public class TitleAccessibilityHelper extends ExploreByTouchHelper
{
  final FeedTitleView titleView;
  private Rect titleBounds;
  private Rect footerBounds;
  private Rect nameBounds;
  private Rect extraBounds;

  public TitleAccessibilityHelper(FeedTitleView paramFeedTitleView, View paramView)
  {
    super(paramView);
    this.titleView = paramFeedTitleView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // Bounds are read here once. An area that is null at this point gets null bounds and is never
    // listed as visible.
    this.titleBounds = FeedTitleView.getTitleArea(paramFeedTitleView) != null ? FeedTitleView.getTitleArea(paramFeedTitleView).getBounds() : null;
    this.footerBounds = FeedTitleView.getFooterArea(paramFeedTitleView) != null ? FeedTitleView.getFooterArea(paramFeedTitleView).getBounds() : null;
    this.nameBounds = FeedTitleView.getNameArea(paramFeedTitleView) != null ? FeedTitleView.getNameArea(paramFeedTitleView).getBounds() : null;
    this.extraBounds = FeedTitleView.getExtraArea(paramFeedTitleView) != null ? FeedTitleView.getExtraArea(paramFeedTitleView).getBounds() : null;
  }

  // virtual view ids: 0 title, 1 name, 2 footer, 3 extra
  protected int getVirtualViewAt(float paramFloat1, float paramFloat2)
  {
    // Hovering also moves the view's touched area, resetting the state of the area left behind.
    SubAreaShell localSubAreaShell = FeedTitleView.findAreaAt(this.titleView, paramFloat1, paramFloat2);
    if (localSubAreaShell != FeedTitleView.getTouchedArea(this.titleView))
    {
      if (FeedTitleView.getTouchedArea(this.titleView) != null)
        FeedTitleView.getTouchedArea(this.titleView).resetState();
      FeedTitleView.setTouchedArea(this.titleView, localSubAreaShell);
    }
    if (FeedTitleView.getTouchedArea(this.titleView) != null)
    {
      if (FeedTitleView.getTouchedArea(this.titleView) == FeedTitleView.getTitleArea(this.titleView))
        return 0;
      if (FeedTitleView.getTouchedArea(this.titleView) == FeedTitleView.getNameArea(this.titleView))
        return 1;
      if (FeedTitleView.getTouchedArea(this.titleView) == FeedTitleView.getFooterArea(this.titleView))
        return 2;
      if (FeedTitleView.getTouchedArea(this.titleView) == FeedTitleView.getExtraArea(this.titleView))
        return 3;
    }
    // Integer.MIN_VALUE is ExploreByTouchHelper's id for "no virtual view here".
    return -2147483648;
  }

  /**
   * Only non-null, non-empty bounds are listed, in id order.
   */
  protected void getVisibleVirtualViews(List<Integer> paramList)
  {
    if ((this.titleBounds != null) && (!this.titleBounds.isEmpty()))
      paramList.add(Integer.valueOf(0));
    if ((this.nameBounds != null) && (!this.nameBounds.isEmpty()))
      paramList.add(Integer.valueOf(1));
    if ((this.footerBounds != null) && (!this.footerBounds.isEmpty()))
      paramList.add(Integer.valueOf(2));
    if ((this.extraBounds != null) && (!this.extraBounds.isEmpty()))
      paramList.add(Integer.valueOf(3));
  }

  protected void onPopulateEventForVirtualView(int paramInt, AccessibilityEvent paramAccessibilityEvent)
  {
    paramAccessibilityEvent.setContentDescription(getVirtualViewDescription(paramInt));
  }

  /**
   * Falls back to a single space when the area or its content is missing, and for unknown ids.
   */
  public String getVirtualViewDescription(int paramInt)
  {
    switch (paramInt)
    {
    case 0:
      if ((FeedTitleView.getTitleArea(this.titleView) != null) && (FeedTitleView.getTitleArea(this.titleView).getArea() != null))
        return FeedTitleView.getTitleAccessibleArea(this.titleView).getDescription();
      break;
    case 1:
      if ((FeedTitleView.getNameArea(this.titleView) != null) && (FeedTitleView.getNameArea(this.titleView).getArea() != null))
        return ((AccessibleArea)FeedTitleView.getNameArea(this.titleView).getArea()).getDescription();
      break;
    case 2:
      if ((FeedTitleView.getFooterArea(this.titleView) != null) && (FeedTitleView.getFooterArea(this.titleView).getArea() != null))
        return FeedTitleView.getFooterAccessibleArea(this.titleView).getDescription();
      break;
    case 3:
      if ((FeedTitleView.getExtraArea(this.titleView) != null) && (FeedTitleView.getExtraArea(this.titleView).getArea() != null))
        return FeedTitleView.getExtraAccessibleArea(this.titleView).getDescription();
      break;
    default:
      break;
    }
    return " ";
  }

  protected void onPopulateNodeForVirtualView(int paramInt, AccessibilityNodeInfoCompat paramAccessibilityNodeInfoCompat)
  {
    paramAccessibilityNodeInfoCompat.setContentDescription(getVirtualViewDescription(paramInt));
    // 16 is the click action, the only one onPerformActionForVirtualView handles.
    paramAccessibilityNodeInfoCompat.addAction(16);
    Rect localObject = getVirtualViewBounds(paramInt);
    // ExploreByTouchHelper rejects a node with empty bounds. Empty bounds fall back to the footer
    // area's bounds, then to the view's own frame.
    if (localObject.isEmpty())
    {
      if (FeedTitleView.getFooterArea(this.titleView) != null)
        localObject = FeedTitleView.getFooterArea(this.titleView).getBounds();
      else
        localObject = new Rect(this.titleView.getLeft(), this.titleView.getTop(), this.titleView.getRight(), this.titleView.getBottom());
    }
    // Both fallbacks can still be empty; this is only logged.
    if (localObject.isEmpty())
      FLog.log("FeedTitleView", FLog.LEVEL_INFO, "virtual id = " + paramInt + " is Empty");
    paramAccessibilityNodeInfoCompat.setBoundsInParent(localObject);
  }

  /**
   * Returns null for ids outside 0 to 3.
   */
  public Rect getVirtualViewBounds(int paramInt)
  {
    switch (paramInt)
    {
    default:
      return null;
    case 0:
      return this.titleBounds;
    case 1:
      return this.nameBounds;
    case 2:
      return this.footerBounds;
    case 3:
    }
    return this.extraBounds;
  }

  /**
   * Only the click action is handled, by passing the virtual id to the title view. Other actions
   * return false.
   */
  protected boolean onPerformActionForVirtualView(int paramInt1, int paramInt2, Bundle paramBundle)
  {
    boolean bool;
    switch (paramInt2)
    {
    case 16:
      FeedTitleView.performVirtualViewClick(this.titleView, paramInt1);
      bool = true;
      break;
    default:
      bool = false;
      break;
    }
    return bool;
  }
}
