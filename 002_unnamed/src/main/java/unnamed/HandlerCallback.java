package unnamed;

import com.tencent.component.network.DownloaderFactory;
import com.tencent.component.network.downloader.handler.DownloadHandler;
import com.tencent.component.network.module.base.LogManager;

/**
 * The factory's progress handler for its image downloader: logs the start and the end of each
 * transfer through LogManager.
 */
public class HandlerCallback implements DownloadHandler {
    private static final String TAG = "DownloaderFactory";
    private final DownloaderFactory factory;

    public HandlerCallback(DownloaderFactory factory) {
        this.factory = factory;
    }

    public void handleProgress(String url, long totalSize, float progress) {
        if (progress <= 0f) {
            LogManager.debug(TAG, "download started: " + url + " size=" + totalSize + " by " + factory);
        } else if (progress >= 1f) {
            LogManager.debug(TAG, "download complete: " + url + " size=" + totalSize);
        }
    }
}
