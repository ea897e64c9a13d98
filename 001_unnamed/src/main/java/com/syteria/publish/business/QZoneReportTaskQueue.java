/*
 * Keeps one report queue for the process: getInstance creates it on first use, and addTask hands a
 * task to a single scheduler thread. Each run calls the task's send(); on false, the task's own
 * retryCount picks the next delay and the task is scheduled again. The retry state travels with
 * the task object, not the queue.
 */
package com.syteria.publish.business;

import com.syteria.publish.task.QZoneReportTask;
import com.syteria.util.QZLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Sends report tasks one after another on its own thread; a report that fails is tried again
 * later (after 10 s, 20 s, 40 s), at most three times.
 */
public class QZoneReportTaskQueue {
    private static final String TAG = "QZoneReportTaskQueue";
    private static final int MAX_RETRY = 3;
    private static final long RETRY_BASE_MS = 10 * 1000;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built queue to other
     * threads.
     */
    private static volatile QZoneReportTaskQueue instance;

    /**
     * One thread, so no two sends ever overlap, and each retry waits in the same queue as new
     * tasks.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static QZoneReportTaskQueue getInstance() {
        if (instance == null) {
            synchronized (QZoneReportTaskQueue.class) {
                if (instance == null) {
                    instance = new QZoneReportTaskQueue();
                }
            }
        }
        return instance;
    }

    private QZoneReportTaskQueue() {
    }

    public void addTask(final QZoneReportTask task) {
        if (task == null) {
            return;
        }
        schedule(task, 0L);
    }

    private void schedule(final QZoneReportTask task, long delayMs) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                if (!task.send()) {
                    if (task.retryCount < MAX_RETRY) {
                        // Doubles per try: retryCount 0 gives 10000 ms, 1 gives 20000, 2 gives
                        // 40000; at 3 the task is dropped.
                        long delay = RETRY_BASE_MS << task.retryCount;
                        task.retryCount++;
                        schedule(task, delay);
                    } else {
                        QZLog.w(TAG, "report given up: " + task.url);
                    }
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }
}
