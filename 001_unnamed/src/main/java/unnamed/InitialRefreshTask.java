package unnamed;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * Posted when the group feed screen's window first gets focus: the first refresh of its feeds
 * starts, when the device is online.
 */
public class InitialRefreshTask implements Runnable {

    final QzoneQunFeedActivity activity;

    public InitialRefreshTask(QzoneQunFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing() || !QzoneQunFeedActivity.isConnectedFor(this.activity)) {
            return;
        }
        QzoneQunFeedActivity.delayedRefresh(this.activity, 0L);
    }
}
