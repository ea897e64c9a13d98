/*
 * Loads a feed item from QZoneDetailService by its ugc and feeds keys, then posts
 * FeedDetailUiUpdater to the activity's UI thread to bind the result. The lookup runs on whichever
 * thread runs this Runnable; only the binding moves to the UI thread.
 */
package unnamed;

import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class FeedDetailLoadTask implements Runnable {
    final FeedActionPanelActivity activity;
    final QZoneDetailService.DetailFeedDataKeys keys;

    public FeedDetailLoadTask(FeedActionPanelActivity panelActivity, QZoneDetailService.DetailFeedDataKeys feedDataKeys) {
        this.activity = panelActivity;
        this.keys = feedDataKeys;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QZoneDetailService detailService = QZoneDetailService.getInstance();
        BusinessFeedData feedData = detailService.getFeedByKeys(keys.ugcKey, keys.feedsKey);
        // The service is closed right after the single lookup, before any UI work is queued.
        detailService.close();

        activity.runOnUiThread(new FeedDetailUiUpdater(this, feedData));
    }
}
