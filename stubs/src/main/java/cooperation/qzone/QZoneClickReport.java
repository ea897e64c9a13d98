// Stand-in for the host messenger app's click report channel of the plug-in.
package cooperation.qzone;

import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

/**
 * The host sends click reports to its report server; that server is not reached from here, so a
 * report sent at once is written to logcat.
 */
public class QZoneClickReport {
    private static final String TAG = "QZoneClickReport";

    /** One click report. */
    public static class ReportInfo {
        public long uin;
        public long toUin;
        public String actionType = "";
        public String subactionType = "";
        public String reserves = "";
        public String reserves2 = "";
        public String reserves3 = "";
        public String reserves4 = "";
        public ArrayList reserveList;
        public String reportCode;
        public String reportKey;
        public Map reportData;
        public String reportId;
        public String extra;
        public String extraInfo;
        public String via;
        public String url;
        public String subType;
        public String referId;
        public String feedsKey;
        /** The clicked feed, as its key prefix and suffix joined by "_". */
        public String feedId;
        /** What on the feed was clicked (e.g. "15" praise, "18" comment). */
        public String clickType;
        public String actionSchema;
        public String pushStatKey;
        public int sourceType;
        public int pushType;
        public int mergeNum;
        /** Set when the report is to be dropped. */
        public boolean omit;

        public ReportInfo() {
        }

        /** A report given only by its code. */
        public ReportInfo(String reportCode) {
            this.reportCode = reportCode;
        }

        /** A report of an action: the three codes, three values and any further values. */
        public ReportInfo(long uin, String actionType, String subactionType, String reserves,
                String reserves2, String reserves3, String reserves4, ArrayList reserveList) {
            this.uin = uin;
            this.actionType = actionType;
            this.subactionType = subactionType;
            this.reserves = reserves;
            this.reserves2 = reserves2;
            this.reserves3 = reserves3;
            this.reserves4 = reserves4;
            this.reserveList = reserveList;
        }

        /** A report of key/value data under a key. */
        public ReportInfo(long uin, String reportKey, Map reportData) {
            this.uin = uin;
            this.reportKey = reportKey;
            this.reportData = reportData;
        }

        @Override
        public String toString() {
            return "uin=" + uin + " action=" + actionType + "/" + subactionType + "/" + reserves
                    + (reportCode != null ? " code=" + reportCode : "")
                    + (reportKey != null ? " key=" + reportKey + " data=" + reportData : "")
                    + (feedId != null ? " feed=" + feedId + " click=" + clickType : "")
                    + (toUin != 0 ? " to=" + toUin : "");
        }
    }

    public static void startReportImediately(String account, ReportInfo info) {
        if (info == null || info.omit) {
            return;
        }
        Log.i(TAG, "report for " + account + ": " + info);
    }
}
