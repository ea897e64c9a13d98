/*
 * Hides a medal banner on click and reports banner type 215 through BannerReporter. Unlike the
 * close listener, it does not call onDismiss.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.MedalBanner;
import com.syteria.component.banner.util.BannerReporter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class MedalBannerReportClickListener
  implements View.OnClickListener
{
  final MedalBanner banner;

  public MedalBannerReportClickListener(MedalBanner banner)
  {
    this.banner = banner;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    this.banner.hide();
    BannerReporter.reportBannerType(215);
  }
}
