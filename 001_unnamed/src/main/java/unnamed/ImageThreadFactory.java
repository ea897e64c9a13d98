package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of ImageManager's decode pool: numbered, background priority, so decoding does not
 * compete with the UI thread.
 */
public final class ImageThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(final Runnable r) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                r.run();
            }
        }, "ImageManager-decode-" + this.count.getAndIncrement());
        thread.setDaemon(false);
        return thread;
    }
}
