/*
 * A dialog button listener that runs a supplied action on any click; it ignores which button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ConfirmDialogListener
  implements DialogInterface.OnClickListener
{
  /**
   * Run once per click. A null action would throw a NullPointerException inside onClick.
   */
  final Runnable action;
  final QZoneUserHomeActivity activity;

  public ConfirmDialogListener(QZoneUserHomeActivity activity, Runnable action)
  {
    this.activity = activity;
    this.action = action;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8Nz+AmXLLY5JmSNE/enm7+Epj4+h1jB/nP7JOWezBrUAeX52lHb69MrdbV954KFktiqNzbQXJATC+XycP72ptEY7KhLmh8LGinXhqPg6YgsHN3oaA12gNtfe", 1);
    this.action.run();
  }
}
