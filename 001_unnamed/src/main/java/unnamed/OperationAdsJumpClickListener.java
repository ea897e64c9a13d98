/*
 * Click handler that OperationAdsImageListener attaches to the ad image. It sends a QBoss type-2
 * report with the ad's trace info and opens the ad's scheme URL, using its jump URL and a
 * key1=adbanner extra. It then reports the banner action with the ad ID.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.OperationAdsBanner;
import com.syteria.component.banner.util.BannerReporter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.SchemeInfo;

import java.util.HashMap;

import mqq.app.MobileQQ;

class OperationAdsJumpClickListener implements View.OnClickListener {
    final OperationAdsImageListener outer;

    OperationAdsJumpClickListener(OperationAdsImageListener outer) {
        this.outer = outer;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // The banner struct is read with no null check, so a click relies on the struct still
        // being present, as it was when the listener was attached.
        QBossReportManager.getInstance().reportType2(OperationAdsBanner.accessBannerStruct(outer.banner).adBannerData.strTraceInfo, null);
        HashMap hashMap = new HashMap();
        hashMap.put("key1", "adbanner");
        SchemeInfo schemeInfo = new SchemeInfo(OperationAdsBanner.accessBannerStruct(outer.banner).adBannerData.schemeUrl);
        schemeInfo.jumpUrl = OperationAdsBanner.accessBannerStruct(outer.banner).adBannerData.strJmpUrl;
        schemeInfo.extraParams = hashMap;
        QZoneSchemeManager.handleScheme(outer.banner.getContext(), schemeInfo);
        // The ad ID is sent in string form.
        BannerReporter.reportBannerAction(outer.banner.getType(), 0, true, String.valueOf(OperationAdsBanner.accessBannerStruct(outer.banner).adBannerData.iAdID), true);
    }
}
