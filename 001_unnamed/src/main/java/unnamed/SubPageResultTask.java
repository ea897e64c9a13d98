/*
 * A queueable task that hands one result, captured at construction, to the page's handleResult
 * when run.
 */
package unnamed;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.homepage.ui.activity.QZoneSubPageBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SubPageResultTask
  implements Runnable
{
  final QZoneSubPageBase activity;
  final QZoneResult result;

  public SubPageResultTask(QZoneSubPageBase activity, QZoneResult result)
  {
    this.activity = activity;
    this.result = result;
  }

  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID8D2DVZ1iYkTGwPLgOrSt/iRUX9WRiHYOqWUnQ53B0uUAcoYAyGCxhx4+Dv4rGxMPLmci3BkeDZrFSXeer9Olaw=", 0);
    QZoneSubPageBase.handleResult(this.activity, this.result);
  }
}
