package unnamed;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.personalize.QZoneCardApplyPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Background work of the card preview: reads the user's own feeds from the cache (up to a page of
 * 200) and shows them under the previewed card on the UI thread.
 */
public class CardPreviewLoadTask implements Runnable {
    /** Feeds read for the preview. */
    private static final int PREVIEW_FEEDS = 200;

    final QZoneCardApplyPreviewActivity activity;

    public CardPreviewLoadTask(QZoneCardApplyPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QZoneFeedService service = QZoneBusinessService.getInstance().getProfileFeedService();
        if (service == null) {
            return;
        }
        service.fillFeedList(PREVIEW_FEEDS, false);
        final List feeds;
        synchronized (service.feedList) {
            feeds = new ArrayList(service.feedList);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.onFeedsLoaded(feeds, true);
                }
            }
        });
    }
}
