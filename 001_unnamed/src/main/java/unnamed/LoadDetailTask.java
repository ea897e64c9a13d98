/*
 * Loads a feed item by its ugc and feeds keys, applies a share key from the given source to it,
 * then posts ForwardDetailUiUpdater to bind it on the UI thread. The lookup and the share-key step
 * run on whichever thread runs this task.
 */
package unnamed;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class LoadDetailTask implements Runnable {
    final QZoneForwardActionActivity activity;
    final QZoneDetailService.DetailFeedDataKeys keys;
    final String source;

    public LoadDetailTask(QZoneForwardActionActivity a, QZoneDetailService.DetailFeedDataKeys feedDataKeys, String feedSource) {
        this.activity = a;
        this.keys = feedDataKeys;
        this.source = feedSource;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QZoneDetailService detailService = QZoneDetailService.getInstance();
        BusinessFeedData feedData = detailService.getFeedByKeys(keys.ugcKey, keys.feedsKey);
        detailService.close();

        // This runs before posting, so it has finished by the time the updater binds the feed.
        QZoneForwardActionActivity.accessApplyShareKey(activity, feedData, source);

        this.activity.runOnUiThread(new ForwardDetailUiUpdater(this, feedData));
    }
}
