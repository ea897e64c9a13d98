// Stand-in for the host messenger app's dating helpers.
package com.tencent.mobileqq.dating;

import android.util.Log;

import java.util.Arrays;

/**
 * Helpers of the host's dating feature.
 */
public class DatingUtil {
    private static final String TAG = "Dating";

    /** Logs a step of the dating feature with its values. */
    public static void log(String step, Object... values) {
        Log.i(TAG, step + (values == null || values.length == 0 ? "" : " " + Arrays.toString(values)));
    }
}
