/*
 * Click handler for the visitor widget that reports the click and, when a context is present,
 * opens the visitor list. It uses a direct tab jump when the installed client passes the version
 * check, and otherwise opens a URL that carries the visitor uins and the counts.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.QZoneWidgetVisitorController;
import com.syteria.cover.business.model.WidgetVisitorsData;
import com.syteria.network.report.ClickReport;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.QZLog;

import java.util.Iterator;

public class VisitorClickListener
  implements View.OnClickListener
{
  final QZoneWidgetVisitorController controller;

  public VisitorClickListener(QZoneWidgetVisitorController paramQZoneWidgetVisitorController)
  {
    this.controller = paramQZoneWidgetVisitorController;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The report is sent before the context check, so the click is recorded even when nothing
    // opens.
    ClickReport.report(1, "getActiveFeeds", new int[] { 302, 7, 401 });
    if (this.controller.context != null)
    {
      if (JumpDetailUtil.isQzoneVersionAtLeast64(this.controller.context))
      {
        JumpDetailUtil.openVisitorTab(this.controller.context, LoginData.getInstance().getUin(), new Object[0]);
        // The transition override applies only when the context is an Activity.
        if ((this.controller.context instanceof Activity)) {
          ((Activity)this.controller.context).overridePendingTransition(2130968591, 2130968592);
        }
      }
      else
      {
        // visitor uins joined by '|', followed by the new and total counts
        String str = "#uins=";
        // Uins are listed only when there are new visitors and a non-empty list; otherwise the
        // string stays at its prefix. Null entries are skipped.
        if ((QZoneWidgetVisitorController.getNewVisitors(this.controller) != 0) && (this.controller.visitors != null) && (this.controller.visitors.size() != 0))
        {
          str = "#uins=";
          Iterator localIterator = this.controller.visitors.iterator();
          while (localIterator.hasNext())
          {
            WidgetVisitorsData.WidgetVistor localWidgetVistor = (WidgetVisitorsData.WidgetVistor)localIterator.next();
            if (localWidgetVistor != null)
            {
              str = str + localWidgetVistor.uin;
              str = str + "|";
            }
          }
        }
        // The count is old plus new visitors; for example, entries 10 and 20 with 2 new and 5 old
        // give "#uins=10|20|&new=2&count=7".
        String localUrl = str + "&new=" + Integer.toString(QZoneWidgetVisitorController.getNewVisitors(this.controller)) + "&count=" + Integer.toString(QZoneWidgetVisitorController.getOldVisitorCount(this.controller) + QZoneWidgetVisitorController.getNewVisitors(this.controller));
        QZLog.debug("JUMP QZONE", "add visitor: " + QZoneWidgetVisitorController.getNewVisitors(this.controller) + "build str:" + localUrl);
        JumpDetailUtil.openUrlWithSidUin(this.controller.context, localUrl);
      }
    }
  }
}
