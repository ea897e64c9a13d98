// Stand-in for the host messenger app's log facility (com.tencent.qphone.base.util.QLog).
package com.tencent.qphone.base.util;

import android.util.Log;

/**
 * Writes to logcat. The int argument is the host's log level: 1 for user-level records, 2 for
 * colour (debug) records and 4 for developer records. A record is written when its level is not
 * above {@link #logLevel}.
 */
public class QLog {
    public static final int USR = 1;
    public static final int CLR = 2;
    public static final int DEV = 4;

    /** Highest level written; colour-level records are on by default, developer records off. */
    public static volatile int logLevel = CLR;

    public static boolean isColorLevel() {
        return logLevel >= CLR;
    }

    public static boolean isDevelopLevel() {
        return logLevel >= DEV;
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    private static boolean on(int level) {
        return level <= logLevel;
    }

    public static void d(String tag, int level, String msg) {
        if (on(level)) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, int level, String msg, Throwable tr) {
        if (on(level)) Log.d(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, int level, String msg) {
        if (on(level)) Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, int level, String msg, Throwable tr) {
        if (on(level)) Log.i(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, int level, String msg) {
        if (on(level)) Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, int level, String msg, Throwable tr) {
        if (on(level)) Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, int level, String msg) {
        if (on(level)) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, int level, String msg, Throwable tr) {
        if (on(level)) Log.e(tag, String.valueOf(msg), tr);
    }
}
