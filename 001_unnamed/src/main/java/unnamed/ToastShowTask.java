/*
 * Builds a toast of the given type, icon and text through QZoneToast and shows it. When ToastUtil
 * asks for replacement, the previous toast, kept only weakly, is cancelled and the new one is
 * recorded first. An exception from show is printed and does not reach the caller.
 */
package unnamed;

import android.widget.Toast;

import com.syteria.util.QZoneToast;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

import java.lang.ref.WeakReference;

public final class ToastShowTask
  implements Runnable
{
  final int duration;
  final int mode;
  final int iconRes;
  final CharSequence text;
  
  public ToastShowTask(CharSequence text, int mode, int iconRes, int duration)
  {
    this.text = text;
    this.mode = mode;
    this.iconRes = iconRes;
    this.duration = duration;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWTDIuuMZOZVvkvmnXebRsrkH3CRAuj/MR5y7Ev5V0NR8ur3mDftF60fx++Dodv/BIJx2JaG/bICGHX5J8VwpMot/YPlytkR7dQWREb7JOQ0JEchn26xsDR7P797vTOmoFQWREb7JOQ0HfYKmpwm8MSYq+82kVQHM8LjgB5YTi3L54rwPz+MVS9", 0);
    Toast toast = QZoneToast.makeToastWithType(BaseApplication.getContext(), text, mode, iconRes).createToast(duration);
    // createToast may return null, in which case nothing is shown or recorded.
    if (toast != null)
    {
      if (ToastUtil.shouldReplaceLast())
      {
        // Cancel the previously shown toast before remembering the new one
        if (ToastUtil.getLastToast() != null)
        {
          // The weak reference may already have been cleared, so the toast it held can be null.
          Toast lastToast = (Toast)ToastUtil.getLastToast().get();
          if (lastToast != null) {
            lastToast.cancel();
          }
        }
        // Held weakly so that the record does not keep the toast alive; it is recorded before
        // show, so a later toast can cancel it even if show throws.
        ToastUtil.setLastToast(new WeakReference(toast));
      }
      try
      {
        toast.show();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
    }
  }
}
