package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.album.ui.controller.ViewerModelController;
import com.syteria.util.image.effect.StackBlurManager;
import com.tencent.component.media.image.ImageLoader;

/**
 * Background work of ViewerModelController.loadCoverImage: loads the album's big cover, blurs it
 * behind the album description and hands the result to the controller to show.
 */
public class CoverImageLoadTask implements Runnable, ImageLoader.ImageLoadListener {
    /** Blur radius of the cover behind the description. */
    private static final int BLUR_RADIUS = 20;

    final ViewerModelController controller;
    final String coverUrl;

    public CoverImageLoadTask(ViewerModelController controller, String coverUrl) {
        this.controller = controller;
        this.coverUrl = coverUrl;
    }

    @Override
    public void run() {
        Drawable drawable = ImageLoader.getInstance().loadDrawableWithListener(coverUrl, this);
        if (drawable != null) {
            showBlurred(drawable);
        }
    }

    private void showBlurred(Drawable drawable) {
        Drawable shown = drawable;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap blurred = new StackBlurManager(((BitmapDrawable) drawable).getBitmap()).blur(BLUR_RADIUS);
            if (blurred != null) {
                shown = new BitmapDrawable(controller.getResources(), blurred);
            }
        }
        ViewerModelController.accessShowCoverDrawable(controller, shown);
    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
        if (drawable != null && coverUrl.equals(url)) {
            showBlurred(drawable);
        }
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options) {
        // The plain cover stays in place.
    }

    @Override
    public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
        // The header shows an indeterminate progress bar only.
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options) {
        // The progress bar was already shown by loadCoverImage.
    }
}
