/*
 * Runnable that looks up a feed by its ugc and feeds keys in the detail service and applies the
 * share key for the given source to it. It then posts an UpdateFeedUiTask to the UI thread with
 * the feed.
 */
package unnamed;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class LoadDetailFeedTask implements Runnable {
    final QZoneForwardActionActivity activity;
    final QZoneDetailService.DetailFeedDataKeys keys;
    /**
     * Source value handed through to the share-key step without change.
     */
    final String source;

    public LoadDetailFeedTask(QZoneForwardActionActivity activity, QZoneDetailService.DetailFeedDataKeys keys, String source) {
        this.activity = activity;
        this.keys = keys;
        this.source = source;
        // Class reference used by the NotDoVerifyClasses hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAHj/e0qwsu36DM0r+9I/3kQ5Q8D5tdokPCpIAPU5+10enCVHk3HMcBQVji425S1h5SpIAPU5+10enMDOPgEbvind0OUPFL20yQGRwmSI8/BFw==");
        QZoneDetailService service = QZoneDetailService.getInstance();
        // The returned feed is passed on as it is, with no null check, to both the share-key step
        // and the UI task.
        BusinessFeedData feedData = service.getFeedByKeys(this.keys.ugcKey, this.keys.feedsKey);
        // The service is closed right after this single lookup, before the share key is applied.
        service.close();
        QZoneForwardActionActivity.accessApplyShareKey(activity, feedData, this.source);
        // runOnUiThread runs the task at once if already on the UI thread and queues it otherwise.
        // The task gets this object so it can reach the activity.
        activity.runOnUiThread(new UpdateFeedUiTask(this, feedData));
    }
}
