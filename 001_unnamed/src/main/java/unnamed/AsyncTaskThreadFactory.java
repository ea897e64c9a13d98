/*
 * Supplies threads named "AsyncTask #1", "AsyncTask #2" and so on; the number comes from an atomic
 * counter starting at 1, so threads created concurrently by one factory still get distinct names.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import mqq.app.MobileQQ;

/**
 * Simple ThreadFactory to help when naming of threads
 */
public final class AsyncTaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public AsyncTaskThreadFactory() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
    }
}
