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
        // The event id is set before refresh() so the refresh runs under it.
        QZoneLbsFeedActivity.loadByEventId(this.activity, QZoneFeedService.getEventId());
        QZoneLbsFeedActivity.getFeedService(this.activity).loadCache();
        // The id is reset to 0 afterwards so later loads are not tied to this event.
        QZoneLbsFeedActivity.loadByEventId(this.activity, 0L);
    }
}
