/*
 * Touch listener shared by the permission list rows that passes each event to a GestureDetector
 * backed by ScrollGestureListener. Whether the current gesture is consumed is kept as a flag in
 * the activity, read and written through its static accessors; ScrollGestureListener sets it on a
 * horizontal swipe.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ItemTouchListener
  implements View.OnTouchListener
{
  final QZoneBasePermissionListActivity activity;
  /**
   * Row under the current gesture, set on ACTION_DOWN and read by ScrollGestureListener to find
   * that row's holder.
   */
  View touchedView;
  private GestureDetector.SimpleOnGestureListener gestureListener;
  private GestureDetector gestureDetector;

  public ItemTouchListener(QZoneBasePermissionListActivity activity)
  {
    this.activity = activity;
    this.gestureListener = new ScrollGestureListener(this);
    this.gestureDetector = new GestureDetector(this.gestureListener);
  }

  @Override
  public boolean onTouch(View view, MotionEvent paramMotionEvent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+3dusBkJLYXesaiP7Jlk2BI9Bc8FTIsWiIBVlpdfY+0lFD1qqysUFiO/EEa99edyw0=", 1);
    switch (paramMotionEvent.getAction())
    {
    // On ACTION_DOWN (0), clear the touch-handled flag left by a previous swipe, so each gesture
    // starts over.
    case 0:
      this.touchedView = view;
      if (QZoneBasePermissionListActivity.accessTouchHandled(this.activity)) {
        QZoneBasePermissionListActivity.accessSetTouchHandled(this.activity, false);
      }
      break;
    default:
      break;
    }
    this.gestureDetector.onTouchEvent(paramMotionEvent);
    // Once the flag is set, the row's pressed state is cleared. Returning true keeps the row's own
    // touch handling from also turning the swipe into a click.
    if (QZoneBasePermissionListActivity.accessTouchHandled(this.activity)) {
      view.setPressed(false);
    }
    return QZoneBasePermissionListActivity.accessTouchHandled(this.activity);
  }
}
