/*
 * Layout change listener that works out multi-screen mode from a view's old and new bounds for a
 * title bar activity, keeps it through setTitleHidden, and calls the activity's multi-screen
 * listener only when that stored value flips.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class TitleBarLayoutChangeListener
  implements View.OnLayoutChangeListener
{
  final QZoneTitleBarActivity titleActivity;

  public TitleBarLayoutChangeListener(QZoneTitleBarActivity activity)
  {
    this.titleActivity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      // Class reference only; the name is not used.
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpLgmygF6cyFWvKGLDMkdbSMBY4joSk8GqfLnILOggthnrx+Yq+JF+Sr8J009NYg3xSckDaBqc7poM2xtqIdunJ24YN+pCCOMNvCo3E/cypQ6lTfHafnYpnAbo264+nj/ndYJ1MTi6ie31gnUxOLqJ7fWCdTE4uont0j0P7nVj4Xg")
;

    if ((left == oldLeft) && (right == oldRight) && (top == oldTop) && (bottom == oldBottom)) {
      return;
    }
    // Only a first layout from all-zero bounds to four nonzero values is ignored; new bounds with
    // a 0 edge, such as left 0, go on to the check.
    if ((oldLeft == 0) && (oldRight == 0) && (oldTop == 0) && (oldBottom == 0) && 
      ((left != 0) && (right != 0) && (top != 0) && (bottom != 0)))
    {
      return;
    }

    // Effectively multi is true when top is less than getTitleBarHeight minus 5, or when both top
    // and bottom decreased; with a height of 60, top 40 yields true, while top 80 with an
    // unchanged bottom yields false.
    boolean isMultiScreen = (((top >= oldTop) || (bottom >= oldBottom)) && ((top != oldTop) || (top >= QZoneTitleBarActivity.getTitleBarHeight(this.titleActivity) - 5) || ((right == oldRight) && (bottom == oldBottom))) && (top >= QZoneTitleBarActivity.getTitleBarHeight(this.titleActivity) - 5)) ? false : true;

    // A null listener still leaves the new value stored; a non-null one receives the value read
    // back through isTitleHidden.
    if (QZoneTitleBarActivity.isTitleHidden(this.titleActivity) != isMultiScreen)
    {
      QZoneTitleBarActivity.setTitleHidden(this.titleActivity, isMultiScreen);
      if (QZoneTitleBarActivity.getMultiScreenListener(this.titleActivity) != null)
        QZoneTitleBarActivity.getMultiScreenListener(this.titleActivity).onChangeMultiScreen(QZoneTitleBarActivity.isTitleHidden(this.titleActivity));
    }
  }
}
