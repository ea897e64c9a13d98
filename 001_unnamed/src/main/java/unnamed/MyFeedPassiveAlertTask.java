/*
 * Posted to the Normal_HandlerThread by MyFeedPassiveRefreshTask, it refreshes feed alerts with
 * the arguments 1, true and true.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedAlertService;

import mqq.app.MobileQQ;

class MyFeedPassiveAlertTask implements Runnable {
    final MyFeedPassiveRefreshTask owner;

    MyFeedPassiveAlertTask(MyFeedPassiveRefreshTask owner) {
        this.owner = owner;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // This runs on the thread it was posted to, which is not the UI handler.
        QZoneFeedAlertService.getInstance().refreshAlert(1, true, true);
    }
}
