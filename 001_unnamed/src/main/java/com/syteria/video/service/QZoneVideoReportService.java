/*
 * Turns the video player's reports into text lines of key=value pairs joined by '&' and posts each
 * batch of lines as one client-report request through the shared business service, with this
 * object listening for the answer. Every public report method builds its lines with the helpers
 * single, toLines, append and appendAll, then hands them to send, which drops an empty batch. The
 * object is one process-wide instance made lazily by getInstance, and it keeps no state between
 * reports, so reports may come in any order. The other interface methods answer the player's
 * questions about the user id, app version, network type and clocks.
 */
package com.syteria.video.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.network.NetworkState;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.qzoneplayer.report.IVideoReportService;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.Map;

/**
 * The video player's report channel: each report becomes one or more text lines
 * ("key=value&key=value") sent to the server in a client-report request, under the report type of
 * its kind (event, count, cost, parameters).
 */
public class QZoneVideoReportService implements IVideoReportService, IQZoneServiceListener {
    private static final String TAG = "QZoneVideoReportService";

    /** Report types of the client-report request. */
    public static final int REPORT_TYPE_EVENT = 1;
    public static final int REPORT_TYPE_COUNT = 2;
    public static final int REPORT_TYPE_COST = 3;
    public static final int REPORT_TYPE_PARAMS = 4;
    /**
     * Used only by report(String); the other report kinds use types 1 to 4.
     */
    public static final int REPORT_TYPE_ERROR = 5;

    /**
     * Task id of every request posted by send; onTaskResponse does not read it.
     */
    private static final int TASK_REPORT = 1;

    /**
     * volatile lets a thread that sees a non-null instance outside the lock also see it fully
     * built, which the double-checked locking in getInstance relies on.
     */
    private static volatile QZoneVideoReportService instance;

    public static QZoneVideoReportService getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each making one.
        if (instance == null) {
            synchronized (QZoneVideoReportService.class) {
                if (instance == null) {
                    instance = new QZoneVideoReportService();
                }
            }
        }
        return instance;
    }

    /** Reports one line as it is (a video error). */
    public void report(String line) {
        // A null or empty line sends nothing.
        if (TextUtils.isEmpty(line)) {
            return;
        }
        ArrayList<String> items = new ArrayList<String>();
        items.add(line);
        send(REPORT_TYPE_ERROR, items);
    }

    @Override
    public long getUserId() {
        return LoginData.getInstance().getUin();
    }

    @Override
    public String getAppVersion() {
        // Any failure while reading the package info gives an empty string rather than an
        // exception.
        try {
            Context context = BaseApplication.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void reportEvent(int type, String first, String second, String third, String fourth, boolean firstFlag,
            boolean secondFlag) {
        StringBuilder line = new StringBuilder();
        line.append("type=").append(type);
        // Null strings leave out their pair and flags are written as 1 or 0, so reportEvent(3,
        // "a", null, "c", null, true, false) gives
        // type=3&first=a&third=c&firstFlag=1&secondFlag=0.
        append(line, "first", first);
        append(line, "second", second);
        append(line, "third", third);
        append(line, "fourth", fourth);
        line.append("&firstFlag=").append(firstFlag ? 1 : 0);
        line.append("&secondFlag=").append(secondFlag ? 1 : 0);
        send(REPORT_TYPE_EVENT, single(line.toString()));
    }

    @Override
    public void reportCount(String key, int value, int count) {
        StringBuilder line = new StringBuilder();
        // Every pair is always written; StringBuilder writes a null key as the text null.
        line.append("key=").append(key).append("&value=").append(value).append("&count=").append(count);
        send(REPORT_TYPE_COUNT, single(line.toString()));
    }

    @Override
    public void reportCost(String key, int type, long start, long end, long cost, String extra) {
        StringBuilder line = new StringBuilder();
        // Only extra is optional; start, end and cost are written as given, and cost is not worked
        // out from them here.
        line.append("key=").append(key).append("&type=").append(type).append("&start=").append(start)
                .append("&end=").append(end).append("&cost=").append(cost);
        append(line, "extra", extra);
        send(REPORT_TYPE_COST, single(line.toString()));
    }

    @Override
    public void report(String key, Map<String, String> params) {
        StringBuilder line = new StringBuilder();
        line.append("key=").append(key);
        // The map's pairs follow key in the map's own iteration order, each after an '&' because
        // the line is already non-empty.
        appendAll(line, params);
        send(REPORT_TYPE_PARAMS, single(line.toString()));
    }

    @Override
    public void reportBatch(ArrayList<Map<String, String>> paramsList) {
        // Each non-empty map becomes its own line and all go out in one request; a null list, or
        // one of only empty maps, sends nothing because send drops the empty batch.
        send(REPORT_TYPE_PARAMS, toLines(paramsList, null));
    }

    @Override
    public void reportWithExtras(ArrayList<Map<String, String>> paramsList, Map<String, String> firstExtras,
            String firstKey, Map<String, String> secondExtras, String secondKey) {
        // firstExtras {a=1, b=2} under firstKey x and secondExtras {c=3} under y give
        // x={a=1&b=2}&y={c=3}, and toLines adds this text to the end of every line.
        StringBuilder extras = new StringBuilder();
        if (firstExtras != null && !firstExtras.isEmpty()) {
            StringBuilder inner = new StringBuilder();
            appendAll(inner, firstExtras);
            extras.append(firstKey).append("={").append(inner).append('}');
        }
        if (secondExtras != null && !secondExtras.isEmpty()) {
            StringBuilder inner = new StringBuilder();
            appendAll(inner, secondExtras);
            // The '&' goes in only after a first block, so a lone second block starts the text.
            if (extras.length() > 0) {
                extras.append('&');
            }
            extras.append(secondKey).append("={").append(inner).append('}');
        }
        // Empty extras become null so that toLines adds no trailing '&'.
        send(REPORT_TYPE_PARAMS, toLines(paramsList, extras.length() > 0 ? extras.toString() : null));
    }

    @Override
    public void reportParams(Map<String, String> params, int type, boolean flag) {
        StringBuilder line = new StringBuilder();
        line.append("type=").append(type).append("&flag=").append(flag ? 1 : 0);
        appendAll(line, params);
        send(REPORT_TYPE_PARAMS, single(line.toString()));
    }

    /** No answer of this channel carries the server's clock, so the phone's clock stands for it. */
    @Override
    public long getServerTime() {
        return System.currentTimeMillis();
    }

    @Override
    public String getNetworkType() {
        // Any network type other than the three named reports as unknown.
        switch (NetworkState.getInstance().getNetworkType()) {
            case NetworkState.TYPE_WIFI:
                return "wifi";
            case NetworkState.TYPE_3G:
                return "3g";
            case NetworkState.TYPE_2G:
                return "2g";
            default:
                return "unknown";
        }
    }

    @Override
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        // A failed request is only logged; send posts each batch once and nothing here posts it
        // again.
        if (!task.isSuccess()) {
            QZLog.w(TAG, "video report failed, code " + task.errorCode);
        }
    }

    private void send(int reportType, ArrayList<String> items) {
        // No request is posted without lines.
        if (items == null || items.isEmpty()) {
            return;
        }
        QZoneClientReportRequest request = new QZoneClientReportRequest(reportType, items);
        QZoneBusinessService.getInstance().postTask(new QZoneTask(request, null, this, TASK_REPORT));
    }

    private static ArrayList<String> single(String line) {
        ArrayList<String> items = new ArrayList<String>();
        items.add(line);
        return items;
    }

    private static ArrayList<String> toLines(ArrayList<Map<String, String>> paramsList, String suffix) {
        ArrayList<String> items = new ArrayList<String>();
        if (paramsList == null) {
            return items;
        }
        for (Map<String, String> params : paramsList) {
            // Null or empty maps are skipped, so the result may hold fewer lines than the list has
            // maps, or none.
            if (params == null || params.isEmpty()) {
                continue;
            }
            StringBuilder line = new StringBuilder();
            appendAll(line, params);
            if (suffix != null) {
                // The suffix follows the pairs after an '&': {k=v} with suffix x={a=1} gives
                // k=v&x={a=1}.
                line.append('&').append(suffix);
            }
            items.add(line.charAt(0) == '&' ? line.substring(1) : line.toString());
        }
        return items;
    }

    private static void append(StringBuilder line, String key, String value) {
        // A null value leaves out the whole pair, key included; an empty value still writes key=.
        if (value != null) {
            line.append('&').append(key).append('=').append(value);
        }
    }

    private static void appendAll(StringBuilder line, Map<String, String> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            // No '&' goes before the first pair of an empty builder, so a line made only from a
            // map has no leading separator; a null map adds nothing.
            if (line.length() > 0) {
                line.append('&');
            }
            line.append(e.getKey()).append('=').append(e.getValue());
        }
    }
}
