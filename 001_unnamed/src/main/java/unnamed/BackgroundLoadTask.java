package unnamed;

import com.syteria.feed.business.model.BannerStruct;
import com.syteria.thoseyears.ui.QzoneTodayInHistoryFeedActivity;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * Background loading of a feed screen. For the friend feed header it checks the gallery for new
 * photos, which is slow, and shows the recent-photo banner when there are any; for the "today in
 * history" screen it starts that screen's refresh, whose answer reaches the screen's list.
 */
public class BackgroundLoadTask implements Runnable {
    final QZoneFeedsHeader header;
    final QzoneTodayInHistoryFeedActivity historyActivity;

    public BackgroundLoadTask(QZoneFeedsHeader header) {
        this.header = header;
        this.historyActivity = null;
    }

    public BackgroundLoadTask(QzoneTodayInHistoryFeedActivity activity) {
        this.header = null;
        this.historyActivity = activity;
    }

    @Override
    public void run() {
        if (header != null) {
            BannerStruct banner = header.getRecentPhotoBanner();
            if (banner != null) {
                header.showBanner(banner);
            }
            return;
        }
        historyActivity.postRefreshDelayed(0);
    }
}
