/*
 * Toolbar click handler: it records the click under the activity's logTag, hides the toolbar,
 * opens the jump URL through QZoneJumpUrlManager and finally reports the click through
 * ClickReport. The steps always run in that order, so the toolbar is hidden before the jump target
 * opens and the report is sent last.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class ToolBarJumpClickListener implements View.OnClickListener {
  final QZoneFriendFeedActivity activity;

  public ToolBarJumpClickListener(QZoneFriendFeedActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view) {
    PreciseLogCat_raven.getInstance().log(this,
      "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6" +
      "zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFttxsTev5TexfCwZmZY45j9weeLI1B" +
      "A4O");

    RDMEtraMsgCollector.getInstance().addUserAction(this.activity.logTag, view);
    QZoneFriendFeedActivity.accessHideToolBar(this.activity);
    QZoneJumpUrlManager.openJumpUrl(this.activity);
    // The report values are fixed constants: 311, the name "toolBar" and the array 309, 9, 0; none
    // of them come from the clicked view.
    ClickReport.report(311, "toolBar", new int[] { 309, 9, 0 });
  }
}
