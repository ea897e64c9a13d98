/*
 * Deletes the saved list scroll position kept under the key MyFeed_Pause_Pos in local config,
 * which MyFeedSavePositionTask writes.
 */
package unnamed;

import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;

import mqq.app.MobileQQ;

public class MyFeedClearPositionTask implements Runnable {
    final QZoneMyFeedActivity activity;

    public MyFeedClearPositionTask(QZoneMyFeedActivity activity) {
        this.activity = activity;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // This key must match the one used when saving, or the old position stays stored.
        LocalConfig.remove("MyFeed_Pause_Pos");
    }
}
