package com.syteria.statistic;

import com.syteria.outbox.Session;
import com.syteria.statistic.access.WnsKeys;
import com.syteria.statistic.access.concept.Statistic;
import com.syteria.util.QZLog;

/**
 * Access reports: one statistic event per report, with a command name, a result code, a detail
 * text and how many times it stands for (frequency). Named reports for the events the app counts:
 * refreshes, pre-downloads, payments, outbox sessions given up...
 */
public final class AccManager {
    private static final String TAG = "AccManager";

    private AccManager() {
    }

    /** Queues an event: command, result code, detail and frequency. */
    public static void report(String command, int resultCode, String detail, int frequency) {
        if (command == null) {
            return;
        }
        StatisticCollector collector = StatisticCollector.getInstance();
        Statistic statistic = collector.createStatistic();
        statistic.put(WnsKeys.COMMAND, command);
        statistic.put(WnsKeys.RESULT_CODE, Integer.valueOf(resultCode));
        statistic.put(WnsKeys.DETAIL, detail == null ? "" : detail);
        statistic.put(WnsKeys.SAMPLE_RATE, Integer.valueOf(frequency < 1 ? 1 : frequency));
        collector.report(statistic);
        if (QZLog.isColorLevel()) {
            QZLog.d(TAG, 2, "report " + command + " " + resultCode + " " + detail);
        }
    }

    /** The other name of report. */
    public static void reportAcc(String command, int resultCode, String detail, int frequency) {
        report(command, resultCode, detail, frequency);
    }

    /** An event of a numeric command id. */
    public static void report(int commandId) {
        report("qz_event_" + commandId, 0, "", 1);
    }

    /** An outbox session: given up (type 1) or otherwise ended; the detail names the session. */
    public static void report(int type, int resultCode, String detail, Session session) {
        String group = session == null ? null : session.getmGroupName();
        String text = (detail == null ? "" : detail) + (session == null ? "" : " " + session);
        report("qz_outbox_" + type + (group == null ? "" : "_" + group), resultCode, text.trim(), 1);
    }

    /** An app opened by its scheme url. */
    public static void reportAccess(String schemeUrl) {
        report("qz_access", 0, schemeUrl, 1);
    }

    public static void reportRefresh(long timeCost, boolean success) {
        report("qz_refresh", success ? 0 : 1, "timecost=" + timeCost, 1);
    }

    public static void reportLoadMore(long timeCost, boolean success) {
        report("qz_loadmore", success ? 0 : 1, "timecost=" + timeCost, 1);
    }

    public static void reportPreDownloadHitRate(float hitRate, String detail) {
        report("qz_predownload_hitrate", Math.round(hitRate * 100), detail, 1);
    }

    public static void reportPreDownloadResult(int downloaded, int total) {
        report("qz_predownload_result", downloaded >= total ? 0 : 1, "downloaded=" + downloaded + ",total=" + total, 1);
    }

    public static void reportQzoneVersion(String version) {
        report("qz_version", 0, version, 1);
    }

    public static void reportPayResult(int resultCode, String message) {
        report("qz_pay_result", resultCode, message, 1);
    }
}
