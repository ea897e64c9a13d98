/*
 * Captures a list view, its adapter and one position, and replays them on run through
 * UserActionReportHelper.reportListDisplay, so a display report can be queued instead of sent
 * inline.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;

import mqq.app.MobileQQ;

public final class AdapterPositionDisplayRunnable implements Runnable {
  final ViewGroup listView;
  final Adapter adapter;
  final int position;

  public AdapterPositionDisplayRunnable(ViewGroup listView, Adapter adapter, int position)
  {
    this.listView = listView;
    this.adapter = adapter;
    this.position = position;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  /**
   * Each run repeats the same report, and nothing marks the task as done.
   */
  @Override
  public void run()
  {
    UserActionReportHelper.reportListDisplay(this.listView, this.adapter, this.position);
  }
}
