/*
 * Runs on the UI thread after FeedDetailLoadTask finishes: binds the loaded feed to the activity,
 * with null as the third argument, then refreshes the edit panel.
 */
package unnamed;

import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

class FeedDetailUiUpdater implements Runnable {
    final FeedDetailLoadTask outer;
    final BusinessFeedData data;

    FeedDetailUiUpdater(FeedDetailLoadTask loadTask, BusinessFeedData data) {
        this.outer = loadTask;
        this.data = data;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        FeedActionPanelActivity.bindFeedData(outer.activity, data, null);
        // The refresh comes after binding, so it runs against the newly bound feed.
        FeedActionPanelActivity.getEmoEditPanel(outer.activity).refresh();
    }
}
