package unnamed;

import android.view.ViewStub;

import com.syteria.component.banner.CoverBubbleBanner;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

public class CoverBubbleBannerRunnable implements Runnable {
    final QZoneFriendFeedActivity activity;
    final BannerStruct banner;

    public CoverBubbleBannerRunnable(QZoneFriendFeedActivity activity, BannerStruct banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void run() {
        // The banner is created and inflated from the header's stub only on first use; later runs
        // reuse it.
        if (QZoneFriendFeedActivity.getCoverBubbleBanner(activity) == null) {
            QZoneFriendFeedActivity.setCoverBubbleBanner(activity, new CoverBubbleBanner(activity));
            // findViewById returns null if headerView lacks this id.
            ViewStub bubbleBannerViewStub = (ViewStub) activity.headerView.findViewById(2131301325);
            QZoneFriendFeedActivity.getCoverBubbleBanner(activity).initView(bubbleBannerViewStub);
        }
        // Each run shows the banner passed to this runnable.
        if (QZoneFriendFeedActivity.getCoverBubbleBanner(activity) != null)
            QZoneFriendFeedActivity.getCoverBubbleBanner(activity).showBanner(banner);
    }
}
