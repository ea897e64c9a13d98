package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneLbsFeedActivity;

import mqq.app.MobileQQ;

/**
 * Runnable that refreshes the LBS feed of the screen's place or event id.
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
        // The screen's refresh (doRefresh2) asks the server for the feeds of its place or event id.
        this.activity.postRefreshDelayed(0L);
    }
}
