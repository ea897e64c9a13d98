/*
 * Adapts the gift view's send callback to the panel: each onSendGift call passes the clicked view,
 * together with the panel given at construction, to the panel's static dispatchScheduleGiftClick.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftPanel;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftView;

import mqq.app.MobileQQ;

public class BirthdayGiftSendListener implements FeedFriendBirthdayGiftView.OnSendGiftListener {

    final FeedFriendBirthdayGiftPanel panel;

    public BirthdayGiftSendListener(FeedFriendBirthdayGiftPanel panel) {
        this.panel = panel;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onSendGift(View clickedView) {
        FeedFriendBirthdayGiftPanel.dispatchScheduleGiftClick(panel, clickedView);
    }
}
