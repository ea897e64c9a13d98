package unnamed;

import com.syteria.module.feedcomponent.actionreport.ShareActionReport;

/**
 * Reports a share action of the float view off the caller's thread, for the feed the report was
 * last given.
 */
public class ShareReportTask implements Runnable {
    final ShareActionReport report;
    final int actionType;

    public ShareReportTask(ShareActionReport report, int actionType) {
        this.report = report;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        this.report.reportFloatViewClick(this.actionType);
    }
}
