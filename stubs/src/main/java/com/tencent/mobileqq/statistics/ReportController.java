// Stand-in for the host messenger app's statistics reporter (com.tencent.mobileqq.statistics.ReportController).
package com.tencent.mobileqq.statistics;

import android.util.Log;

import mqq.app.AppRuntime;

/**
 * The host sends click events to its statistics server; this stand-in writes each event to logcat.
 */
public final class ReportController {
    private static final String TAG = "ReportController";

    private ReportController() {
    }

    /**
     * One click event: the report tag (e.g. "CliOper"), its main action, the friend uin concerned,
     * the operation and action names, the source type, the result and four free fields.
     */
    public static void reportClickEvent(AppRuntime app, String tag, String mainAction, String toUin,
            String operName, String actionName, int fromType, int result,
            String r2, String r3, String r4, String r5) {
        Log.i(TAG, tag + "|" + mainAction + "|" + toUin + "|" + operName + "|" + actionName + "|" + fromType
                + "|" + result + "|" + r2 + "|" + r3 + "|" + r4 + "|" + r5
                + (app != null ? "|account=" + app.getAccount() : ""));
    }
}
