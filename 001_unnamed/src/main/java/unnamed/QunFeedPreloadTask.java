package unnamed;

import com.syteria.qun.business.service.QzoneQunFeedsService;
import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * Off the UI thread, the group feed service reads its cached feeds, so the list can show them
 * before the network answers.
 */
public class QunFeedPreloadTask implements Runnable {
    final QzoneQunFeedActivity activity;

    public QunFeedPreloadTask(QzoneQunFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QzoneQunFeedsService service = QzoneQunFeedActivity.getFeedsService(this.activity);
        if (service != null) {
            service.prepareFeeds();
        }
    }
}
