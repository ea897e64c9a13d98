/*
 * Close handler for the operation ads banner. When the banner is shown and has a banner struct, it
 * hides the banner, clears the GIF view's URL and sends a QBoss type-3 report with the ad's trace
 * info.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.OperationAdsBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.qboss.QBossReportManager;

import mqq.app.MobileQQ;

public class OperationAdsCloseListener implements View.OnClickListener {
    final OperationAdsBanner banner;

    public OperationAdsCloseListener(OperationAdsBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // A click on a banner that is hidden or has no struct does nothing.
        if (banner.isBannerShown() && OperationAdsBanner.accessBannerStruct(banner) != null) {
            banner.hide();
            OperationAdsBanner.accessGifImageView(banner).gifUrl = null;
            QBossReportManager.getInstance().reportType3(OperationAdsBanner.accessBannerStruct(banner).adBannerData.strTraceInfo, null);
        }
    }
}
