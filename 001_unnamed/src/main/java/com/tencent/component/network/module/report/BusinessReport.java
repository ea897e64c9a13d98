package com.tencent.component.network.module.report;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects business report lines of the network component until they are flushed to the log.
 * init() starts a reporting session; it can be called again at any time.
 */
public final class BusinessReport {
    private static final String TAG = "BusinessReport";
    private static final List<String> pending = new ArrayList<String>();
    private static long sessionStart;
    private static boolean initialized;

    private BusinessReport() {
    }

    public static synchronized void init() {
        if (!initialized) {
            initialized = true;
            sessionStart = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void add(String line) {
        init();
        if (line != null) {
            pending.add(line);
        }
    }

    /**
     * Writes the pending lines to the log and forgets them.
     */
    public static synchronized int flushReports() {
        int count = pending.size();
        for (String line : pending) {
            Log.i(TAG, line);
        }
        pending.clear();
        if (count > 0) {
            Log.i(TAG, "flushed " + count + " reports, session " + (SystemClock.elapsedRealtime() - sessionStart) + "ms");
        }
        return count;
    }
}
