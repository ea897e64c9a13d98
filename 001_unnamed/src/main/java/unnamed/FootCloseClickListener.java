/*
 * Close handler for the foot banner: it hides the banner, then sends an ad banner click report
 * with action 4 and a QBoss type-3 report built from the banner's trace info.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.FootBanner;
import com.syteria.component.banner.util.BannerReporter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.network.qboss.QBossReportManager;

import mqq.app.MobileQQ;

public class FootCloseClickListener implements View.OnClickListener {
    final FootBanner banner;
    final BannerStruct struct;

    public FootCloseClickListener(FootBanner banner, BannerStruct struct) {
        this.banner = banner;
        this.struct = struct;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // Hiding comes first, so the banner is gone even if either report call throws.
        banner.hide();
        BannerReporter.reportADBannerClick(FootBanner.contextOf(banner), 4, struct.adBannerData, true);
        QBossReportManager.getInstance().reportType3(FootBanner.traceInfoOf(banner), null);
    }
}
