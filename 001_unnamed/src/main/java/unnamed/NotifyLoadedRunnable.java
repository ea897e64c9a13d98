package unnamed;

import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.ImageManager;

/**
 * Tells the key's listener on the main thread that its load was cancelled (ImageManager's
 * notifyLoaded reports cancellation).
 */
public class NotifyLoadedRunnable implements Runnable {
    final ImageManager manager;
    final ImageKey key;

    public NotifyLoadedRunnable(ImageManager manager, ImageKey key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        if (this.key.listener != null) {
            this.key.listener.onImageCanceled(this.key.originalUrl, this.key.options);
        }
    }
}
