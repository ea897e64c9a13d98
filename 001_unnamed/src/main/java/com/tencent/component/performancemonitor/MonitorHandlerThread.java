package com.tencent.component.performancemonitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * The performance monitor's two worker threads, started on first use: one for sampling (CPU,
 * stacks) and a lower-priority one for writing and uploading reports.
 */
public final class MonitorHandlerThread {

    private static final Object sLock = new Object();
    private static Handler sHandler;
    private static Handler sBackgroundHandler;

    private MonitorHandlerThread() {
    }

    /** Handler of the sampling thread. */
    public static Handler getHandler() {
        synchronized (sLock) {
            if (sHandler == null) {
                sHandler = start("PerformanceMonitor", Process.THREAD_PRIORITY_DEFAULT);
            }
            return sHandler;
        }
    }

    /** Handler of the background thread for file and network work. */
    public static Handler getBackgroundHandler() {
        synchronized (sLock) {
            if (sBackgroundHandler == null) {
                sBackgroundHandler = start("PerformanceMonitor_Background", Process.THREAD_PRIORITY_BACKGROUND);
            }
            return sBackgroundHandler;
        }
    }

    private static Handler start(String name, int priority) {
        HandlerThread thread = new HandlerThread(name, priority);
        thread.start();
        return new Handler(thread.getLooper());
    }
}
