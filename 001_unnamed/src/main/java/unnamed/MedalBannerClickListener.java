package unnamed;

import android.view.View;

import com.syteria.component.banner.MedalBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class MedalBannerClickListener implements View.OnClickListener {
    final MedalBanner banner;

    public MedalBannerClickListener(MedalBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // Hides before opening the scheme, so the banner stays hidden even if that throws.
        banner.hide();
        MedalBanner.accessOpenScheme(banner);
    }
}
