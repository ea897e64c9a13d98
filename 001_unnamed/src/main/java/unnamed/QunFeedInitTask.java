package unnamed;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * Sets up the group feed's real-time listening on the real-time thread: the receiver for the
 * host's group message syncs is registered, and the cached feeds are loaded.
 */
public class QunFeedInitTask implements Runnable {
    final QzoneQunFeedActivity activity;

    public QunFeedInitTask(QzoneQunFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        QzoneQunFeedActivity.registerSyncReceiverFor(this.activity);
        QzoneQunFeedActivity.preloadDataFor(this.activity);
    }
}
