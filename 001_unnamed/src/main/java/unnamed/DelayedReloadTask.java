package unnamed;

import com.syteria.detail.ui.activity.QzoneDetailActivity;

/**
 * Posted a second after a screen opened from the feed detail came back with a change (request
 * 21): the detail is loaded again so it shows the change.
 */
public class DelayedReloadTask implements Runnable {

    final QzoneDetailActivity activity;

    public DelayedReloadTask(QzoneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            this.activity.tryRefresh();
        }
    }
}
