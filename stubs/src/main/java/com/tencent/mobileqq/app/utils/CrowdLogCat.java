// Stand-in for the host messenger app's crowd-test logger (com.tencent.mobileqq.app.utils.CrowdLogCat).
package com.tencent.mobileqq.app.utils;

import android.util.Log;

/**
 * Trace logger of the host. The messages are encoded strings and go to logcat as they are. The
 * int argument is the level: 0 writes at debug, anything else at info.
 */
public final class CrowdLogCat {
    private static final String TAG = "CrowdLogCat";
    private static final CrowdLogCat INSTANCE = new CrowdLogCat();

    private CrowdLogCat() {
    }

    public static CrowdLogCat getInstance() {
        return INSTANCE;
    }

    private static void write(Object caller, String message, int level) {
        String tag = caller != null ? caller.getClass().getName() : TAG;
        Log.println(level == 0 ? Log.DEBUG : Log.INFO, tag, String.valueOf(message));
    }

    /** Same as {@link #getInstance()}, under the short name some callers use. */
    public static CrowdLogCat a() {
        return INSTANCE;
    }

    /** Same as {@link #log(Object, String, int)}, under the short name some callers use. */
    public void a(Object caller, String message, int level) {
        write(caller, message, level);
    }

    public void log(Object caller, String message, int level) {
        write(caller, message, level);
    }

    public void log(String message) {
        write(null, message, 0);
    }

    public void logCall(Object caller, String message, int level) {
        write(caller, message, level);
    }

    public void trace(Object caller, String message, int level) {
        write(caller, message, level);
    }

    public void logMessage(String message) {
        write(null, message, 0);
    }

    public void logText(String message) {
        write(null, message, 0);
    }

    public void logStatic(String message) {
        write(null, message, 0);
    }

    public void logConstructorCall(String message) {
        write(null, message, 0);
    }

    public void traceMessage(String message) {
        write(null, message, 0);
    }

    public void traceStatic(String message) {
        write(null, message, 0);
    }
}
