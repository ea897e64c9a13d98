/*
 * Runnable that rereads the activity's auto-play setting and level, then passes the captured feed
 * list to the shared auto-video manager when both allow it.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.module.feedcomponent.manage.AutoVideoManager;

import java.util.List;

/**
 * 自动播放feed
 */
public class AutoVideoRunnable implements Runnable {
    final QZoneBaseFeedActivity activity;
    final List feedList;

    public AutoVideoRunnable(QZoneBaseFeedActivity paramQZoneBaseFeedActivity, List paramList) {
        this.activity = paramQZoneBaseFeedActivity;
        this.feedList = paramList;
    }

    public void run() {
        // The setting is reloaded from config on every run, so a changed preference applies on the
        // next run; the level goes into a static field shared by all activity instances.
        QZoneBaseFeedActivity.setAutoPlaySetting(this.activity, QZoneConfigHelper.getAutoPlaySetting());
        QZoneBaseFeedActivity.autoPlayLevel = QZoneBaseFeedActivity.getAutoPlayLevel();
        // The list is handed to the manager only while auto-play is on and the level allows it.
        if ((QZoneBaseFeedActivity.getAutoPlaySetting(this.activity) == 1) && (QZoneBaseFeedActivity.autoPlayLevel != 3)) {
            AutoVideoManager.getInstance().updateFeedList(this.feedList);
        }
    }
}
