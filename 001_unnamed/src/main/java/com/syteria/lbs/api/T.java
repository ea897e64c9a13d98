/*
 * Writes the location engine's debug messages under the QLBS tag, printing null as "null".
 */
package com.syteria.lbs.api;

import android.util.Log;

/** The location engine's log. */
public final class T {
    public static final String TAG = "QLBS";

    private T() {
    }

    public static void log(String message) {
        Log.d(TAG, message == null ? "null" : message);
    }
}
