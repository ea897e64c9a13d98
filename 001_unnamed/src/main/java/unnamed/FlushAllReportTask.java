package unnamed;

import com.syteria.network.ttt.TTTBigDataReport;

import java.util.ArrayList;

/**
 * Hands every action recorded so far in the big-data report's buffer on for output, on a
 * background thread, and starts a fresh buffer. An empty buffer sends nothing.
 */
public class FlushAllReportTask implements Runnable {

    final TTTBigDataReport report;

    public FlushAllReportTask(TTTBigDataReport report) {
        this.report = report;
    }

    @Override
    public void run() {
        synchronized (this.report) {
            flush(this.report);
        }
    }

    static void flush(TTTBigDataReport report) {
        int count = TTTBigDataReport.getFlowCount(report);
        if (count <= 0) {
            return;
        }
        ArrayList flows = TTTBigDataReport.getRawActionFlows(report);
        TTTBigDataReport.setRawActionFlows(report, TTTBigDataReport.getTempListManager(report).getTempList());
        TTTBigDataReport.setFlowCount(report, 0);
        TTTBigDataReport.postOutputReportData(report, flows, count);
    }
}
