/*
 * Exposes the parts of a FeedTitleView to accessibility services as up to four virtual views, ids
 * 0 to 3, using ExploreByTouchHelper. Hit tests go through FeedTitleView, which also holds the
 * pressed shell that getVirtualViewAt updates. Descriptions and bounds are looked up per id, and a
 * click action on an id is passed back to FeedTitleView. Each shell's bounds are read once, in the
 * constructor, so a shell that is null at that point gives null bounds and its id is never listed
 * as visible.
 */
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

public class TitleAccessibilityHelper extends ExploreByTouchHelper
{
  final FeedTitleView titleView;
  private Rect titleBounds;
  private Rect footerBounds;
  private Rect nameBounds;
  private Rect extraBounds;

  public TitleAccessibilityHelper(FeedTitleView titleView, View paramView)
  {
    super(paramView);
    this.titleView = titleView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // Each field is null when the matching shell is absent. Later methods treat null and empty
    // bounds alike.
    this.titleBounds = FeedTitleView.getMainShell(titleView) != null ? FeedTitleView.getMainShell(titleView).getBounds() : null;
    this.footerBounds = FeedTitleView.getTitleAttachShell(titleView) != null ? FeedTitleView.getTitleAttachShell(titleView).getBounds() : null;
    this.nameBounds = FeedTitleView.getTimeShell(titleView) != null ? FeedTitleView.getTimeShell(titleView).getBounds() : null;
    this.extraBounds = FeedTitleView.getReplyShell(titleView) != null ? FeedTitleView.getReplyShell(titleView).getBounds() : null;
  }

  // virtual view ids: 0 title, 1 name, 2 footer, 3 extra
  protected int getVirtualViewAt(float paramFloat1, float paramFloat2)
  {
    // Hit testing also moves the pressed state: when the touched shell differs from the pressed
    // one, the old one is cleared and the new one, possibly null, becomes pressed.
    SubAreaShell localSubAreaShell = FeedTitleView.hitTestFor(this.titleView, paramFloat1, paramFloat2);
    if (localSubAreaShell != FeedTitleView.getPressedShell(this.titleView))
    {
      if (FeedTitleView.getPressedShell(this.titleView) != null)
        FeedTitleView.getPressedShell(this.titleView).clearPressedState();
      FeedTitleView.setPressedShell(this.titleView, localSubAreaShell);
    }
    if (FeedTitleView.getPressedShell(this.titleView) != null)
    {
      if (FeedTitleView.getPressedShell(this.titleView) == FeedTitleView.getMainShell(this.titleView))
        return 0;
      if (FeedTitleView.getPressedShell(this.titleView) == FeedTitleView.getTimeShell(this.titleView))
        return 1;
      if (FeedTitleView.getPressedShell(this.titleView) == FeedTitleView.getTitleAttachShell(this.titleView))
        return 2;
      if (FeedTitleView.getPressedShell(this.titleView) == FeedTitleView.getReplyShell(this.titleView))
        return 3;
    }
    // Integer.MIN_VALUE is ExploreByTouchHelper's invalid id, meaning no virtual view is under the
    // point.
    return -2147483648;
  }

  protected void getVisibleVirtualViews(List<Integer> paramList)
  {
    // Ids are added in the order 0, 1, 2, 3, each only when its bounds exist and are not empty.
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

  public String getVirtualViewDescription(int paramInt)
  {
    switch (paramInt)
    {
    case 0:
      // Each case checks the shell and its area but reads the description through the matching
      // FeedTitleView area accessor. Only id 1 casts the shell's own area.
      if ((FeedTitleView.getMainShell(this.titleView) != null) && (FeedTitleView.getMainShell(this.titleView).getArea() != null))
        return FeedTitleView.getNickNameArea(this.titleView).getDescription();
      break;
    case 1:
      if ((FeedTitleView.getTimeShell(this.titleView) != null) && (FeedTitleView.getTimeShell(this.titleView).getArea() != null))
        return ((AccessibleArea)FeedTitleView.getTimeShell(this.titleView).getArea()).getDescription();
      break;
    case 2:
      if ((FeedTitleView.getTitleAttachShell(this.titleView) != null) && (FeedTitleView.getTitleAttachShell(this.titleView).getArea() != null))
        return FeedTitleView.getTitleAttachArea(this.titleView).getDescription();
      break;
    case 3:
      if ((FeedTitleView.getReplyShell(this.titleView) != null) && (FeedTitleView.getReplyShell(this.titleView).getArea() != null))
        return FeedTitleView.getReplyTextArea(this.titleView).getDescription();
      break;
    default:
      break;
    }
    // A single space, not null, is returned for unknown ids or missing areas.
    return " ";
  }

  protected void onPopulateNodeForVirtualView(int paramInt, AccessibilityNodeInfoCompat paramAccessibilityNodeInfoCompat)
  {
    paramAccessibilityNodeInfoCompat.setContentDescription(getVirtualViewDescription(paramInt));
    // 16 is the click action, which onPerformActionForVirtualView handles.
    paramAccessibilityNodeInfoCompat.addAction(16);
    Rect localObject = getVirtualViewBounds(paramInt);
    // ExploreByTouchHelper needs parent bounds for every node. Missing or empty bounds fall back
    // to the title attach shell's bounds, or to the whole view's frame when that shell is absent.
    // An empty result is still set, but it is logged.
    if ((localObject == null) || (localObject.isEmpty()))
    {
      if (FeedTitleView.getTitleAttachShell(this.titleView) != null)
        localObject = FeedTitleView.getTitleAttachShell(this.titleView).getBounds();
      else
        localObject = new Rect(this.titleView.getLeft(), this.titleView.getTop(), this.titleView.getRight(), this.titleView.getBottom());
    }
    if (localObject.isEmpty())
      FLog.log("FeedTitleView", FLog.LEVEL_INFO, "virtual id = " + paramInt + " is Empty");
    paramAccessibilityNodeInfoCompat.setBoundsInParent(localObject);
  }

  public Rect getVirtualViewBounds(int paramInt)
  {
    switch (paramInt)
    {
    // Unknown ids give null. Id 3 leaves the switch and returns the extra bounds.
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

  protected boolean onPerformActionForVirtualView(int paramInt1, int paramInt2, Bundle paramBundle)
  {
    boolean bool;
    // Only the click action is handled; it forwards the virtual id to FeedTitleView. Any other
    // action returns false, so the helper reports it as unhandled.
    switch (paramInt2)
    {
    case 16:
      FeedTitleView.notifyVirtualViewClickedFor(this.titleView, paramInt1);
      bool = true;
      break;
    default:
      bool = false;
      break;
    }
    return bool;
  }
}
