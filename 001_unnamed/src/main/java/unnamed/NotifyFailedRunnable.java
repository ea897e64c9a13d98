package unnamed;

import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.ImageManager;

/**
 * Tells the key's listener on the main thread that its image could not be loaded.
 */
public class NotifyFailedRunnable implements Runnable {
    final ImageManager manager;
    final ImageKey key;

    public NotifyFailedRunnable(ImageManager manager, ImageKey key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        if (this.key.listener != null) {
            this.key.listener.onImageFailed(this.key.originalUrl, this.key.options);
        }
    }
}
