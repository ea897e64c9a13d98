package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.component.PhotoGuideBanner;
import com.syteria.widget.AsyncImageable;

/**
 * The ad image of the friend feed's banner was loaded (rounded) off screen: it becomes the
 * banner's background, which is then shown. A failed load leaves the banner hidden.
 */
public class PhotoGuideBannerImageLoadListener implements AsyncImageable.AsyncImageListener {
    final PhotoGuideBanner banner;
    final BannerStruct bannerStruct;

    public PhotoGuideBannerImageLoadListener(PhotoGuideBanner banner, BannerStruct bannerStruct) {
        this.banner = banner;
        this.bannerStruct = bannerStruct;
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable) {
        if (!(imageable instanceof ImageView)) {
            return;
        }
        final Drawable drawable = ((ImageView) imageable).getDrawable();
        if (drawable == null) {
            return;
        }
        this.banner.post(new Runnable() {
            @Override
            public void run() {
                View background = PhotoGuideBannerImageLoadListener.this.banner.backgroundView;
                background.setBackgroundDrawable(drawable);
                background.setVisibility(View.VISIBLE);
            }
        });
    }
}
