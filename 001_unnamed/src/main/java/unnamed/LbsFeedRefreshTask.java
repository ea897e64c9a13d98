package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneLbsFeedActivity;

import mqq.app.MobileQQ;

/**
 * Runnable that refreshes the LBS feed under the current event id, then resets that id to 0.
 */
public class LbsFeedRefreshTask implements Runnable {
    final QZoneLbsFeedActivity activity;

    public LbsFeedRefreshTask(QZoneLbsFeedActivity activity) {
        this.activity = activity;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The cached feeds are shown first; the screen's refresh (doRefresh2) asks the server for
        // the feeds of its event id.
        if (this.activity.feedService != null) {
            this.activity.feedService.loadCache();
        }
    }
}
