package unnamed;

import com.syteria.component.cache.video.VideoEntry;
import com.syteria.component.cache.video.VideoLoader;

/**
 * Posted to the main thread by VideoLoader when a video is in the cache: tells one waiting
 * listener the video's url and the path of its local file.
 */
public class SuccessNotifyTask implements Runnable
{
    final VideoLoader loader;
    final VideoLoader.VideoLoadListener listener;
    final VideoEntry entry;
    
    public SuccessNotifyTask(final VideoLoader loader, final VideoLoader.VideoLoadListener listener, final VideoEntry entry) {
        this.loader = loader;
        this.listener = listener;
        this.entry = entry;
    }
    
    @Override
    public void run() {
        this.listener.onSuccess(this.entry.url, this.entry.filePath);
    }
}
