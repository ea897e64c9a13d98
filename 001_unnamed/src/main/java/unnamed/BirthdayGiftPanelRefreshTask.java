/*
 * Runnable that, when run, has the panel show its gift dialog and then sets the panel's pending
 * runnable to null, in that order.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftPanel;

import mqq.app.MobileQQ;

public class BirthdayGiftPanelRefreshTask implements Runnable {

    final FeedFriendBirthdayGiftPanel panel;

    public BirthdayGiftPanelRefreshTask(FeedFriendBirthdayGiftPanel panel) {
        this.panel = panel;
        // The flag branch only reads MobileQQ's class name and discards it, so it leaves this
        // object's state unchanged.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        FeedFriendBirthdayGiftPanel.dispatchShowGiftDialog(panel);
        FeedFriendBirthdayGiftPanel.setPendingRunnable(panel, (Runnable) null);
    }
}
