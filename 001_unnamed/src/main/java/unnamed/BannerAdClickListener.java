/*
 * Handles clicks on the detail banner. For the one matching view id, it passes the activity's
 * current banner data to handleBannerClick and then hides the banner. Clicks from any other view
 * do nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BannerAdClickListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public BannerAdClickListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhJwhv/EZVXVWLuSku4NIq6y46TcICDMjZzbeIccOvHCrg==", 1);
    switch (paramView.getId())
    {
    case 2131233465:
    {
      BusinessADBannerData localBusinessADBannerData = QzoneDetailActivity.getBannerData(this.activity);
      // The click opens the banner's link, which reports it. With null data this is skipped.
      if (localBusinessADBannerData != null)
      {
        QzoneDetailActivity.handleBannerClick(this.activity, localBusinessADBannerData);
      }
      // Runs even when the banner data is null, so every click on this view ends with the banner
      // hidden.
      QzoneDetailActivity.hideBanner(this.activity);
      break;
    }
    default:
      break;
    }
  }
}
