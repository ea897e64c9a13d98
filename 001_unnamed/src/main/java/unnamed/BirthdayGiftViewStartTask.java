/*
 * Runnable whose only action is calling startAnimation on the gift view it was built with; a null
 * view makes run throw NullPointerException.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftView;

import mqq.app.MobileQQ;

public class BirthdayGiftViewStartTask implements Runnable {

    final FeedFriendBirthdayGiftView giftView;

    public BirthdayGiftViewStartTask(FeedFriendBirthdayGiftView giftView) {
        this.giftView = giftView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        giftView.startAnimation();
    }
}
