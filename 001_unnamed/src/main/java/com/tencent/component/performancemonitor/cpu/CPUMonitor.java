package com.tencent.component.performancemonitor.cpu;

import com.tencent.component.performancemonitor.PerformanceMonitorEnv;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Locale;

import unnamed.CpuMonitorTask;

/**
 * Samples the CPU use of the device (/proc/stat) and of this process (/proc/self/stat) once a
 * second on the monitor's handler while monitoring runs, keeping the last MAX_SAMPLES samples so
 * a slow main-looper message can be reported with the CPU use of its time span.
 */
public final class CPUMonitor {

    private static final int MAX_SAMPLES = 60;
    private static final long SAMPLE_INTERVAL_MS = 1000L;

    private static final Runnable sSampleTask = new CpuMonitorTask();
    private static final LinkedList<Sample> sSamples = new LinkedList<Sample>();
    private static volatile boolean sRunning = false;

    private static long sLastTotal = -1L;
    private static long sLastIdle = -1L;
    private static long sLastProcess = -1L;

    /** CPU use between the previous sample and time (percent of all cores). */
    private static final class Sample {
        final long time;
        final float total;
        final float process;

        Sample(long time, float total, float process) {
            this.time = time;
            this.total = total;
            this.process = process;
        }
    }

    private CPUMonitor() {
    }

    public static void startMonitor() {
        if (sRunning) {
            return;
        }
        sRunning = true;
        PerformanceMonitorEnv.getInstance().getHandler().removeCallbacks(sSampleTask);
        PerformanceMonitorEnv.getInstance().getHandler().post(sSampleTask);
    }

    public static void stopMonitor() {
        sRunning = false;
        PerformanceMonitorEnv.getInstance().getHandler().removeCallbacks(sSampleTask);
        synchronized (sSamples) {
            sSamples.clear();
            sLastTotal = -1L;
            sLastIdle = -1L;
            sLastProcess = -1L;
        }
    }

    public static boolean isRunning() {
        return sRunning;
    }

    /** The task that takes a sample and posts itself again SAMPLE_INTERVAL_MS later. */
    public static Runnable getSampleTask() {
        return sSampleTask;
    }

    public static Runnable getSampler() {
        return sSampleTask;
    }

    public static long getSampleInterval() {
        return SAMPLE_INTERVAL_MS;
    }

    /** Reads the counters once and records the use since the previous read. */
    public static void sample() {
        long[] cpu = readSystemTimes();
        long process = readProcessTime();
        if (cpu == null) {
            return;
        }
        long total = cpu[0];
        long idle = cpu[1];
        synchronized (sSamples) {
            if (sLastTotal >= 0L && total > sLastTotal) {
                long dTotal = total - sLastTotal;
                float totalUse = 100f * (dTotal - (idle - sLastIdle)) / dTotal;
                float processUse = (process >= 0L && sLastProcess >= 0L) ? 100f * (process - sLastProcess) / dTotal : 0f;
                sSamples.addLast(new Sample(System.currentTimeMillis(), clamp(totalUse), clamp(processUse)));
                while (sSamples.size() > MAX_SAMPLES) {
                    sSamples.removeFirst();
                }
            }
            sLastTotal = total;
            sLastIdle = idle;
            sLastProcess = process;
        }
    }

    /**
     * This process's mean CPU use (e.g. "12.5%") over the samples taken between start and end
     * (ms since the epoch), or over the latest sample when none fall inside; "" with no samples.
     */
    public static String getCpuUsage(long start, long end) {
        synchronized (sSamples) {
            float sum = 0f;
            int count = 0;
            for (Sample s : sSamples) {
                if (s.time >= start && s.time <= end + SAMPLE_INTERVAL_MS) {
                    sum += s.process;
                    count++;
                }
            }
            if (count == 0) {
                if (sSamples.isEmpty()) {
                    return "";
                }
                return format(sSamples.getLast().process);
            }
            return format(sum / count);
        }
    }

    /** The device's CPU use in the latest sample (e.g. "40.0%"); "" with no samples. */
    public static String getCpuTotal() {
        synchronized (sSamples) {
            return sSamples.isEmpty() ? "" : format(sSamples.getLast().total);
        }
    }

    private static String format(float percent) {
        return String.format(Locale.US, "%.1f%%", percent);
    }

    private static float clamp(float percent) {
        return percent < 0f ? 0f : (percent > 100f ? 100f : percent);
    }

    /** {total jiffies, idle jiffies} from the "cpu" line of /proc/stat, or null. */
    private static long[] readSystemTimes() {
        String line = readFirstLine("/proc/stat");
        if (line == null || !line.startsWith("cpu")) {
            return null;
        }
        String[] parts = line.trim().split("\\s+");
        long total = 0L;
        long idle = 0L;
        try {
            for (int i = 1; i < parts.length; i++) {
                long v = Long.parseLong(parts[i]);
                total += v;
                // idle and iowait
                if (i == 4 || i == 5) {
                    idle += v;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return new long[] { total, idle };
    }

    /** utime + stime of this process in jiffies from /proc/self/stat, or -1. */
    private static long readProcessTime() {
        String line = readFirstLine("/proc/self/stat");
        if (line == null) {
            return -1L;
        }
        // The command name (field 2) may hold spaces, so fields are counted after its ')'.
        int close = line.lastIndexOf(')');
        String[] parts = line.substring(close + 1).trim().split("\\s+");
        try {
            // utime and stime are fields 14 and 15 of the line, 11 and 12 after the name.
            return Long.parseLong(parts[11]) + Long.parseLong(parts[12]);
        } catch (RuntimeException e) {
            return -1L;
        }
    }

    private static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
    }
}
