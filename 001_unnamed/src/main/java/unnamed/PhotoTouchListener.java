/*
 * On touch, hides the emoticon panel and, once an edit text exists, sets hintLocked; this listener
 * never clears that flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PhotoTouchListener
  implements View.OnTouchListener
{
  final PhotoActivity photoActivity;

  public PhotoTouchListener(PhotoActivity photoActivity)
  {
    this.photoActivity = photoActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public boolean onTouch(final View view, MotionEvent event)
  {
    this.photoActivity.hideEmoticonPanel();
    if ((!this.photoActivity.hintLocked) && (this.photoActivity.contentEditText != null))
      this.photoActivity.hintLocked = true;
    // Returning false leaves the event unconsumed, so the view still handles the touch itself.
    return false;
  }
}
