// Stand-in for the host messenger app's thread manager (com.tencent.mobileqq.app.ThreadManager).
package com.tencent.mobileqq.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs tasks off the main thread. */
public final class ThreadManager {
    private static final AtomicInteger count = new AtomicInteger();
    private static final ExecutorService background = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "host-background-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private ThreadManager() {
    }

    public static void runInBackground(Runnable task) {
        background.execute(task);
    }
}
