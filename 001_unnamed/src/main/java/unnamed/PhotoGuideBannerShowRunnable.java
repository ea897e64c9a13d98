package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.PhotoGuideBanner;

/**
 * Delayed show of the photo guide banner: its background, hidden while an ad image loads, is shown.
 */
public class PhotoGuideBannerShowRunnable implements Runnable {
    final PhotoGuideBanner banner;

    public PhotoGuideBannerShowRunnable(PhotoGuideBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (this.banner.backgroundView != null) {
            this.banner.backgroundView.setVisibility(View.VISIBLE);
        }
    }
}
