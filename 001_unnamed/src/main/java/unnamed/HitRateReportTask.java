package unnamed;

import com.syteria.util.image.FeedsImgPredownReporter;

/**
 * Run on the background thread when the feed image pre-download reporter is due: reports the
 * share of viewed images that had been downloaded ahead, unless the device cannot report it.
 */
public class HitRateReportTask implements Runnable {

    final FeedsImgPredownReporter reporter;

    public HitRateReportTask(FeedsImgPredownReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        if (FeedsImgPredownReporter.callIsUnsupported(this.reporter)) {
            return;
        }
        this.reporter.reportHitRate();
        FeedsImgPredownReporter.setLastReportTime(this.reporter, System.currentTimeMillis());
    }
}
