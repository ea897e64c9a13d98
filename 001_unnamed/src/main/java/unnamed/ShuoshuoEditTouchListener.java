/*
 * Touch handler that closes the emoticon panel on every touch of the view it is attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShuoshuoEditTouchListener
  implements View.OnTouchListener
{
  final QZoneShuoshuoEditActivity activity;
  
  public ShuoshuoEditTouchListener(QZoneShuoshuoEditActivity activity)
  {
    this.activity = activity;
  }
  
  public boolean onTouch(View view, MotionEvent event)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06sGEw46PqvVnpguHtCGsYvtbiZf6LG0LmHyv+oy207151VRhqwgJpUD55wIkF+NsLcLkF+TdC7YLJBPyaEIVY/hDHUU5+SiJrOuY/vDYjtZVi7CGq1gjpVH", 1);
    activity.hideEmoticonPanel();
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs
    // after the panel is hidden.
    return false;
  }
}
