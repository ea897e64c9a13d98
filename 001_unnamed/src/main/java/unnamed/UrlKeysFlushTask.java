package unnamed;

import com.syteria.util.image.FeedsImgPredownReporter;

/**
 * Writes the image url keys visited so far to the visited-keys cache, on the background thread.
 */
public class UrlKeysFlushTask implements Runnable {
    final FeedsImgPredownReporter reporter;

    public UrlKeysFlushTask(FeedsImgPredownReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        FeedsImgPredownReporter.callPersistUrlKeys(reporter);
    }
}
