package unnamed;

import com.tencent.component.media.image.ImageManager;

/**
 * Posted (debounced) by ImageManager.trimCache: scans the image disk cache, which deletes the
 * least recently used files while the cache is over its limit.
 */
public class CleanTaskRunnable implements Runnable {
    final ImageManager manager;

    public CleanTaskRunnable(ImageManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ImageManager.scanCache(manager);
    }
}
