/*
 * Reacts to how loading the ad banner image turned out. When the image loads and the banner is
 * enabled, it marks the banner loaded and sizes the image to the screen width, keeping its aspect
 * ratio. It then adds margins, shows the container, refreshes the header and reports the banner. A
 * disabled banner or a failed load hides the banner instead.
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

import mqq.app.MobileQQ;
import android.view.View;

public class BannerImageListener
  implements AsyncImageable.AsyncImageListener
{
  final QzoneDetailActivity activity;

  public BannerImageListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onImageStarted(AsyncImageable paramAsyncImageable)
  {
  }

  @Override
  public void onImageProgress(AsyncImageable paramAsyncImageable, float paramFloat)
  {
  }

  @Override
  public void onImageLoaded(AsyncImageable paramAsyncImageable)
  {
    if (QzoneDetailActivity.isBannerEnabled(this.activity))
    {
      QzoneDetailActivity.setBannerLoaded(this.activity, true);
      AsyncImageView localAsyncImageView = (AsyncImageView)paramAsyncImageable;
      Drawable localDrawable = localAsyncImageView.getDrawable();
      // Sizing is skipped when the container is already visible, or when the screen width or image
      // width is 0; a 0 image width would make the division below fail.
      if ((BaseConfig.getScreenWidth() != 0) && (localDrawable.getIntrinsicWidth() != 0) && (QzoneDetailActivity.getBannerContainer(this.activity).getVisibility() != View.VISIBLE))
      {
        int i = this.activity.getResources().getDimensionPixelSize(2131232386);
        int j = this.activity.getResources().getDimensionPixelSize(2131232387);
        int k = this.activity.getResources().getDimensionPixelSize(2131232263);
        // The height scales with the screen width. For example, a 600x150 image on a 1080-pixel
        // screen gives 150*1080/600 = 270.
        QzoneDetailActivity.setBannerHeight(this.activity, localDrawable.getIntrinsicHeight() * BaseConfig.getScreenWidth() / localDrawable.getIntrinsicWidth());
        // Width -1 is MATCH_PARENT. The height is the scaled value before the margins are added.
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, QzoneDetailActivity.getBannerHeight(this.activity));
        localLayoutParams.bottomMargin = j;
        localLayoutParams.topMargin = i;
        localLayoutParams.rightMargin = k;
        localLayoutParams.leftMargin = k;
        localAsyncImageView.setLayoutParams(localLayoutParams);
        localAsyncImageView.setVisibility(View.VISIBLE);
        // The stored height then also counts the top and bottom margins, so 270 with margins of 10
        // and 20 becomes 300.
        QzoneDetailActivity.setBannerHeight(this.activity, i + j + QzoneDetailActivity.getBannerHeight(this.activity));
        QzoneDetailActivity.updateBannerLayout(this.activity);
        QzoneDetailActivity.getBannerContainer(this.activity).setVisibility(View.VISIBLE);
      }
      // The header is refreshed even when sizing was skipped.
      QzoneDetailActivity.refreshHeader(this.activity);
      // A report is sent only when banner data is present.
      if (QzoneDetailActivity.getBannerData(this.activity) == null)
        return;
      BannerReporter.reportADBannerClick(this.activity, 1, QzoneDetailActivity.getBannerData(this.activity), true);
      return;
    }
    QzoneDetailActivity.hideBanner(this.activity);
  }

  @Override
  public void onImageFailed(AsyncImageable paramAsyncImageable)
  {
    QzoneDetailActivity.hideBanner(this.activity);
  }
}
