package unnamed;

import ELABORATE_FEED_REPORT.elaborate_feed_report_req;

import com.syteria.network.ttt.TTTBigDataReport;

import java.util.ArrayList;

/**
 * Writes a batch of feed action flows to the report directory: the first count flows are grouped
 * into session reports, encoded as one feed report request, and stored as a file named after the
 * session and a running batch number, from where the uploader sends it.
 */
public class OutputReportDataTask implements Runnable {
    final TTTBigDataReport report;
    final ArrayList flows;
    final int count;

    public OutputReportDataTask(TTTBigDataReport report, ArrayList flows, int count) {
        this.report = report;
        this.flows = flows;
        this.count = count;
    }

    @Override
    public void run() {
        if (this.flows == null || this.count <= 0) {
            return;
        }
        ArrayList sessions = TTTBigDataReport.toSessionReports(this.report, this.flows, Math.min(this.count, this.flows.size()));
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        byte[] data = new elaborate_feed_report_req(sessions).toByteArray();
        String dir = TTTBigDataReport.resolveSubDirPath(this.report, TTTBigDataReport.getBasePath(this.report));
        String fileName = TTTBigDataReport.getSessionId() + "_" + System.currentTimeMillis() + "_"
                + TTTBigDataReport.getReportType();
        TTTBigDataReport.writeReportFile(this.report, dir, dir + fileName, data);
    }
}
