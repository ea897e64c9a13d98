/*
 * Runnable queued by FeedResultHandler for result code 1000004: it logs a fixed string, then
 * passes the handler's captured activity, view, gift and position, plus the result, to
 * QZoneBaseFeedActivity.updateBirthdayGiftState.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class FeedResultRunnable implements Runnable {
    final FeedResultHandler handler;
    /**
     * The result comes from the message that caused the post, because the runnable runs only after
     * handleMessage has returned.
     */
    final QZoneResult result;

    FeedResultRunnable(FeedResultHandler handler, QZoneResult result) {
        this.handler = handler;
        this.result = result;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

        @Override
        public void run() {
            PreciseLogCat_raven.getInstance()
                    .log(this,
                    "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyKwac3N/kfIGzruTDcpxil4Wwd1BM1ARgI57nfSR2f8jIsZD3YuGr9RTou2IwEOEiyBBKjxfLEmD1Q1sn8rM6eW1Lb4yvs0hRo2uMLff5giRMDrDXdMDGcOWIw800CXNyujypHD0TjaHaWUnQ53B0uUAcoYAyGCxhx4+Dv4rGxMPLmci3BkeDZrBkcJkiPPwRc=");
            QZoneBaseFeedActivity.updateBirthdayGiftState(handler.activity, handler.view, handler.gift, handler.position, result);
        }
    }
