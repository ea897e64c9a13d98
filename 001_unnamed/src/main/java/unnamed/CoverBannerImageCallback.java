package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.cover.ui.activity.QZoneCoverSettingActivity;
import com.tencent.component.media.image.ImageLoader;

/**
 * Sets the downloaded footer banner image of the cover setting screen as the footer's background.
 */
public class CoverBannerImageCallback implements ImageLoader.ImageLoadListener {
    final QZoneCoverSettingActivity activity;

    public CoverBannerImageCallback(QZoneCoverSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadSuccess(String url, final Drawable drawable, ImageLoader.Options options) {
        if (drawable == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.footerView != null) {
                    activity.footerView.setBackgroundDrawable(drawable);
                }
            }
        });
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options) {
        // The footer keeps its default background.
    }

    @Override
    public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
        // No progress is shown for the banner.
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options) {
        // Nothing is shown while the banner loads.
    }
}
