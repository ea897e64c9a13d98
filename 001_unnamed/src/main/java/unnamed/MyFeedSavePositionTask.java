/*
 * Saves the first visible position of the my-feed list into local config under MyFeed_Pause_Pos,
 * the key that MyFeedClearPositionTask removes.
 */
package unnamed;

import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;

import mqq.app.MobileQQ;

public class MyFeedSavePositionTask implements Runnable {
    final QZoneMyFeedActivity activity;

    public MyFeedSavePositionTask(QZoneMyFeedActivity activity) {
        this.activity = activity;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // With no feed list view nothing is saved, and any earlier value stays.
        if (QZoneMyFeedActivity.getFeedListView(this.activity) != null) {
            LocalConfig.putDefaultInt("MyFeed_Pause_Pos", QZoneMyFeedActivity.getPullListView(this.activity).getRefreshableView().getFirstVisiblePosition());
        }
    }
}
