/*
 * Listens to the banner image load on the detail activity and lays the banner out once the image
 * arrives. On success it marks the banner loaded and sizes the image view to the screen width,
 * keeping the image's aspect ratio. It then adds margins, stores the resulting height on the
 * activity and shows the banner, before refreshing the header and reporting the banner. A failure,
 * or a load that finishes while the activity has no feed data, hides the banner; start and
 * progress only log.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.syteria.component.banner.util.BannerReporter;
import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;
import android.view.View;

public class ImageLoadListener
  implements AsyncImageable.AsyncImageListener
{
  final QzoneDetailActivity activity;

  public ImageLoadListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    // dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onImageLoaded(AsyncImageable paramAsyncImageable)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhKRdlna99o63LqzQw+GXE6A2Z139l0jQG5uhiiFpW7WFX7OOhNaw66AslybsEVb5G6XoeisgJhWIA==");
    if (this.activity.hasFeedData)
    {
      QzoneDetailActivity.setBannerLoaded(this.activity, true);
      AsyncImageView localAsyncImageView = (AsyncImageView)paramAsyncImageable;
      Drawable localDrawable = localAsyncImageView.getDrawable();
      // Sizing happens only while the banner view is not yet visible, so a later load does not add
      // the margins a second time. The two non-zero checks keep the height calculation below from
      // dividing by zero.
      if ((BaseConfig.getScreenWidth() != 0) && (localDrawable.getIntrinsicWidth() != 0) && (QzoneDetailActivity.getBannerView(this.activity).getVisibility() != View.VISIBLE))
      {
        // i becomes the top margin, j the bottom margin and k both side margins.
        int i = this.activity.getResources().getDimensionPixelSize(2131494339);
        int j = this.activity.getResources().getDimensionPixelSize(2131494340);
        int k = this.activity.getResources().getDimensionPixelSize(2131494216);
        // Height scales with width: a 600x300 image on a 1080-pixel screen gives 300 * 1080 / 600
        // = 540. Multiplying first keeps integer division from truncating the ratio early.
        QzoneDetailActivity.setBannerHeight(this.activity, localDrawable.getIntrinsicHeight() * BaseConfig.getScreenWidth() / localDrawable.getIntrinsicWidth());
        // Width -1 is MATCH_PARENT; the height is the scaled image height before margins are
        // added.
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, QzoneDetailActivity.getBannerHeight(this.activity));
        localLayoutParams.bottomMargin = j;
        localLayoutParams.topMargin = i;
        localLayoutParams.rightMargin = k;
        localLayoutParams.leftMargin = k;
        localAsyncImageView.setLayoutParams(localLayoutParams);
        localAsyncImageView.setVisibility(View.VISIBLE);
        // The stored height then grows by the vertical margins, for example 540 + 20 + 10 = 570,
        // before the activity lays out the banner again.
        QzoneDetailActivity.setBannerHeight(this.activity, i + j + QzoneDetailActivity.getBannerHeight(this.activity));
        QzoneDetailActivity.updateBannerLayout(this.activity);
        QzoneDetailActivity.getBannerView(this.activity).setVisibility(View.VISIBLE);
      }
      QzoneDetailActivity.refreshHeader(this.activity);
      // A report is sent only when the activity holds a current banner.
      if (QzoneDetailActivity.getCurrentBanner(this.activity) != null)
        BannerReporter.reportADBannerClick(this.activity, 1, QzoneDetailActivity.getCurrentBanner(this.activity), true);
    }
    else
    {
      QzoneDetailActivity.hideBanner(this.activity);
    }
  }

  @Override
  public void onImageFailed(AsyncImageable paramAsyncImageable)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhKRdlna99o63LqzQw+GXE6A2Z139l0jQG7jhzd6NtI+G37OOhNaw66AslybsEVb5G6XoeisgJhWIA==");
    QzoneDetailActivity.hideBanner(this.activity);
  }

  @Override
  public void onImageProgress(AsyncImageable paramAsyncImageable, float paramFloat)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhKRdlna99o63LqzQw+GXE6A2Z139l0jQG5sjhdjoMMmm5w206SYg4QzZ2kYycyEQWtY2/CuReiMhXoaA12gNtfe");
  }

  @Override
  public void onImageStarted(AsyncImageable paramAsyncImageable)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhKRdlna99o63LqzQw+GXE6A2Z139l0jQG7PP4PReVZgRGrqdA2zMYdJtmfdPzSVA7hcvg0FQGceqg==");
  }
}
