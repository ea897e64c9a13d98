/*
 * Touch listener that hides the activity's overlay when a touch arrives while the toolbar is
 * visible. It returns true for every event, so the view consumes all touches and no other touch
 * handling runs for it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedTouchDismissListener implements View.OnTouchListener {
  final QZoneFriendFeedActivity activity;

  public FeedTouchDismissListener(QZoneFriendFeedActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    PreciseLogCat_raven.getInstance().log(this,
      "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqT" +
      "uTL+bQck2gEcLNe4MmAuipeaXo0GnTpFce3hmEG1dD71WPyNJPuX8syScsK5q8Ve" +
      "0MpK4OBLw28=");

    // When the menu is hidden this only consumes the touch.
    if (QZoneFriendFeedActivity.getToolBar(this.activity).getVisibility() == View.VISIBLE)
      QZoneFriendFeedActivity.invokeHideOverlay(this.activity);

    // Returning true on the down event keeps the rest of the gesture coming here as well, so the
    // visibility check above runs again for each move and for the lift.
    return true;
  }
}
