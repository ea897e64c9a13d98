/*
 * Closes the send-edit screen's editor on any touch event that arrives while the edit panel is
 * visible. When the panel is hidden or gone, touches pass through unchanged.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.gift.ui.activity.QzoneGiftSendEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GiftSendEditTouchListener
  implements View.OnTouchListener
{
  final QzoneGiftSendEditActivity activity;

  public GiftSendEditTouchListener(QzoneGiftSendEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XTP8YlYfezABPYufxfssOegUsPcq6ycJrHAJbRBLXqcRFgNGwR5cvB18Bv4p96sJx2VsWjHuUbc0", 1);
    // Returning true consumes the touch, so the view does not also
    // handle it.
    if (this.activity.editPanel.getVisibility() == View.VISIBLE)
    {
      this.activity.hideEditor();
      return true;
    }
    // When the panel is not visible, the touch is left to the view's normal handling.
    return false;
  }
}
