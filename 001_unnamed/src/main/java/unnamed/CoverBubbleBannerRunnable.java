/*
 * Shows a banner in the feed header's bubble slot. The first run creates the bubble banner, stores
 * it on the header, and inflates it into a view stub found in the header view. Every run then
 * binds the given banner data to it.
 */
package unnamed;

import android.view.ViewStub;

import com.syteria.component.banner.CoverBubbleBanner;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.widget.QZoneFeedsHeader;

public class CoverBubbleBannerRunnable implements Runnable {
    final QZoneFriendFeedActivity activity;
    final BannerStruct banner;

    public CoverBubbleBannerRunnable(QZoneFriendFeedActivity activity, BannerStruct banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void run() {
        // Creation and inflation happen only while the header holds no bubble banner, so later
        // runs reuse the same instance and only rebind.
        if (QZoneFeedsHeader.getBubbleBanner(activity.feedsHeader) == null) {
            QZoneFeedsHeader.setBubbleBanner(activity.feedsHeader, new CoverBubbleBanner(activity));
            ViewStub bubbleBannerViewStub = (ViewStub) activity.feedsHeader.headerView.findViewById(2131301325);
            QZoneFeedsHeader.getBubbleBanner(activity.feedsHeader).inflateView(bubbleBannerViewStub);
        }
        // The banner is read back from the header, so binding uses whatever instance the header
        // stores.
        if (QZoneFeedsHeader.getBubbleBanner(activity.feedsHeader) != null)
            QZoneFeedsHeader.getBubbleBanner(activity.feedsHeader).bindData(banner);
    }
}
