/*
 * On click, hides the credit appeal banner and then asks the CreditLevelMonitor singleton to show
 * the appeal, passing the banner's context and false.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.CreditAppealBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.CreditLevelMonitor;

import mqq.app.MobileQQ;

public class CreditAppealConfirmListener
  implements View.OnClickListener
{
  final CreditAppealBanner banner;

  public CreditAppealConfirmListener(CreditAppealBanner banner)
  {
    this.banner = banner;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // The banner is hidden first, so it is gone before the appeal is shown.
    this.banner.hide();
    CreditLevelMonitor.getInstance().showAppeal(this.banner.getContext(), false);
  }
}
