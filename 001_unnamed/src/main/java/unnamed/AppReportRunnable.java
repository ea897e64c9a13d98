/*
 * Flushes pending reporting data in one pass: feed visitor reports first, then click reports, then
 * the collector's buffered data, each through its own singleton or static entry point.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;
import com.syteria.network.report.ClickReport;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.syteria.statistic.access.WnsCollector;

public class AppReportRunnable implements Runnable {
    final QZoneAppInterface appInterface;

    public AppReportRunnable(QZoneAppInterface qZoneAppInterface) {
        this.appInterface = qZoneAppInterface;
    }

    @Override
    public void run() {
        QzoneFeedVistorReportService.getInstance().flush();
        ClickReport.flush();
        WnsCollector.getInstance().flush();
    }
}
