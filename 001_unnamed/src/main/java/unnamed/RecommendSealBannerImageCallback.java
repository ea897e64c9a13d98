/*
 * Image loader listener for the strip's banner. On success it wraps the drawable in a
 * RoundCornerDrawable and hands it to a RecommendSealBannerDrawableRunnable through runOnUiThread;
 * the listener itself touches no views. Failure, cancel and progress do nothing, so the strip
 * keeps whatever background it had.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.drawable.RoundCornerDrawable;
import com.syteria.signin.ui.activity.RecommendSealActivity;
import com.syteria.util.ViewUtils;

/**
 * When the strip's banner picture has loaded, it is given round corners (6dp) and put behind the
 * daily seal strip on the UI thread.
 */
public class RecommendSealBannerImageCallback implements ImageLoader.ImageLoadListener {
    final RecommendSealActivity activity;

    public RecommendSealBannerImageCallback(RecommendSealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
        if (drawable == null) {
            return;
        }
        Drawable source = drawable;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Rebuilt on the same bitmap with the activity's resources, so the drawable's density
            // follows this screen.
            source = new BitmapDrawable(this.activity.getResources(), bitmap);
        }
        // The 6dp radius is converted to pixels for the device, e.g. 12px at density 2.
        Drawable rounded = new RoundCornerDrawable(source, ViewUtils.dip2px(6.0F));
        this.activity.runOnUiThread(new RecommendSealBannerDrawableRunnable(this.activity, rounded));
    }

    @Override
    public void onImageFailed(String url, ImageLoader.Options options) {
    }

    @Override
    public void onImageCanceled(String url, ImageLoader.Options options) {
    }

    @Override
    public void onImageProgress(String url, float progress, ImageLoader.Options options) {
    }
}
