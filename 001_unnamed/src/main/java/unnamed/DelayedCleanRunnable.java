package unnamed;

import com.tencent.component.media.image.ImageManager;

/**
 * Posted by ImageManager 10 s after its first load: scans the disk cache, which also trims it
 * when it is over its limit.
 */
public final class DelayedCleanRunnable implements Runnable {

    final ImageManager manager;

    public DelayedCleanRunnable(ImageManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ImageManager.scanCache(this.manager);
    }
}
