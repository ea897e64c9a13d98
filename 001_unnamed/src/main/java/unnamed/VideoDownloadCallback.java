package unnamed;

import com.syteria.module.feedcomponent.manage.AutoVideoManager;
import com.syteria.proxy.feedcomponent.manager.VideoDownloadManager;
import com.syteria.proxy.feedcomponent.manager.VideoKey;

/**
 * Tells the auto-play manager how the download of a feed video ended: a finished download plays
 * the video if it is still the one waiting; a failed or cancelled one resets it. The manager
 * matches the video by its url key.
 */
public class VideoDownloadCallback implements VideoDownloadManager.VideoLoadListener {
    final AutoVideoManager manager;

    public VideoDownloadCallback(AutoVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProgress(String url, float progress, long size, Object tag) {
        // The feed video shows its loading state until the download ends; progress changes nothing.
    }

    @Override
    public void onFailed(String url, Object tag) {
        AutoVideoManager.postDownloadFailed(manager, VideoKey.getPathFromUrl(url, true));
    }

    @Override
    public void onSucceeded(String url, String path, Object tag) {
        AutoVideoManager.postDownloadFinished(manager, VideoKey.getPathFromUrl(url, true), path);
    }

    @Override
    public void onCancelled(String url, Object tag) {
        AutoVideoManager.postDownloadFailed(manager, VideoKey.getPathFromUrl(url, true));
    }
}
