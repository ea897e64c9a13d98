package unnamed;

import com.syteria.proxy.feedcomponent.manager.VideoDownloadManager;
import com.tencent.component.media.image.ImageManager;

/**
 * Cleanup work of a cache owner. For ImageManager.trimCache it saves the recorded last-use times of
 * the cached image files, which the following scan uses to pick what to delete; for the video
 * download manager it trims the video cache directory.
 */
public class CleanupRunnable implements Runnable {
    final ImageManager imageManager;
    final VideoDownloadManager videoManager;

    public CleanupRunnable(ImageManager manager) {
        this.imageManager = manager;
        this.videoManager = null;
    }

    public CleanupRunnable(VideoDownloadManager manager) {
        this.imageManager = null;
        this.videoManager = manager;
    }

    @Override
    public void run() {
        if (imageManager != null) {
            ImageManager.saveUseTimes(imageManager, ImageManager.getUseTimes());
        } else {
            VideoDownloadManager.accessCleanupCache(videoManager);
        }
    }
}
