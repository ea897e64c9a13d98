/*
 * Packages one list-range report for later execution. The constructor stores the list view, the
 * adapter and four int values, and run hands them in the same order to
 * UserActionReportHelper.reportListRange. The constructor checks none of the values, so count or
 * currentPosition may be anything.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class AdapterGroupReportRunnable implements Runnable {
  final ViewGroup listView;
  final Adapter adapter;
  final int from;
  final int count;
  final int currentPosition;
  final int where;

  public AdapterGroupReportRunnable(ViewGroup listView, Adapter adapter, int from, int count, int currentPosition, int where)
  {
    this.listView = listView;
    this.adapter = adapter;
    this.from = from;
    this.count = count;
    this.currentPosition = currentPosition;
    this.where = where;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    UserActionReportHelper.reportListRange(this.listView, this.adapter, this.from, this.count, this.currentPosition, this.where);
  }
}
