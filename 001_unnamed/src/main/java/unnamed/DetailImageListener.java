/*
 * Reacts to banner image loading. On success with the banner enabled, it marks the banner loaded,
 * sizes the image view to the screen width at the picture's aspect ratio with margins, records the
 * banner height and shows the container. On failure, or when the banner is disabled, it hides the
 * banner. Start and progress events only log.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.syteria.config.BaseConfig;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.AsyncImageable.AsyncImageListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class DetailImageListener
  implements AsyncImageable.AsyncImageListener
{
  final QzoneDetailActivity activity;

  public DetailImageListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onImageStarted(AsyncImageable paramAsyncImageable)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhKRdlna99o63LqzQw+GXE6A2Z139l0jQG7PP4PReVZgRGrqdA2zMYdJtmfdPzSVA7hcvg0FQGceqg==", 1);
  }

  @Override
  public void onImageProgress(AsyncImageable paramAsyncImageable, float paramFloat)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhKRdlna99o63LqzQw+GXE6A2Z139l0jQG5sjhdjoMMmm5w206SYg4QzZ2kYycyEQWtY2/CuReiMhXoaA12gNtfe", 1);
  }

  @Override
  public void onImageLoaded(AsyncImageable paramAsyncImageable)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhKRdlna99o63LqzQw+GXE6A2Z139l0jQG5uhiiFpW7WFX7OOhNaw66AslybsEVb5G6XoeisgJhWIA==", 1);
    if (QzoneDetailActivity.isBannerEnabled(this.activity))
    {
      QzoneDetailActivity.setBannerLoaded(this.activity, true);
      // The cast assumes the callback source is an AsyncImageView; any other AsyncImageable throws
      // ClassCastException here.
      AsyncImageView localAsyncImageView = (AsyncImageView)paramAsyncImageable;
      Drawable localDrawable = localAsyncImageView.getDrawable();
      // Sizing happens only while the container is not yet visible. It is skipped when the screen
      // width or the intrinsic width is zero, which also keeps the height calculation from
      // dividing by zero.
      if ((BaseConfig.getScreenWidth() != 0) && (localDrawable.getIntrinsicWidth() != 0) && (QzoneDetailActivity.getBannerContainer(this.activity).getVisibility() != View.VISIBLE))
      {
        int i = this.activity.getResources().getDimensionPixelSize(2131427782);
        int j = this.activity.getResources().getDimensionPixelSize(2131427783);
        int k = this.activity.getResources().getDimensionPixelSize(2131427712);
        // keep the image's aspect ratio at the configured width
        QzoneDetailActivity.setBannerHeight(this.activity, localDrawable.getIntrinsicHeight() * BaseConfig.getScreenWidth() / localDrawable.getIntrinsicWidth());
        // -1 is MATCH_PARENT, so the width fills the parent and the height is the scaled image
        // height. Example: a 600x200 drawable on a 1080-pixel-wide screen gives 200*1080/600 =
        // 360. Multiplying before dividing leaves integer truncation to the last step.
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, QzoneDetailActivity.getBannerHeight(this.activity));
        localLayoutParams.bottomMargin = j;
        localLayoutParams.topMargin = i;
        localLayoutParams.rightMargin = k;
        localLayoutParams.leftMargin = k;
        localAsyncImageView.setLayoutParams(localLayoutParams);
        localAsyncImageView.setVisibility(View.VISIBLE);
        // The stored banner height is then widened by the top and bottom margins, while the image
        // view keeps the unwidened height. For example, 360 plus margins of 16 and 24 gives 400.
        QzoneDetailActivity.setBannerHeight(this.activity, i + j + QzoneDetailActivity.getBannerHeight(this.activity));
        QzoneDetailActivity.updateBannerLayout(this.activity);
        QzoneDetailActivity.getBannerContainer(this.activity).setVisibility(View.VISIBLE);
      }
      // Runs on every load while the banner is enabled, including when sizing was skipped.
      QzoneDetailActivity.refreshHeader(this.activity);
    }
    else
    {
      QzoneDetailActivity.hideBanner(this.activity);
    }
  }

  @Override
  public void onImageFailed(AsyncImageable paramAsyncImageable)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhKRdlna99o63LqzQw+GXE6A2Z139l0jQG7jhzd6NtI+G37OOhNaw66AslybsEVb5G6XoeisgJhWIA==", 1);
    QzoneDetailActivity.hideBanner(this.activity);
  }
}
