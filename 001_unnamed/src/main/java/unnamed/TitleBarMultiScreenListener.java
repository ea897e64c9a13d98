/*
 * Multi-screen listener that hides the title bar activity's systemBarCompact when multi is true
 * and shows it when false, passing 0 as the second argument in both cases.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.fling.TopGestureLayout;

import mqq.app.MobileQQ;

public class TitleBarMultiScreenListener
  implements TopGestureLayout.OnChangeMultiScreenListener
{
  final QZoneTitleBarActivity titleActivity;

  public TitleBarMultiScreenListener(QZoneTitleBarActivity activity)
  {
    this.titleActivity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      // Class reference only; the name is not used.
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onChangeMultiScreen(boolean multi)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpLgmygF6cyFWvKGLDMkdbSOEQQ46RCQUPOh02iXaiBPfnx24a6DhuaIEUwozr4vwSJ0k30JfdTjPjW/UKgSUjA0QxLgN1xFNwsb5fdd2HOsN")
;

    // Each branch checks systemBarCompact for null at call time, so a missing bar makes the
    // callback do nothing beyond logging.
    if (multi) {
      if (this.titleActivity.systemBarCompact != null)
        this.titleActivity.systemBarCompact.setVisible(false, 0);
    }
    else {
      if (this.titleActivity.systemBarCompact != null)
        this.titleActivity.systemBarCompact.setVisible(true, 0);
    }
  }
}
