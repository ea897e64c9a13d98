/*
 * Handler that reacts to a result message by updating one birthday-gift row in a feed activity.
 * The activity, view, gift and list position are fixed at construction, so each handler serves a
 * single row. Result code 1000004 is turned into a FeedResultRunnable posted back to this handler,
 * which calls the activity's static updateBirthdayGiftState.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.FriendBirthdayGift;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedResultHandler extends Handler {
    final QZoneBaseFeedActivity activity;
    final View view;
    final FriendBirthdayGift gift;
    final int position;

    public FeedResultHandler(QZoneBaseFeedActivity activity, View view, FriendBirthdayGift gift, int position) {
        this.activity = activity;
        this.view = view;
        this.gift = gift;
        this.position = position;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyKwac3N/kfIGzruTDcpxil4Wwd1BM1ARgI57nfSR2f8jIsZD3YuGr9RTou2IwEOEiyBBKjxfLEmD1Q1sn8rM6eW1Lb4yvs0hRo2uMLff5giRMDrDXdMDGcOWIw800CXNyujypHD0TjaHaWUnQ53B0uU/3rGZV0M3J0=");
        super.handleMessage(msg);
        // QZoneResult.unpack rebuilds the result from the message; its what field chooses the
        // branch.
        QZoneResult result = QZoneResult.unpack(msg);
        switch (result.what) {
            // Only code 1000004 acts; any other code falls through and nothing happens.
            case 1000004:
                // Posting instead of calling directly runs the update later on this handler's
                // looper thread, after handleMessage has returned.
                post(new FeedResultRunnable(this, result));
                break;
        }
    }
}
