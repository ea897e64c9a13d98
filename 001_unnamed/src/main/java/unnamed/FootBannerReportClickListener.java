/*
 * Handles the close click on a foot banner. It hides the banner, reports an ad banner click with
 * action code 4 and the struct's adBannerData, then reports a close to QBossReportManager with the
 * banner's trace info.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.FootBanner;
import com.syteria.component.banner.util.BannerReporter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.network.qboss.QBossReportManager;

import mqq.app.MobileQQ;

public class FootBannerReportClickListener
  implements View.OnClickListener
{
  final FootBanner banner;
  final BannerStruct bannerStruct;

  public FootBannerReportClickListener(FootBanner banner, BannerStruct bannerStruct)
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
    this.banner.hide();
    // bannerStruct is dereferenced with no check, so it must be non-null when this listener is
    // created.
    BannerReporter.reportADBannerClick(FootBanner.contextOf(this.banner), 4, this.bannerStruct.adBannerData, true);
    QBossReportManager.getInstance().reportClose(FootBanner.traceInfoOf(this.banner), null);
  }
}
