// Stand-in for the host messenger app's step timing probe (a performance test hook).
package com.tencent.util;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Times named steps of named groups: beginStep (or startStep) notes the time, endStep logs the
 * time the step took to logcat.
 */
public class GTUtil {
    private static final String TAG = "GTUtil";
    private static final Map<String, Long> STARTS = new HashMap<String, Long>();

    private static String key(int type, String group, String step) {
        return type + "/" + group + "/" + step;
    }

    public static void beginStep(int type, String group, String step, int... extra) {
        synchronized (STARTS) {
            STARTS.put(key(type, group, step), SystemClock.elapsedRealtime());
        }
    }

    public static void startStep(int type, String group, String step, int... extra) {
        beginStep(type, group, step, extra);
    }

    public static void endStep(int type, String group, String step, int... extra) {
        Long start;
        synchronized (STARTS) {
            start = STARTS.remove(key(type, group, step));
        }
        if (start != null) {
            Log.d(TAG, group + " " + step + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
