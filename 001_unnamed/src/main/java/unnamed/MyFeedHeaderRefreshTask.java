/*
 * Posted to the my-feed screen's UI handler by MyFeedPassiveRefreshTask, it sets the screen's
 * refresh state from whether the base feed service reports more feeds.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;

import mqq.app.MobileQQ;

class MyFeedHeaderRefreshTask implements Runnable {
    final MyFeedPassiveRefreshTask owner;

    MyFeedHeaderRefreshTask(MyFeedPassiveRefreshTask owner) {
        this.owner = owner;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QZoneMyFeedActivity qZoneMyFeedActivity = this.owner.activity;
        // A null feed service is treated as having no more feeds.
        boolean needsRefresh = this.owner.activity.getBaseFeedService() != null ? this.owner.activity.getBaseFeedService().hasMore() : false;
        // The state is always written, even when the service is missing.
        QZoneMyFeedActivity.setRefreshState(qZoneMyFeedActivity, needsRefresh);
    }
}
