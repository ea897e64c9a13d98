package unnamed;

import com.syteria.network.report.ClickReport;

import cooperation.qzone.QZoneClickReport;

/**
 * Posted to the background thread by ClickReport.postReport: adds the click report to the
 * pending batch there (sent when the batch is full, its interval passed, or at once when forced).
 */
public class EnqueueReportRunnable implements Runnable {

    final QZoneClickReport.ReportInfo reportInfo;

    final boolean forceFlush;

    public EnqueueReportRunnable(QZoneClickReport.ReportInfo reportInfo, boolean forceFlush) {
        this.reportInfo = reportInfo;
        this.forceFlush = forceFlush;
    }

    @Override
    public void run() {
        if (this.reportInfo != null) {
            ClickReport.report(this.reportInfo, this.forceFlush);
        }
    }
}
