/*
 * Requests a refresh of the feed alert service's alerts with the fixed arguments 1, true and true.
 * run does not use the stored screen.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.feed.business.service.QZoneFeedAlertService;

import mqq.app.MobileQQ;

public class MyFeedAlertRefreshTask implements Runnable {
    final QZoneMyFeedActivity activity;

    public MyFeedAlertRefreshTask(QZoneMyFeedActivity activity) {
        this.activity = activity;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The alert service singleton is fetched on each run.
        QZoneFeedAlertService.getInstance().refreshAlert(1, true, true);
    }
}
