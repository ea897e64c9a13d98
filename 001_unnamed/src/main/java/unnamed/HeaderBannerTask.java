/*
 * Runnable that shows a banner in the feeds header: on first use it creates a CoverBubbleBanner
 * and inflates it into a stub, then it binds the given BannerStruct to it.
 */
package unnamed;

import android.view.ViewStub;

import com.syteria.component.banner.CoverBubbleBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.widget.QZoneFeedsHeader;

import mqq.app.MobileQQ;

public class HeaderBannerTask
  implements Runnable
{
  final BannerStruct banner;
  final QZoneFeedsHeader header;
  
  public HeaderBannerTask(QZoneFeedsHeader header, BannerStruct banner)
  {
    this.header = header;
    this.banner = banner;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    if (QZoneFeedsHeader.getBubbleBanner(this.header) == null)
    {
      // Without a header view there is no stub to inflate into, so the task stops and nothing is
      // bound.
      if (this.header.headerView == null) {
        return;
      }
      QZoneFeedsHeader.setBubbleBanner(this.header, new CoverBubbleBanner(this.header.activity));
      ViewStub localViewStub = (ViewStub)this.header.headerView.findViewById(2131370029);
      QZoneFeedsHeader.getBubbleBanner(this.header).inflateView(localViewStub);
    }
    // Checked again because the banner may have just been created above or may already have
    // existed; either way it gets this task's data.
    if (QZoneFeedsHeader.getBubbleBanner(this.header) != null) {
      QZoneFeedsHeader.getBubbleBanner(this.header).bindData(this.banner);
    }
  }
}
