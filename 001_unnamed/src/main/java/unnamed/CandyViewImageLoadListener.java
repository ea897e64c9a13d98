package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.widget.overlayview.CandyView;
import com.tencent.component.media.image.ImageLoader;

/**
 * Receives a candy picture of the festival animation once it has loaded and hands it to the view
 * on the UI thread; the animation starts when all pictures are there.
 */
public class CandyViewImageLoadListener implements ImageLoader.ImageLoadListener {
    final CandyView view;

    public CandyViewImageLoadListener(CandyView view) {
        this.view = view;
    }

    @Override
    public void onLoadSuccess(final String url, final Drawable drawable, final ImageLoader.Options options) {
        if (drawable == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                CandyView.notifyImageLoaded(view, url, drawable, options);
            }
        });
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options) {
        // Without all its pictures the animation does not start.
    }

    @Override
    public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
        // The animation waits silently for its pictures.
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options) {
        // The animation waits silently for its pictures.
    }
}
