package unnamed;

import android.text.TextUtils;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.util.image.FeedsImgPredownReporter;

/**
 * Background step of recording a pre-downloaded image: the URL key's code is added with the
 * current time to the reporter's pre-download cache, which the hit-rate report compares the
 * visited keys against.
 */
public class PreDownloadedUrlRecordTask implements Runnable {
    private static final int SAVE_MODE_APPEND = 1;

    final FeedsImgPredownReporter reporter;
    final String urlKey;

    public PreDownloadedUrlRecordTask(FeedsImgPredownReporter reporter, String urlKey) {
        this.reporter = reporter;
        this.urlKey = urlKey;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(urlKey) || FeedsImgPredownReporter.callIsUnsupported(reporter)) {
            return;
        }
        DbCacheManager manager = FeedsImgPredownReporter.getPreDownCacheManager(reporter);
        if (manager == null) {
            return;
        }
        manager.saveData(new FeedsImgPredownReporter.UrlKeyCacheData(urlKey.hashCode(),
                System.currentTimeMillis()), SAVE_MODE_APPEND);
    }
}
