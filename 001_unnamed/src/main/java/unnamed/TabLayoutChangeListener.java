/*
 * Layout change listener that decides from a view's old and new bounds whether the tab activity is
 * in multi-screen mode, stores the result through setLoadingFlag, and notifies the activity's
 * multi-screen listener only when the stored flag changes.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneTabTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class TabLayoutChangeListener
  implements View.OnLayoutChangeListener
{
  final QZoneTabTitleBarActivity tabActivity;

  public TabLayoutChangeListener(QZoneTabTitleBarActivity activity)
  {
    this.tabActivity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      // Class reference only; the name is not used.
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpEGQO6CUdPmHotbIaXjMmkOOkMIooz9D7cjEH5XZ/OeZCZqqO0bK8cqRSas4Qv95CMSgSMfr0Cu4bwMpsz6Gmv1MvXwyHZCFHazdw+WXip27rx8kFXFhTtRISPjzWTrmcHq536SWCiNwernfpJYKI3B6ud+klgojcHq536SWCiNwnivA/P4xVL0=")
;

    if ((left == oldLeft) && (right == oldRight) && (top == oldTop) && (bottom == oldBottom)) {
      return;
    }
    // A first layout from all-zero bounds is skipped only when all four new values are nonzero; a
    // first layout with left at 0 still reaches the check below.
    if ((oldLeft == 0) && (oldRight == 0) && (oldTop == 0) && (oldBottom == 0) && 
      ((left != 0) && (right != 0) && (top != 0) && (bottom != 0)))
    {
      return;
    }

    // The expression reduces to: multi when top is less than the title bar height minus 5, or when
    // top and bottom both shrank; with a height of 100, top 90 gives true and top 120 with a
    // larger bottom gives false.
    boolean isMultiScreen = (((top >= oldTop) || (bottom >= oldBottom)) && ((top != oldTop) || (top >= QZoneTabTitleBarActivity.getTitleBarHeight(this.tabActivity) - 5) || ((right == oldRight) && (bottom == oldBottom))) && (top >= QZoneTabTitleBarActivity.getTitleBarHeight(this.tabActivity) - 5)) ? false : true;

    // The listener gets the flag read back after setting and is skipped when null, in which case
    // only the flag changes.
    if (QZoneTabTitleBarActivity.isLoadingFlag(this.tabActivity) != isMultiScreen)
    {
      QZoneTabTitleBarActivity.setLoadingFlag(this.tabActivity, isMultiScreen);
      if (QZoneTabTitleBarActivity.getMultiScreenListener(this.tabActivity) != null)
        QZoneTabTitleBarActivity.getMultiScreenListener(this.tabActivity).onChangeMultiScreen(QZoneTabTitleBarActivity.isLoadingFlag(this.tabActivity));
    }
  }
}
