/*
 * Refreshes the new friend-feed screen according to its mode. In hot-feeds mode it loads cached
 * feeds first. It calls refreshByUin with 0 unless hot-feeds mode is on with no pending hot-feeds
 * refresh.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneNewFriendFeedActivity;

import mqq.app.MobileQQ;

public class NewFriendFeedRefreshTask implements Runnable {
    final QZoneNewFriendFeedActivity activity;

    public NewFriendFeedRefreshTask(QZoneNewFriendFeedActivity activity) {
        this.activity = activity;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        if (this.activity.hotFeedsMode) {
            QZoneNewFriendFeedActivity.getFeedService(this.activity).loadCache();
        }
        // Normal mode always refreshes; hot mode refreshes only when isHotFeedsRefresh is true,
        // and otherwise only the cache is loaded.
        if (!this.activity.hotFeedsMode || QZoneNewFriendFeedActivity.isHotFeedsRefresh(this.activity)) {
            QZoneNewFriendFeedActivity.refreshByUin(this.activity, 0L);
        }
    }
}
