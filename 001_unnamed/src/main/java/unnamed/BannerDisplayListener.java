package unnamed;

import com.syteria.component.banner.Banner;
import com.syteria.component.banner.manager.HotBannerManager;
import com.syteria.component.banner.manager.TopBannerManager;

/**
 * Hears a banner of the friend feed asking to be shown or hidden and lets its manager decide: a
 * banner may show only when no more important banner is showing, and a hidden banner makes room
 * for the next waiting one.
 */
public class BannerDisplayListener implements Banner.OnDisplayListener {
    final TopBannerManager topManager;
    final HotBannerManager hotManager;

    public BannerDisplayListener(TopBannerManager manager) {
        this.topManager = manager;
        this.hotManager = null;
    }

    public BannerDisplayListener(HotBannerManager manager) {
        this.topManager = null;
        this.hotManager = manager;
    }

    @Override
    public boolean onDisplayChanged(boolean shown, int bannerType, int position) {
        if (shown) {
            return topManager != null
                    ? TopBannerManager.requestShow(topManager, bannerType)
                    : HotBannerManager.showBannerOf(hotManager, bannerType);
        }
        if (topManager != null) {
            TopBannerManager.swapBanner(topManager, bannerType, position);
        } else {
            HotBannerManager.switchBannerOf(hotManager, bannerType, position);
        }
        return true;
    }
}
