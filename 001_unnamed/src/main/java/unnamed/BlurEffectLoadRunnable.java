/*
 * Loads an image for the viewer's blurred cover, with the image loader running it through a blur
 * processor. The result may come back at once or be delivered later to the listener; either way it
 * is stored on the controller and shown.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.album.ui.controller.ViewerModelController;
import com.syteria.util.QZLog;
import com.syteria.util.image.effect.BlurEffectProcessorDecorator;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;

public class BlurEffectLoadRunnable implements Runnable {
    final ViewerModelController controller;
    final String url;

    public BlurEffectLoadRunnable(ViewerModelController viewerModelController, String str) {
        this.controller = viewerModelController;
        this.url = str;
    }

    @Override
    public void run() {
        ImageLoader.Options options = ImageLoader.Options.obtain();
        // The default processor is turned off so only the blur decorator shapes the output.
        options.useDefaultProcessor = false;
        options.processor = new BlurEffectProcessorDecorator();
        // Returns the drawable at once when cached, otherwise the listener gets it later
        Drawable drawable = ImageLoader.getInstance().loadImage(this.url, new BlurImageLoadListener(this), options);
        // A null return means the cover is left to the listener path, which sets it only if the
        // load succeeds.
        if (drawable != null) {
            QZLog.debug("BasePhotoModelController", "loadImageForBlurEffect| d != null");
            this.controller.blurredCover = drawable;
            ViewerModelController.accessShowBlurredCover(this.controller);
        }
    }
}
