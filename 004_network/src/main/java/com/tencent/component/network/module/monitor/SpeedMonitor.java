/*
 * Estimates transfer speed in KB per second from recent large transfers. addSample stores each
 * qualifying transfer in a sorted list of samples. On every third one, it recomputes speed from
 * the first five samples in the comparator's order.
 */
package com.tencent.component.network.module.monitor;

import com.tencent.component.network.module.monitor.collection.SortedBoundedList;

import java.util.Comparator;

import unnamed.SampleComparator;
import unnamed.SpeedMonitorHolder;
import unnamed.SpeedSample;

public class SpeedMonitor {
    private static final Comparator sampleComparator = new SampleComparator();
    private float speed;
    private int counter = 0;
    private int sampleCount;
    /**
     * Constructed with 100 and sampleComparator; all access goes through the lock on this list.
     */
    private final SortedBoundedList samples = new SortedBoundedList(100, sampleComparator, false);

    private SpeedMonitor() {
    }

    public SpeedMonitor(SampleComparator marker) {
        this();
    }

    private static int minInt(int a, int b) {
        return a >= b ? b : a;
    }

    private static long minLong(long a, long b) {
        return a >= b ? b : a;
    }

    private static long maxLong(long a, long b) {
        return a <= b ? b : a;
    }

    // Gap between [min, max] and the sample's range, 0 when they overlap
    private static long elapsed(long min, long max, long sampleMin, long sampleMax) {
        return sampleMin > max ? sampleMin - max : min > sampleMax ? min - sampleMax : 0L;
    }

    public static SpeedMonitor getInstance() {
        return SpeedMonitorHolder.INSTANCE;
    }

    /**
     * Adds up bytes over the first size samples and measures their combined time span, minus the
     * gaps no sample covers. Example: with [0,1000] at the last index and [3000,4000] before it,
     * each 102400 bytes, the 2000 ms gap is dropped, leaving 2000 ms for 200 KB, so 100 KB/s. If
     * the span is not positive, the old speed stays.
     */
    private void computeSpeed(int count) {
        int size = samples.size();
        if (count > 0) {
            size = minInt(size, count);
        }
        if (size > 0) {
            SpeedSample sample = (SpeedSample) samples.get(size - 1);
            long min = sample.start;
            long max = sample.end;

            long totalElapsed = 0;
            long totalBytes = 0;
            for (int i = size - 1; i >= 0; i--) {
                sample = (SpeedSample) samples.get(i);
                totalBytes += sample.bytes;
                long sampleMin = sample.start;
                long sampleMax = sample.end;
                totalElapsed += elapsed(min, max, sampleMin, sampleMax);

                min = minLong(min, sampleMin);
                max = maxLong(max, sampleMax);
            }

            long elapsed = max - min - totalElapsed;
            if (elapsed > 0) {
                double bytes = totalBytes / 1024.0D;
                double secs = elapsed / 1000.0D;
                speed = bytes > 0.0D && secs > 0.0D ? (float) (bytes / secs) : 0.0F;
            }
        }
    }

    private boolean shouldCompute() {
        boolean shouldCompute = false;
        // The post-increment compares the old value, so calls see 0, 1 and 2, and only the third
        // returns true.
        if (this.counter++ >= 2) {
            counter = 0;
            shouldCompute = true;
        }
        return shouldCompute;
    }

    public void addSample(long tranferBytes, long start, long end) {
        // Transfers under 51200 bytes (50 KiB) are ignored.
        if (tranferBytes < 50 * 1024) {
            return;
        }

        SpeedSample sample = new SpeedSample();
        sample.bytes = tranferBytes;
        // start and end are swapped if given in reverse, so every sample has start <= end.
        sample.start = minLong(start, end);
        sample.end = maxLong(start, end);
        synchronized (samples) {
            samples.add(sample);
            sampleCount += 1;
            if (shouldCompute()) {
                computeSpeed(5);
            }
        }
    }
}
