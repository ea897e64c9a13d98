// Stand-in for the host messenger app's performance reporter (com.tencent.mobileqq.utils.PerformanceReportUtils).
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

/**
 * Reports how long screens take to open. The host's report server is not part of this build, so
 * each report is written to logcat. A report taken from an intent measures from the time the intent
 * was sent ({@link #EXTRA_START_TIME}, uptime milliseconds) to now.
 */
public final class PerformanceReportUtils {
    private static final String TAG = "PerformanceReport";
    /** Extra of a screen's intent: uptime in milliseconds when it was sent. */
    public static final String EXTRA_START_TIME = "performance_start_time";

    private PerformanceReportUtils() {
    }

    private static long elapsedSince(Intent intent) {
        long start = intent != null ? intent.getLongExtra(EXTRA_START_TIME, 0L) : 0L;
        return start > 0L ? SystemClock.uptimeMillis() - start : -1L;
    }

    private static void write(String what, String account, int type, long millis) {
        Log.i(TAG, what + " type=" + type + " account=" + account + " time=" + millis + "ms");
    }

    public static void report(Intent intent, int type, long uin) {
        report(intent, type, String.valueOf(uin));
    }

    public static void report(Intent intent, int type, String account) {
        long elapsed = elapsedSince(intent);
        if (elapsed >= 0L) {
            write("open", account, type, elapsed);
        }
    }

    public static void reportPerformance(Intent intent, int type, String account) {
        report(intent, type, account);
    }

    public static void report(Context context, String account, int type, long millis) {
        write("open", account, type, millis);
    }

    public static void reportStartup(Context context, String account, int type, long millis) {
        write("startup", account, type, millis);
    }

    /** The key identifies the signed-in session; it is not written out. */
    public static void reportOpenTime(Context context, String key, int type, long millis) {
        write("open from notice", null, type, millis);
    }
}
