package unnamed;

import com.syteria.feed.business.model.RapidCommentDataManager;
import com.syteria.feed.business.service.QZoneRapidCommentService;

/**
 * Asks the rapid comment service for the tab list; the answer (1000093) comes back to the data
 * manager's main-thread handler, whose handleMessage takes it.
 */
public class RequestTabsTask implements Runnable {
    final RapidCommentDataManager manager;

    public RequestTabsTask(RapidCommentDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        QZoneRapidCommentService.getInstance().getRapidCommentTabList(RapidCommentDataManager.accessMainHandler(this.manager));
    }
}
