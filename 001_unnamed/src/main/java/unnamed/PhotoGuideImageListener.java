/*
 * Reacts when the photo guide banner's image loads. It sizes the banner image to the screen width,
 * shows the content, attaches a click listener and reports a show and an exposure. The start,
 * progress and failure callbacks only log, so a failed load leaves the banner as it was.
 * PhotoGuideBannerJumpListener gets this object and reads its banner and bannerStruct.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.syteria.config.BaseConfig;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.component.PhotoGuideBanner;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.AsyncImageable.AsyncImageListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class PhotoGuideImageListener
  implements AsyncImageable.AsyncImageListener
{
  final PhotoGuideBanner banner;
  final BannerStruct bannerStruct;

  public PhotoGuideImageListener(PhotoGuideBanner paramPhotoGuideBanner, BannerStruct paramBannerStruct)
  {
    this.banner = paramPhotoGuideBanner;
    this.bannerStruct = paramBannerStruct;
  }

  @Override
  public void onImageStarted(AsyncImageable paramAsyncImageable)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5BAA4LD59Myof+Wj9IWETxEnkX42gWvItBTWXYyUhDgqs3MXhKpEZ6dPGuR+jXtqXU7OVr7nxcqCmn1PWMQRrp7rfagD59icsZZ4wY7BUNIbhg36kII4w2tM10PTWhAbk5OrHL++6Zdt0jp/AkFKKV1kU/qQPOQdMuwhqtYI6VRw==", 0);
  }

  @Override
  public void onImageProgress(AsyncImageable paramAsyncImageable, float paramFloat)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5BAA4LD59Myof+Wj9IWETxEnkX42gWvItBTWXYyUhDgqs3MXhKpEZ6dPGuR+jXtqXU7OVr7nxcqCmn1PWMQRrp7rfagD59icsZZ4wY7BUNIbhg36kII4w2tM10PTWhAbmIw4cEuOE3uN4qrB5GL1InJbSJ02GSBnq39r1KlCGyPg==", 0);
  }

  @Override
  public void onImageLoaded(AsyncImageable paramAsyncImageable)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5BAA4LD59Myof+Wj9IWETxEnkX42gWvItBTWXYyUhDgqs3MXhKpEZ6dPGuR+jXtqXU7OVr7nxcqCmn1PWMQRrp7rfagD59icsZZ4wY7BUNIbhg36kII4w2tM10PTWhAblf+SAKdbzqdYN2DWMBgfXc2w64s/uzIvc=", 0);
    // This assumes the loaded view is an AsyncImageView; any other AsyncImageable throws
    // ClassCastException here.
    Drawable localDrawable = ((AsyncImageView)paramAsyncImageable).getDrawable();
    // With no drawable, nothing is shown and no show or exposure is reported.
    if (localDrawable != null)
    {
      // Fit the image to the screen width minus side margins, keeping its aspect ratio
      int i = BaseConfig.getScreenWidth() - (int)(14.0F * PhotoGuideBanner.getDensity(this.banner));
      int j = localDrawable.getIntrinsicWidth();
      int k = localDrawable.getIntrinsicHeight();
      // A zero intrinsic width would divide by zero, so sizing is skipped and the image is shown
      // with its current layout params.
      if (j != 0)
      {
        // Example: a 600 x 300 image scaled to width 1038 gives 300 * 1038 / 600 = 519, and the
        // float result is truncated toward zero.
        int m = (int)((float)k * i / j);
        ViewGroup.LayoutParams localLayoutParams = PhotoGuideBanner.getBannerImage(this.banner).getLayoutParams();
        localLayoutParams.width = i;
        localLayoutParams.height = m;
        PhotoGuideBanner.getBannerImage(this.banner).setLayoutParams(localLayoutParams);
        PhotoGuideBanner.getContentLayout(this.banner).setPadding((int)(PhotoGuideBanner.getDensity(this.banner) * 7.0F), 0, (int)(PhotoGuideBanner.getDensity(this.banner) * 7.0F), 0);
        localDrawable.setBounds(0, 0, i, m);
      }
      // Show and exposure are reported whenever a drawable exists, whether or not it was resized.
      PhotoGuideBanner.getReporter(this.banner).reportShow(this.bannerStruct.adBannerData, 6, 0, PhotoGuideBanner.getFeedHost(this.banner).getReferId());
      PhotoGuideBanner.getContentLayout(this.banner).setVisibility(View.VISIBLE);
      PhotoGuideBanner.getBannerImage(this.banner).setVisibility(View.VISIBLE);
      PhotoGuideBanner.getBannerImage(this.banner).setBackgroundDrawable(localDrawable);
      // Taps are then handled by PhotoGuideBannerJumpListener, which reads this listener's banner
      // and bannerStruct.
      PhotoGuideBanner.getBannerImage(this.banner).setOnClickListener(new PhotoGuideBannerJumpListener(this));
      PhotoGuideBanner.getFeedHost(this.banner).reportAdExposure(this.bannerStruct.exposureInfo, false, this.bannerStruct.adBannerData.iAdID);
    }
  }

  @Override
  public void onImageFailed(AsyncImageable paramAsyncImageable)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5BAA4LD59Myof+Wj9IWETxEnkX42gWvItBTWXYyUhDgqs3MXhKpEZ6dPGuR+jXtqXU7OVr7nxcqCmn1PWMQRrp7rfagD59icsZZ4wY7BUNIbhg36kII4w2tM10PTWhAbl53Wo+lXOtIoN2DWMBgfXc2w64s/uzIvc=", 0);
  }
}
