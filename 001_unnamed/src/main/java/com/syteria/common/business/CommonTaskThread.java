/*
 * Runs background work on one dedicated HandlerThread at lowest priority, reached through a
 * shared, lazily built instance. Posts, delayed posts and removals all go through one Handler
 * bound to that thread's looper, so tasks run one at a time.
 */
package com.syteria.common.business;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import unnamed.InitTaskRunnable;

public class CommonTaskThread {
    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile CommonTaskThread threadInstance;
    private static Object lock = new Object();
    private HandlerThread handlerThread;
    private Handler handler;

    public CommonTaskThread(String name) {
        handlerThread = new HandlerThread(name, Process.THREAD_PRIORITY_LOWEST);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public Looper getLooper() {
        return handlerThread.getLooper();
    }

    public static CommonTaskThread getInstance() {
        if (threadInstance == null) {
            synchronized (lock) {
                if (threadInstance == null) {
                    threadInstance = new CommonTaskThread("CommonTaskThread");
                }
            }
        }
        return threadInstance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void removeTask(Runnable runnable) {
        // Drops only still-queued posts of this same Runnable object; one that is already running
        // is not stopped.
        handler.removeCallbacks(runnable);
    }

    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public void startWork() {
        handler.post(new InitTaskRunnable(this));
    }
}
