package unnamed;

import com.syteria.app.ResourcePreloader;
import com.syteria.util.QZLog;
import com.syteria.util.image.FeedsImagePreDownloader;

/**
 * Told by the feed picture pre-downloader that the run the preloader started (on the
 * PRE_DOWNLOAD_PHOTOS intent) has finished; the preloader notes it in its log.
 */
public class PhotoPreDownloadListener implements FeedsImagePreDownloader.DownloadListener {
    final ResourcePreloader preloader;

    public PhotoPreDownloadListener(ResourcePreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public void onDownloadFinished() {
        QZLog.i(ResourcePreloader.TAG, "pre download photos finished, stopped=" + preloader.stopped);
    }
}
