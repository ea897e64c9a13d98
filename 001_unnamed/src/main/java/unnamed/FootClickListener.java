/*
 * Click handler for the foot banner that marks the banner clicked, builds a SchemeInfo from the
 * banner's scheme URL and chooses its jump URL. It then passes the SchemeInfo to
 * QZoneSchemeManager and, depending on the result code, sends an ad banner click report and a
 * QBoss type-2 report. The banner and its BannerStruct are fixed when the listener is built.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.component.banner.FootBanner;
import com.syteria.component.banner.util.BannerReporter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.SchemeInfo;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class FootClickListener implements View.OnClickListener {
    final FootBanner banner;
    final BannerStruct struct;

    public FootClickListener(FootBanner banner, BannerStruct struct) {
        this.banner = banner;
        this.struct = struct;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        FootBanner.setClicked(banner, true);
        SchemeInfo schemeInfo = new SchemeInfo(FootBanner.schemeUrlOf(banner));

        // A non-empty jump URL on the banner replaces whatever jump URL the SchemeInfo already
        // holds.
        if (!TextUtils.isEmpty(FootBanner.jumpUrlOf(banner))) {
            schemeInfo.jumpUrl = FootBanner.jumpUrlOf(banner);
        } else if (TextUtils.isEmpty(schemeInfo.jumpUrl))//jmpurl为空时使用配置的默认下载地址
        {
            schemeInfo.jumpUrl = QzoneConfig.getInstance().getConfig("H5Url", "DownloadQzoneClient", "http://mobile.app.example/l?g=1554");
        }

        int result = QZoneSchemeManager.handleScheme(FootBanner.contextOf(banner), schemeInfo);
        // Result 1 reports action 2, and results 2 and 3 report action 3. Any other result sends
        // no report. Both reporting branches send the same QBoss type-2 report with the banner's
        // trace info.
        if (result == 1) {
            BannerReporter.reportADBannerClick(FootBanner.contextOf(banner), 2, struct.adBannerData, true);
            QBossReportManager.getInstance().reportType2(FootBanner.traceInfoOf(banner), null);
        } else if (result == 2 || result == 3) {
            BannerReporter.reportADBannerClick(FootBanner.contextOf(banner), 3, struct.adBannerData, true);
            QBossReportManager.getInstance().reportType2(FootBanner.traceInfoOf(banner), null);
        }
    }
}
