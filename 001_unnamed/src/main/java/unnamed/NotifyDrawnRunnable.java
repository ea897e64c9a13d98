/*
 * Forwards a decoded drawable to the key's listener, passing the key's original url and options
 * back with it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.ImageManager;

/**
 * Hands a decoded image to the key's listener on the main thread.
 */
public class NotifyDrawnRunnable implements Runnable {
    final ImageManager manager;
    final ImageKey key;
    final Drawable drawable;

    public NotifyDrawnRunnable(ImageManager manager, ImageKey key, Drawable drawable) {
        this.manager = manager;
        this.key = key;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // With no listener on the key, the drawable is dropped and the run does nothing.
        if (this.key.listener != null) {
            this.key.listener.onImageLoaded(this.key.originalUrl, this.drawable, this.key.options);
        }
    }
}
