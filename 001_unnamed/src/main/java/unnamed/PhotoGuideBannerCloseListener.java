/*
 * Handles clicks on a PhotoGuideBanner's close control: it hides the banner, then reports the
 * close of that banner's ad data through the banner's adBannerService.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.component.PhotoGuideBanner;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoGuideBannerCloseListener
  implements View.OnClickListener
{
  final PhotoGuideBanner banner;
  final BannerStruct bannerStruct;

  public PhotoGuideBannerCloseListener(PhotoGuideBanner banner, BannerStruct bannerStruct)
  {
    this.banner = banner;
    this.bannerStruct = bannerStruct;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5BAA4LD59Myof+Wj9IWETxEnkX42gWvItBTWXYyUhDgqs3MXhKpEZ6dPGuR+jXtqWXpnk8rx9ELoY/9MGkyVH8yDmlpv44wBWMyaZ5Ii5ep8uUjl7XUDEbWk3emsxcDA0+OrwXDkcQMwntp40sWEkZ", 0);
    // The banner also stops taking layout space.
    this.banner.setVisibility(View.GONE);
    // This passes the ad data with the fixed values 6 and 0, the same pair used when this banner's
    // shows and clicks are reported, and null as the last argument.
    this.banner.adBannerService.reportClose(this.bannerStruct.adBannerData, 6, 0, null);
  }
}
