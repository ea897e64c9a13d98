/*
 * Defers a list-flag report. The constructor keeps a list view, its adapter and three report
 * values, and run later passes them unchanged to UserActionReportHelper.reportListFlag, so the
 * report happens on whichever thread or queue executes this Runnable.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class AdapterFlagReportRunnable implements Runnable {
  final ViewGroup listView;
  final Adapter adapter;
  final int from;
  /**
   * Holds the constructor's paramBoolean and is forwarded as the fourth reportListFlag argument.
   */
  final boolean flag;
  final int action;

  public AdapterFlagReportRunnable(ViewGroup listView, Adapter adapter, int from, boolean paramBoolean, int action)
  {
    this.listView = listView;
    this.adapter = adapter;
    this.from = from;
    this.flag = paramBoolean;
    this.action = action;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    UserActionReportHelper.reportListFlag(this.listView, this.adapter, this.from, this.flag, this.action);
  }
}
