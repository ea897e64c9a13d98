package unnamed;

import com.syteria.component.cache.video.VideoEntry;
import com.syteria.component.cache.video.VideoLoader;

/**
 * Posted to the main thread by VideoLoader when a video could not be loaded: tells one waiting
 * listener that the video's url failed.
 */
public class FailedNotifyTask implements Runnable {

    final VideoLoader loader;

    final VideoLoader.VideoLoadListener listener;

    final VideoEntry entry;

    public FailedNotifyTask(VideoLoader loader, VideoLoader.VideoLoadListener listener, VideoEntry entry) {
        this.loader = loader;
        this.listener = listener;
        this.entry = entry;
    }

    @Override
    public void run() {
        this.listener.onFailed(this.entry.url);
    }
}
