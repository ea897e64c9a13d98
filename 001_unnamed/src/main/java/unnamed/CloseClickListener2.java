/*
 * Handles the close button of a local photo event guide banner. It reports the click, updates the
 * pager adapter's day state, hides the banner and then stores the close time.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.LocalPhotoEventGuideBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;

import mqq.app.MobileQQ;

public class CloseClickListener2
  implements View.OnClickListener
{
  final LocalPhotoEventGuideBanner banner;

  public CloseClickListener2(LocalPhotoEventGuideBanner banner)
  {
    this.banner = banner;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // The report type is "1" only when a banner struct exists and its bannerIndex is 3. A null
    // struct or any other index keeps "2".
    String reportType = "2";
    if (LocalPhotoEventGuideBanner.getBannerStruct(this.banner) != null && LocalPhotoEventGuideBanner.getBannerStruct(this.banner).bannerIndex == 3)
      reportType = "1";
    ClickReport.report(80, 5, reportType, true, new String[0]);
    // With no pager adapter the day state update is skipped and the close still goes ahead.
    if (LocalPhotoEventGuideBanner.getPagerAdapter(this.banner) != null)
      LocalPhotoEventGuideBanner.getPagerAdapter(this.banner).updateDayState();
    this.banner.onHide();
    // Close time is recorded after onHide, as the current epoch milliseconds.
    LocalPhotoEventGuideBanner.setCloseTime(this.banner, System.currentTimeMillis());
  }
}
