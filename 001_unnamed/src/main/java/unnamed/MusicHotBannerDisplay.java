/*
 * Bridges the music module's hot banner display callback to the MusicPlayerBanner's display
 * listener, passing on the highlight flag together with the banner's type and priority.
 */
package unnamed;

import com.syteria.component.banner.MusicPlayerBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IHotBannerDisplay;

import mqq.app.MobileQQ;

public class MusicHotBannerDisplay implements IHotBannerDisplay {
    final MusicPlayerBanner banner;

    public MusicHotBannerDisplay(MusicPlayerBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onHotBannerDisplay(boolean highlight) {
        // When no listener is set, the callback is dropped.
        if (banner.displayListener != null) {
            banner.displayListener.onDisplayChanged(highlight, banner.getType(), banner.getPriority());
        }
    }
}
