/*
 * A deferred step that asks the panel to show its gift dialog and then clears the panel's pending
 * runnable.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftPanel;

import mqq.app.MobileQQ;

public class FeedBirthdayGiftResetTask implements Runnable {
  final FeedFriendBirthdayGiftPanel panel;
  public FeedBirthdayGiftResetTask(FeedFriendBirthdayGiftPanel view){
    panel = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    FeedFriendBirthdayGiftPanel.dispatchShowGiftDialog(panel);
    // The pending slot is cleared only after the dialog call returns, so it stays set for the
    // whole of that call.
    FeedFriendBirthdayGiftPanel.setPendingRunnable(panel, null);
  }
}
