/*
 * Handles a click on a foot banner. It resolves a URL, passes it to QZoneSchemeManager, and
 * reports the click according to the returned result. The banner is marked clicked before anything
 * else, whatever the outcome.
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

public class FootBannerSchemeClickListener
  implements View.OnClickListener
{
  final FootBanner banner;
  final BannerStruct bannerStruct;

  public FootBannerSchemeClickListener(FootBanner banner, BannerStruct bannerStruct)
  {
    this.banner = banner;
    this.bannerStruct = bannerStruct;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    FootBanner.setClicked(this.banner, true);
    // The SchemeInfo is built from the banner's scheme URL, and its url field may then be replaced
    // below.
    SchemeInfo localSchemeInfo = new SchemeInfo(FootBanner.schemeUrlOf(this.banner));
    // URL choice order: a non-empty jump URL wins. Otherwise the url from the scheme info is kept.
    // Only if that is empty too is the configured H5Url/DownloadQzoneClient value used, with the
    // literal as the default when the config has none.
    if (!TextUtils.isEmpty(FootBanner.jumpUrlOf(this.banner)))
      localSchemeInfo.url = FootBanner.jumpUrlOf(this.banner);
    else if (TextUtils.isEmpty(localSchemeInfo.url))
      localSchemeInfo.url = QzoneConfig.getInstance().getString("H5Url", "DownloadQzoneClient", "http://mobile.example/l?g=1554");
    int result = QZoneSchemeManager.handleSchemeInfo(FootBanner.contextOf(this.banner), localSchemeInfo);
    // Result 1 reports ad action 2, and results 2 and 3 report action 3. Both branches also send a
    // QBoss click. Any other result reports nothing.
    if (result == 1)
    {
      BannerReporter.reportADBannerClick(FootBanner.contextOf(this.banner), 2, this.bannerStruct.adBannerData, true);
      QBossReportManager.getInstance().reportClick(FootBanner.traceInfoOf(this.banner), null);
    }
    else if ((result == 2) || (result == 3))
    {
      BannerReporter.reportADBannerClick(FootBanner.contextOf(this.banner), 3, this.bannerStruct.adBannerData, true);
      QBossReportManager.getInstance().reportClick(FootBanner.traceInfoOf(this.banner), null);
    }
  }
}
