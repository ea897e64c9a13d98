package unnamed;

import com.syteria.util.QZLog;
import com.syteria.util.ResourceLoader;
import com.syteria.util.image.FeedsImagePreDownloader;

/**
 * Told by the feed picture pre-downloader that the run the resource loader started (on the
 * PRE_DOWNLOAD_PHOTOS intent) has finished; the loader notes it in its log.
 */
public class PreDownloadListener implements FeedsImagePreDownloader.DownloadListener {
    final ResourceLoader loader;

    public PreDownloadListener(ResourceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onDownloadFinished() {
        QZLog.info(ResourceLoader.TAG, "pre download photos finished, preloaded=" + loader.preloaded);
    }
}
