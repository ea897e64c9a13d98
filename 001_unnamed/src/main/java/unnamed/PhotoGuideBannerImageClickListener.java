package unnamed;

import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.feed.ui.component.PhotoGuideBanner;

/**
 * A tap on the new-photo thumbnails of the friend feed's banner opens the recent-photo screen, to
 * pick and share them.
 */
public class PhotoGuideBannerImageClickListener implements View.OnClickListener {
    final PhotoGuideBanner banner;

    public PhotoGuideBannerImageClickListener(PhotoGuideBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (this.banner.activity != null) {
            this.banner.activity.startActivity(IntentFactory.createLocalRecentPhotoIntent(this.banner.activity));
        }
    }
}
