package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Turns a horizontal swipe on a row into a shader toggle on that row.
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final ItemTouchListener touchListener;

  ScrollGestureListener(ItemTouchListener touchListener)
  {
    super();
    this.touchListener = touchListener;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+3dusBkJLYXesaiP7Jlk2BIDb9YAaDVQcXhG+NV2+ryzhwmt7W7Wam5bdjMqe4alqR/16nCS81su/Wu+psj1IFU2doct3jAoU2t9qIbDYh+xkJRbZcQMmWV", 1);
    boolean handled;
    // A mainly horizontal swipe on an item is consumed and switches the shader of that item
    if ((Math.abs(distanceX) > Math.abs(distanceY)) && (Math.abs(distanceX) > 20.0F) && (!QZoneBasePermissionListActivity.accessTouchHandled(this.touchListener.activity)))
    {
      // The distance is measured between two scroll callbacks. For example, dx 25 with dy 10
      // qualifies, while dx 15 does not. The event is consumed even when no row was recorded.
      if (this.touchListener.touchedView != null)
      {
        // Each row holds its PermissionItemHolder as its tag; the toggle acts on the row's check icon.
        PermissionItemHolder holder = (PermissionItemHolder)this.touchListener.touchedView.getTag();
        if (holder != null)
        {
          QZoneBasePermissionListActivity.accessToggleItem(this.touchListener.activity, holder.checkIcon);
          // Setting the flag blocks further toggles until the next ACTION_DOWN, so each swipe
          // toggles only once.
          QZoneBasePermissionListActivity.accessSetTouchHandled(this.touchListener.activity, true);
        }
      }
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
}
