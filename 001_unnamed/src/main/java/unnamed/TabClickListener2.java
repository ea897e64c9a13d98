/*
 * View click listener for a tab title bar activity: each click is logged, recorded through
 * RDMEtraMsgCollector with the activity's className and the clicked view, and then handled by the
 * activity's handleBack, in that order.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneTabTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class TabClickListener2
  implements View.OnClickListener
{
  final QZoneTabTitleBarActivity tabActivity;

  public TabClickListener2(QZoneTabTitleBarActivity activity)
  {
    this.tabActivity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      // Class reference only; the name is not used.
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View v)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpEGQO6CUdPmHotbIaXjMmkOOkMIooz9D7elWiCmj8UQELMwdTx9QxRbbS1whWPeulyJQfx/oAfyL"
      );
    RDMEtraMsgCollector.getInstance().collectClick(this.tabActivity.className, v);
    this.tabActivity.handleBack();
  }
}
