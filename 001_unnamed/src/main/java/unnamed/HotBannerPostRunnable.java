/*
 * Looks up a local-photo banner for the feed activity and posts a HotBannerShowRunnable to the
 * activity's UI handler. That runnable shows the found banner, or this runnable's banner when none
 * is found.
 */
package unnamed;

import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

public class HotBannerPostRunnable implements Runnable {
    final QZoneFriendFeedActivity activity;
    final BannerStruct banner;

    public HotBannerPostRunnable(QZoneFriendFeedActivity activity, BannerStruct banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void run() {
        BannerStruct newBanner = QZoneFriendFeedActivity.getLocalPhotoBanner(activity);
        activity.getUiHandler().post(new HotBannerShowRunnable(this, newBanner));
    }
}
