package unnamed;

import com.syteria.component.cache.video.VideoEntry;
import com.syteria.component.cache.video.VideoLoader;

/**
 * Tells one video load listener, on the main thread, how far the download of a video has come.
 */
public class ProgressNotifyTask implements Runnable {
    final VideoLoader loader;
    final VideoLoader.VideoLoadListener listener;
    final VideoEntry entry;
    final float progress;
    final long totalSize;

    public ProgressNotifyTask(VideoLoader loader, VideoLoader.VideoLoadListener listener, VideoEntry entry,
            float progress, long totalSize) {
        this.loader = loader;
        this.listener = listener;
        this.entry = entry;
        this.progress = progress;
        this.totalSize = totalSize;
    }

    @Override
    public void run() {
        this.listener.onProgress(this.entry.url, this.progress, this.totalSize);
    }
}
