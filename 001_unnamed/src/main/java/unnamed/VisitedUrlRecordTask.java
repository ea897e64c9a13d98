package unnamed;

import android.text.TextUtils;

import com.syteria.util.image.FeedsImgPredownReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Records, on the background thread, that a feed image was shown: its url key joins the visited
 * keys with the time, and when a report is due the pre-download hit rate is reported.
 */
public class VisitedUrlRecordTask implements Runnable {
    final FeedsImgPredownReporter reporter;
    final String urlKey;

    public VisitedUrlRecordTask(FeedsImgPredownReporter reporter, String urlKey) {
        this.reporter = reporter;
        this.urlKey = urlKey;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (TextUtils.isEmpty(urlKey) || FeedsImgPredownReporter.callIsUnsupported(reporter)) {
            return;
        }
        List keys = FeedsImgPredownReporter.getUrlKeys(reporter);
        if (keys == null) {
            keys = new ArrayList();
            FeedsImgPredownReporter.setUrlKeys(reporter, keys);
        }
        keys.add(new FeedsImgPredownReporter.UrlKeyCacheData(urlKey.hashCode(), System.currentTimeMillis()));
        if (FeedsImgPredownReporter.callShouldReport(reporter)) {
            reporter.reportHitRate();
        }
    }
}
