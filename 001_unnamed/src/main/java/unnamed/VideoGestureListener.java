/*
 * Handles gestures on a video view: a single tap resets the hide timer and shows or hides the
 * controller, while fling, scroll, long press and show press take no action.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;

import mqq.app.MobileQQ;

public class VideoGestureListener
  implements GestureDetector.OnGestureListener
{
  final QZoneVideoView view;

  public VideoGestureListener(QZoneVideoView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Returning true claims the down event, which the gesture detector needs before it reports the
   * taps and scrolls that follow.
   */
  public boolean onDown(MotionEvent event)
  {
    return true;
  }

  public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY)
  {
    if (!QZoneVideoView.isGestureDisabled(this.view));
    return false;
  }

  public void onLongPress(MotionEvent event)
  {
    if (!QZoneVideoView.isGestureDisabled(this.view));
  }

  public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
  {
    if (!QZoneVideoView.isGestureDisabled(this.view));
    return false;
  }

  public void onShowPress(MotionEvent event)
  {
    if (!QZoneVideoView.isGestureDisabled(this.view));
  }

  /**
   * The hide timer is reset before the toggle, so a controller shown by this tap gets a full
   * display period; returning false leaves the tap unconsumed.
   */
  public boolean onSingleTapUp(MotionEvent event)
  {
    this.view.resetHideTimer();
    this.view.toggleController();
    return false;
  }
}
