package unnamed;

import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

/**
 * Runs on the background handler thread after the friend feed list was shown again: the feed
 * cache, which grows with each refresh, is trimmed back to its size limit there, off the UI thread.
 */
public class FeedListUpdatedTask implements Runnable {
    final QZoneFriendFeedActivity activity;

    public FeedListUpdatedTask(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QZoneFeedService service = QZoneFriendFeedActivity.getFeedService(this.activity);
        if (service != null) {
            service.trimFeedCache();
        }
    }
}
