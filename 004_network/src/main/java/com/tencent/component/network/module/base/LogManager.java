/*
 * Every level method reads the shared volatile field once into a local and uses only that copy, so
 * a setLog call on another thread cannot slip in between the null check and the call. The
 * two-argument warn and error forward a null throwable, and in the logcat fallback String.valueOf
 * turns a null message into the text "null".
 */
package com.tencent.component.network.module.base;

import com.tencent.component.network.module.base.inter.Log;

/**
 * Static log front of the network component: lines go to the Log given with setLog, or to logcat
 * while none is given.
 */
public final class LogManager {
    /**
     * Volatile so that a Log installed on one thread is seen by logging calls on any other thread;
     * null selects logcat.
     */
    private static volatile Log log;

    private LogManager() {
    }

    public static void setLog(Log newLog) {
        log = newLog;
    }

    public static void debug(String tag, String msg) {
        Log current = log;
        if (current != null) {
            current.d(tag, msg, null);
        } else {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        Log current = log;
        if (current != null) {
            current.i(tag, msg, null);
        } else {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log current = log;
        if (current != null) {
            current.w(tag, msg, tr);
        } else {
            android.util.Log.w(tag, String.valueOf(msg), tr);
        }
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log current = log;
        if (current != null) {
            current.e(tag, msg, tr);
        } else {
            android.util.Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
