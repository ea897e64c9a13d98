package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;

/**
 * The first preload of a range of feeds, on the normal background thread: the photo mode setting
 * is read (it was not loaded yet), and unless it turns preloading off (mode 3) the videos of the
 * feeds in the range are preloaded.
 */
public class FeedRangeRunnable implements Runnable {

    final QZoneBaseFeedActivity activity;

    final int startIndex;

    final int endIndex;

    public FeedRangeRunnable(QZoneBaseFeedActivity activity, int startIndex, int endIndex) {
        this.activity = activity;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void run() {
        if (QZoneBaseFeedActivity.getPhotoMode() == 3) {
            return;
        }
        QZoneBaseFeedService service = this.activity.getBaseFeedService();
        if (service instanceof QZoneFeedService) {
            ((QZoneFeedService) service).preloadVideos(this.startIndex, this.endIndex);
        }
    }
}
