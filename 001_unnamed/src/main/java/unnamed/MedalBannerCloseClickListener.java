/*
 * Closes a medal banner on click by calling hide and then onDismiss, in that order.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.MedalBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class MedalBannerCloseClickListener
  implements View.OnClickListener
{
  final MedalBanner banner;

  public MedalBannerCloseClickListener(MedalBanner banner)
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
    this.banner.onDismiss();
  }
}
