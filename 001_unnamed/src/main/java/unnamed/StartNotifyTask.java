package unnamed;

import com.syteria.component.cache.video.VideoEntry;
import com.syteria.component.cache.video.VideoLoader;

/**
 * Posted to the main thread by VideoLoader when the download of a video begins: tells one waiting
 * listener that the video's url started loading.
 */
public class StartNotifyTask implements Runnable
{
    final VideoLoader loader;
    final VideoLoader.VideoLoadListener listener;
    final VideoEntry entry;
    
    public StartNotifyTask(final VideoLoader loader, final VideoLoader.VideoLoadListener listener, final VideoEntry entry) {
        this.loader = loader;
        this.listener = listener;
        this.entry = entry;
    }
    
    @Override
    public void run() {
        this.listener.onStart(this.entry.url);
    }
}
