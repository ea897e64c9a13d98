package unnamed;

import com.syteria.component.banner.manager.TopBannerManager;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * Posted by QZoneFeedsHeader.showBanner: hands the banner's data to the friend feed's top banner
 * manager, which binds it to the banner of its type and shows it.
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
        TopBannerManager manager = TopBannerManager.getInstance(header.activity);
        manager.dispatchBannerData(banner);
        manager.showContainer();
    }
}
