package unnamed;

import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.ImageManager;

/**
 * Reports the download progress of a key to its listener on the main thread.
 */
public class NotifyProgressRunnable implements Runnable {
    final ImageManager manager;
    final ImageKey key;
    final float progress;

    public NotifyProgressRunnable(ImageManager manager, ImageKey key, float progress) {
        this.manager = manager;
        this.key = key;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (this.key.listener != null) {
            this.key.listener.onImageProgress(this.key.originalUrl, this.progress, this.key.options);
        }
    }
}
