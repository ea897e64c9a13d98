/*
 * Handles a tap on a loaded photo guide banner image. It reaches the banner and its BannerStruct
 * through the PhotoGuideImageListener that created it, reports the click, opens the ad's jump URL,
 * records an ad click, then schedules the banner to hide.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.PhotoGuideBanner;
import com.syteria.util.JumpDetailUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class PhotoGuideBannerJumpListener
  implements View.OnClickListener
{
  final PhotoGuideImageListener imageListener;

  PhotoGuideBannerJumpListener(PhotoGuideImageListener paramPhotoGuideImageListener)
  {
    this.imageListener = paramPhotoGuideImageListener;
  }

  @Override
  public void onClick(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5BAA4LD59Myof+Wj9IWETxEnkX42gWvItBTWXYyUhDgqs3MXhKpEZ6dPGuR+jXtqXU7OVr7nxcqCmn1PWMQRrp7rfagD59icsZZ4wY7BUNIbhg36kII4w2tM10PTWhAblf+SAKdbzqdYN2DWMBgfXcLIiTnlq56YMKDE8BOtdf1kPHfFGlAr2QvLwsU13FY1a4YN+pCCOMNjgFvENk8kNDAQW9ycJcwVY=", 0);
    // The click report goes out before the URL opens, and its last argument is the feed host's
    // refer id.
    PhotoGuideBanner.getReporter(this.imageListener.banner).reportClick(this.imageListener.bannerStruct.adBannerData, 6, 0, PhotoGuideBanner.getFeedHost(this.imageListener.banner).getReferId());
    // The URL is opened through the feed host and tagged "adbanner".
    JumpDetailUtil.openUrl(this.imageListener.bannerStruct.adBannerData.strJmpUrl, PhotoGuideBanner.getFeedHost(this.imageListener.banner), null, "adbanner");
    // The ad id is turned into a String for this call, while the exposure report in
    // PhotoGuideImageListener passes it unchanged.
    PhotoGuideBanner.getFeedHost(this.imageListener.banner).reportAdClick(this.imageListener.bannerStruct.exposureInfo, true, String.valueOf(this.imageListener.bannerStruct.adBannerData.iAdID), true);
    this.imageListener.banner.scheduleHide();
  }
}
