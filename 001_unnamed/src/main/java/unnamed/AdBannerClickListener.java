/*
 * Click listener for the detail screen's ad banner. For the one view id it handles, it passes any
 * stored banner data to the activity's click handler and then hides the banner. Clicks from any
 * other view do nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class AdBannerClickListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public AdBannerClickListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      break;
    case 2131369652:
    {
      BusinessADBannerData bannerData = QzoneDetailActivity.getBannerData(this.activity);
      if (bannerData != null)
        QzoneDetailActivity.handleBannerClick(this.activity, bannerData);
      // The banner is hidden even when no banner data is stored.
      QzoneDetailActivity.hideBanner(this.activity);
      break;
    }
    }
  }
}
