/*
 * A queueable task that updates a sub page's footer when run.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneSubPageBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SubPageLoadTask
  implements Runnable
{
  final QZoneSubPageBase activity;

  public SubPageLoadTask(QZoneSubPageBase activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID8D2DVZ1iYkTGwPLgOrSt/iRUX9WRiHYOqWUnQ53B0uUAcoYAyGCxhx4+Dv4rGxMPLmci3BkeDZrMDn5evA4qv8=", 0);
    QZoneSubPageBase.updateFooterStatic(this.activity);
  }
}
