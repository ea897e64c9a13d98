/*
 * Dispatches one banner through the activity's hot banner manager, preferring the banner found
 * locally.
 */
package unnamed;

import com.syteria.component.banner.manager.HotBannerManager;
import com.syteria.feed.business.model.BannerStruct;

class HotBannerShowRunnable implements Runnable {
    final HotBannerPostRunnable outer;
    final BannerStruct banner;

    HotBannerShowRunnable(HotBannerPostRunnable outer, BannerStruct banner) {
        this.outer = outer;
        this.banner = banner;
    }

    @Override
    public void run() {
        HotBannerManager bannerMgr = HotBannerManager.getInstance(outer.activity);
        // When the lookup returned null, the banner that HotBannerPostRunnable was built with is
        // dispatched instead.
        bannerMgr.dispatchBanner(banner != null ? banner : outer.banner);
    }
}
