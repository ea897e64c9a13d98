package unnamed;

import com.syteria.common.activities.base.QZoneTabTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.fling.TopGestureLayout;

import mqq.app.MobileQQ;

/**
 * Hides the system bar in multi-screen mode and shows it again when leaving.
 */
public class TabMultiScreenListener
  implements TopGestureLayout.OnChangeMultiScreenListener
{
  final QZoneTabTitleBarActivity tabActivity;

  public TabMultiScreenListener(QZoneTabTitleBarActivity activity)
  {
    this.tabActivity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      // Class reference only; the name is not used.
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onChangeMultiScreen(boolean multi)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpEGQO6CUdPmHotbIaXjMmkOOkMIooz9D7XLpZZxaTIjYFIK/Y46ZCHeUE8Lv8Fv4kvQXPBUyLFoi2yyO9Jjm+gO5AQVbVRUGKfbU59Kh+sLBgEGUUU4mxZA="
      );
    // Both branches skip the call when systemBar is absent; the 0 argument is passed
    // unchanged in both.
    if (multi) {
      if (this.tabActivity.systemBar != null)
        this.tabActivity.systemBar.setVisible(false, 0);
    }
    else {
      if (this.tabActivity.systemBar != null)
        this.tabActivity.systemBar.setVisible(true, 0);
    }
  }
}
