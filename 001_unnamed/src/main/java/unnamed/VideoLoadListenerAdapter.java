package unnamed;

import com.syteria.proxy.feedcomponent.manager.VideoDownloadManager;
import com.syteria.util.QZLog;

/**
 * The shared listener of background pre-downloads: nobody waits for them, so a finished, failed
 * or cancelled pre-download only leaves the manager's pre-download queue.
 */
public class VideoLoadListenerAdapter implements VideoDownloadManager.VideoLoadListener {
    private static final String TAG = "preDownLoadVedio";

    final VideoDownloadManager manager;

    public VideoLoadListenerAdapter(VideoDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProgress(String url, float progress, long size, Object tag) {
        // Pre-downloads report no progress to anyone.
    }

    @Override
    public void onFailed(String url, Object tag) {
        QZLog.i(TAG, "pre-download failed, url=" + url);
        VideoDownloadManager.accessRemovePreDownload(manager, url);
    }

    @Override
    public void onSucceeded(String url, String path, Object tag) {
        QZLog.i(TAG, "pre-download done, url=" + url + ", path=" + path);
        VideoDownloadManager.accessRemovePreDownload(manager, url);
    }

    @Override
    public void onCancelled(String url, Object tag) {
        VideoDownloadManager.accessRemovePreDownload(manager, url);
    }
}
