// Stand-in for the host messenger app's precise trace logger (com.tencent.mobileqq.PreciseLogCat_raven).
package com.tencent.mobileqq;

import android.util.Log;

/**
 * Trace logger of the host. The messages it is handed are encoded strings; they go to logcat as
 * they are, under the caller's class name (or this logger's tag for static calls).
 */
public final class PreciseLogCat_raven {
    private static final String TAG = "PreciseLogCat";
    private static final PreciseLogCat_raven INSTANCE = new PreciseLogCat_raven();

    private PreciseLogCat_raven() {
    }

    public static PreciseLogCat_raven getInstance() {
        return INSTANCE;
    }

    private static String tagOf(Object caller) {
        return caller != null ? caller.getClass().getName() : TAG;
    }

    private static void write(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public void log(Object caller, String message) {
        write(tagOf(caller), message);
    }

    public void log(String message) {
        write(TAG, message);
    }

    public void trace(Object caller, String message) {
        write(tagOf(caller), message);
    }

    public void trace(String message) {
        write(TAG, message);
    }

    public void traceMethod(Object caller, String message) {
        write(tagOf(caller), message);
    }

    public void logCall(Object caller, String message) {
        write(tagOf(caller), message);
    }

    public void logMethod(Object caller, String message) {
        write(tagOf(caller), message);
    }

    public void arxVerify(Object caller, String message) {
        write(tagOf(caller), message);
    }

    public void arxVerifyStatic(String message) {
        write(TAG, message);
    }

    public void logStatic(String message) {
        write(TAG, message);
    }

    public void logMessage(String message) {
        write(TAG, message);
    }

    public void logConstructor(String message) {
        write(TAG, message);
    }

    public void traceConstructor(String message) {
        write(TAG, message);
    }

    public void traceMessage(String message) {
        write(TAG, message);
    }

    public void traceStatic(String message) {
        write(TAG, message);
    }
}
