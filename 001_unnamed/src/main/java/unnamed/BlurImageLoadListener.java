/*
 * Asynchronous half of the blur load. When the image loader finishes, the blurred drawable is
 * stored on the viewer controller and shown, with the controller reached through the runnable that
 * started the load.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.album.ui.controller.ViewerModelController;
import com.syteria.util.QZLog;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;

class BlurImageLoadListener implements ImageLoader.ImageLoadListener {
    final BlurEffectLoadRunnable parent;

    BlurImageLoadListener(BlurEffectLoadRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public void onImageProgress(String str, float f, ImageLoader.Options options) {
    }

    @Override
    public void onImageLoaded(String str, Drawable drawable, ImageLoader.Options options) {
        // These are the same steps as the synchronous path in the runnable, so both routes leave
        // the controller in the same state.
        if (drawable != null) {
            QZLog.debug("BasePhotoModelController", "loadImageForBlurEffect| onImageLoaded | image != null");
            this.parent.controller.blurredCover = drawable;
            ViewerModelController.accessShowBlurredCover(this.parent.controller);
        }
    }

    /**
     * Failures and cancels leave the current cover unchanged.
     */
    @Override
    public void onImageFailed(String str, ImageLoader.Options options) {
    }

    @Override
    public void onImageCanceled(String str, ImageLoader.Options options) {
    }
}
