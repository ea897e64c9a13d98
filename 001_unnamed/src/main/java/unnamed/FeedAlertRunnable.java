/*
 * Requests feed alerts on a repeating cycle. Each run, unless the activity is destroyed, reposts
 * itself on the background handler thread for 180000 ms (three minutes) later, asks the feed alert
 * service to report to the activity's handler, and increments the shared static
 * pendingBannerCount. The destroyed check is what ends the cycle.
 */
package unnamed;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedAlertRunnable implements Runnable {

    final QZoneFriendFeedActivity activity;

    public FeedAlertRunnable(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGlYRUhQGUzjBXoAv+PZrSPzFGxyq7KRQ0=", 1);
        if (activity.isDestroyed()) {
            return;
        }
        QZLog.debug("FeedAlert", QZoneFriendFeedActivity.LOG_TAG + "FeedAlert runnable: " + QZoneFriendFeedActivity.pendingBannerCount);
        // The repost happens before the request, so the next run is already queued when
        // requestFeedAlert is called.
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").postDelayed(this, 180000L);
        QZoneBusinessService.getInstance().getFeedAlertService().requestFeedAlert(activity.getHandler());
        QZoneFriendFeedActivity.pendingBannerCount++;
    }
}
