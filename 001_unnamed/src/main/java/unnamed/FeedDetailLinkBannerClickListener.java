/*
 * Makes a tap anywhere on a link banner report FRIEND_NICKNAME for the banner's user, passing the
 * uin boxed as a Long and no view. The banner's clickListener and user must both be set, since
 * neither is checked for null.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailLinkBanner;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedDetailLinkBannerClickListener
  implements View.OnClickListener
{
  final FeedDetailLinkBanner banner;

  public FeedDetailLinkBannerClickListener(FeedDetailLinkBanner banner)
  {
    this.banner = banner;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view)
  {
    this.banner.clickListener.onElementClick(null, FeedElement.FRIEND_NICKNAME, 0, Long.valueOf(this.banner.user.uin));
  }
}
