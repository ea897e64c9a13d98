/*
 * Icon click handler for the medal banner: it hides the banner and reports banner type 215. It
 * does not open the scheme that MedalBannerClickListener opens, so tapping the icon only dismisses
 * the banner.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.MedalBanner;
import com.syteria.component.banner.util.BannerReporter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class MedalBannerIconClickListener implements View.OnClickListener {
    final MedalBanner banner;

    public MedalBannerIconClickListener(MedalBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        banner.hide();
        BannerReporter.reportBannerType(215);
    }
}
