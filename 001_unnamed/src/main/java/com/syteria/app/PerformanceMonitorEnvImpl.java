package com.syteria.app;

import com.syteria.util.QZLog;

/**
 * Where the performance monitor's timings go: each finished span (a name, when it began and
 * ended, and what it timed) is written to the log, and spans slower than the threshold are
 * reported as warnings.
 */
public class PerformanceMonitorEnvImpl {
    private static final String TAG = "PerformanceMonitor";
    /** Spans slower than this (milliseconds) are reported as warnings. */
    public static final long SLOW_THRESHOLD_MS = 1000L;

    private PerformanceMonitorEnvImpl() {
    }

    /** Reports one timed span; spans that never ended (end before begin) are dropped. */
    public static void report(String name, long beginTime, long endTime, String detail) {
        if (endTime < beginTime || beginTime <= 0L) {
            return;
        }
        long cost = endTime - beginTime;
        String line = name + " cost " + cost + "ms" + (detail != null && detail.length() > 0 ? " (" + detail + ")" : "");
        if (cost >= SLOW_THRESHOLD_MS) {
            QZLog.w(TAG, line);
        } else {
            QZLog.i(TAG, line);
        }
    }
}
