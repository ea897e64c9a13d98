/*
 * Holds the settings for periodic stack sampling of one target thread, plus a time-keyed store of
 * the results. start posts a ThreadStackSampler built around this instance onto the shared handler
 * thread "PerformanceMonitorThread" after sampleInterval milliseconds, and stop withdraws it. The
 * sampler reads the settings through the static accessors. getSamplesBetween turns the stored
 * samples inside a time window into a flat list while holding the instance lock.
 */
package com.syteria.log.performance;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.tencent.util.LongSparseArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.ThreadStackSampler;

public class ThreadStackGetter {

    private static final String TAG = ThreadStackGetter.class.getSimpleName();
    private static final int DEFAULT_CAPACITY = 10;//容量
    private static final int DEFAULT_INTERVAL = 3000;//默认3s一采样
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    /**
     * Keys are times in milliseconds, formatted with DATE_FORMAT when read; values are the sampled
     * stacks.
     */
    public LongSparseArray samples = null;//存放采样结果

    private Thread targetThread = null;
    private int sampleCount = DEFAULT_CAPACITY;//采样个数
    private int sampleInterval = DEFAULT_INTERVAL;//采样间隔

    /**
     * There is one Runnable per instance, so start and stop remove exactly the task this instance
     * posted.
     */
    private Runnable sampler = new ThreadStackSampler(this);

    // Accessors used by ThreadStackSampler
    public static int getSampleCount(ThreadStackGetter getter) {
        return getter.sampleCount;
    }

    public static Runnable getSampler(ThreadStackGetter getter) {
        return getter.sampler;
    }

    public static Thread getTargetThread(ThreadStackGetter getter) {
        return getter.targetThread;
    }

    public static int getSampleInterval(ThreadStackGetter getter) {
        return getter.sampleInterval;
    }

    public ThreadStackGetter(Thread targetThread) {
        this(targetThread, DEFAULT_CAPACITY, DEFAULT_INTERVAL);
    }

    public ThreadStackGetter(Thread targetThread, int sampleInterval) {
        this(targetThread, DEFAULT_CAPACITY, sampleInterval);
    }

    public ThreadStackGetter(Thread targetThread, int sampleCount, int sampleInterval) {
        this.targetThread = targetThread;
        this.sampleCount = sampleCount;
        this.sampleInterval = sampleInterval;
        // Here sampleCount only sets the initial capacity of samples.
        samples = new LongSparseArray(sampleCount);
    }

    public void start() {
        // Removing first means two start calls leave one pending run. The first run waits a full
        // interval, 3000 ms by default.
        QzoneHandlerThreadFactory.getHandlerThread("PerformanceMonitorThread").removeTask(sampler);
        QzoneHandlerThreadFactory.getHandlerThread("PerformanceMonitorThread").postDelayed(sampler, sampleInterval);
    }

    public void stop() {
        QzoneHandlerThreadFactory.getHandlerThread("PerformanceMonitorThread").removeTask(sampler);
    }

    /**
     * Both bounds are exclusive: with start 1000 and end 4000, samples at 1000 or 4000 are
     * skipped. Each match adds two entries, the formatted time and then the sampled stack.
     */
    public ArrayList getSamplesBetween(long start, long end) {
        ArrayList result = new ArrayList();
        synchronized (this) {
            for (int i = 0; i < samples.size(); i++) {
                long time = samples.keyAt(i);
                if (start < time && time < end) {
                    result.add(DATE_FORMAT.format(time));
                    result.add(samples.valueAt(i));
                }
            }
        }
        return result;
    }
}
