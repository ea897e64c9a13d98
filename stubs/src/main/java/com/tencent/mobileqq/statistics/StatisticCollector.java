// Stand-in for the host messenger app's statistics collector (com.tencent.mobileqq.statistics.StatisticCollector).
package com.tencent.mobileqq.statistics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mqq.app.AppRuntime;

/**
 * The host gathers the events the plug-in reports and sends them to its statistics server per
 * account. This stand-in keeps the events of each account until {@link #report(String)} is called
 * for it, and then writes them to logcat.
 */
public class StatisticCollector {
    private static final String TAG = "StatisticCollector";
    private static volatile StatisticCollector instance;

    private final Context context;
    private final List<String[]> pending = new ArrayList<String[]>();

    private StatisticCollector(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static StatisticCollector getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticCollector.class) {
                if (instance == null) {
                    instance = new StatisticCollector(context);
                }
            }
        }
        return instance;
    }

    /**
     * One event of an account: its tag, whether it succeeded, how long it took, its size and its
     * parameters.
     */
    public void reportEvent(String uin, String tag, boolean success, long duration, long size,
            HashMap<String, String> params, String extra) {
        String line = tag + "|success=" + success + "|duration=" + duration + "|size=" + size
                + "|params=" + params + (extra != null ? "|" + extra : "");
        queue(uin, line);
    }

    /**
     * One click event of an account: the uin it concerns, the main action, the action, the source
     * type, the count and the result.
     */
    public void reportEvent(AppRuntime app, String uin, String toUin, String mainAction, String action,
            int fromType, int count, int result) {
        String line = mainAction + "|" + action + "|to=" + toUin + "|from=" + fromType + "|count=" + count
                + "|result=" + result;
        queue(uin, line);
    }

    /** Sends (writes to logcat) and forgets the events held for the account. */
    public void report(String uin) {
        List<String> lines = new ArrayList<String>();
        synchronized (pending) {
            Iterator<String[]> it = pending.iterator();
            while (it.hasNext()) {
                String[] event = it.next();
                if (uin == null ? event[0] == null : uin.equals(event[0])) {
                    lines.add(event[1]);
                    it.remove();
                }
            }
        }
        for (String line : lines) {
            Log.i(TAG, "report " + uin + ": " + line);
        }
    }

    private void queue(String uin, String line) {
        synchronized (pending) {
            pending.add(new String[] {uin, line});
        }
        Log.d(TAG, "event of " + uin + ": " + line);
    }
}
