/*
 * Restyles one image view when its async load ends. On success it clears the background and fits
 * the image; on failure it sets an opaque background and centres the image without enlarging it.
 * Start and progress events are ignored.
 */
package unnamed;

import android.widget.ImageView;

import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;

public final class AsyncImageStateListener implements AsyncImageable.AsyncImageListener {
    final AsyncImageView view;

    public AsyncImageStateListener(AsyncImageView view) {
        this.view = view;
    }

    @Override
    public void onImageStarted(AsyncImageable paramView) {

    }

    @Override
    public void onImageProgress(AsyncImageable paramView, float progress) {

    }

    @Override
    public void onImageLoaded(AsyncImageable paramView) {
        // Each callback changes the view given to the constructor, not the paramView it receives.
        view.setBackgroundDrawable(null);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void onImageFailed(AsyncImageable paramView) {
        // ORing with 0xFF000000 sets the alpha byte to full, so the colour is opaque whatever the
        // low bits hold.
        view.setBackgroundColor(0xFF000000 | 15790320);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }
}
