/*
 * Runs on the UI thread and reports one location-feed item as shown to the adapter's host screen,
 * passing the view, position and feed data held by the owning callback.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneLbsFeedAdapter;

import mqq.app.MobileQQ;

class LbsFeedConfigUiTask implements Runnable {
    final LbsFeedConfigCallback owner;

    LbsFeedConfigUiTask(LbsFeedConfigCallback owner) {
        this.owner = owner;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The total item count is taken from the adapter at the moment this runs.
        QZoneLbsFeedAdapter.getHostActivity(this.owner.adapter).onItemShown(this.owner.view, this.owner.position, this.owner.adapter.getCount(), this.owner.data);
    }
}
