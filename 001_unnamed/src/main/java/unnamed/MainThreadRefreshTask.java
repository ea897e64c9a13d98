package unnamed;

import com.syteria.feed.business.model.RapidCommentDataManager;

/**
 * Re-runs the quick-comment data update on the main thread, where the pages are rebuilt and the
 * callbacks told.
 */
public class MainThreadRefreshTask implements Runnable {
    final RapidCommentDataManager manager;

    public MainThreadRefreshTask(RapidCommentDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        RapidCommentDataManager.accessOnTabListUpdated(this.manager);
    }
}
