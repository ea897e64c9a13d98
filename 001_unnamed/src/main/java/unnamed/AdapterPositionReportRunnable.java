/*
 * Captures a list view, its adapter and a from value, and on run forwards them to
 * UserActionReportHelper.reportListPosition so the report can be posted for later.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class AdapterPositionReportRunnable implements Runnable {
  final ViewGroup listView;
  final Adapter adapter;
  final int from;

  public AdapterPositionReportRunnable(ViewGroup listView, Adapter adapter, int from)
  {
    this.listView = listView;
    this.adapter = adapter;
    this.from = from;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    // The report is made once per run, so posting the same instance twice reports twice.
    UserActionReportHelper.reportListPosition(this.listView, this.adapter, this.from);
  }
}
