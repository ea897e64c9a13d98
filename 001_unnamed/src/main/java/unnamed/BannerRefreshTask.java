/*
 * Defers handing one banner to the hot-banner manager of a friend-feed screen, so the dispatch
 * runs on whatever thread or handler this Runnable is posted to.
 */
package unnamed;

import com.syteria.component.banner.manager.HotBannerManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

public class BannerRefreshTask implements Runnable {
    final QZoneFriendFeedActivity feedActivity;
    final BannerStruct banner;

    public BannerRefreshTask(QZoneFriendFeedActivity activity, BannerStruct struct) {
        this.feedActivity = activity;
        this.banner = struct;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // This class does not cache the manager: it is looked up on each run with the stored
        // screen, and the banner is passed exactly as captured at construction.
        HotBannerManager.getInstance(this.feedActivity).dispatchBanner(this.banner);
    }
}
