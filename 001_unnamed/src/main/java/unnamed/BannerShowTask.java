package unnamed;

import com.syteria.component.banner.manager.HotBannerManager;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * Posted by QZoneFeedsHeader.showBanner: hands the banner's data to the friend feed's hot banner
 * manager (the header's banners, e.g. the recent-photo banner of type 3), which binds it to the
 * banner of its type and shows it.
 */
public class BannerShowTask implements Runnable {
    final QZoneFeedsHeader header;
    final BannerStruct banner;

    public BannerShowTask(QZoneFeedsHeader header, BannerStruct banner) {
        this.header = header;
        this.banner = banner;
    }

    @Override
    public void run() {
        if (header.activity == null || banner == null) {
            return;
        }
        HotBannerManager.getInstance(header.activity).dispatchBanner(banner);
    }
}
