package unnamed;

import com.syteria.component.cache.video.VideoEntry;
import com.syteria.component.cache.video.VideoLoader;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

import java.io.File;

/**
 * Reports the download of one video entry to the listeners waiting for it. Success records where
 * the file was saved and hands each listener the path; failure and cancel tell them it failed.
 * Either ends the wait, so the listeners are taken off the entry; progress leaves them on.
 */
public class VideoDownloadListener implements Downloader.DownloadListener {
    final VideoLoader loader;
    final VideoEntry entry;

    public VideoDownloadListener(VideoLoader loader, VideoEntry entry) {
        this.loader = loader;
        this.entry = entry;
    }

    @Override
    public void onDownloadCanceled(String url) {
        VideoLoader.postFailed(loader, entry, VideoLoader.listenersOf(loader, entry, true));
    }

    @Override
    public void onDownloadFailed(String url, DownloadResult result) {
        VideoLoader.postFailed(loader, entry, VideoLoader.listenersOf(loader, entry, true));
    }

    @Override
    public void onDownloadSucceed(String url, DownloadResult result) {
        String path = result != null ? result.getPath() : null;
        if (path != null && VideoLoader.checkValidFile(new File(path))) {
            File file = new File(path);
            entry.filePath = file.getAbsolutePath();
            entry.fileName = file.getName();
        } else {
            VideoLoader.resolveFileInfoOf(loader, entry);
        }
        if (entry.filePath != null && VideoLoader.checkValidFile(new File(entry.filePath))) {
            VideoLoader.postSuccess(loader, entry, VideoLoader.listenersOf(loader, entry, true));
        } else {
            VideoLoader.postFailed(loader, entry, VideoLoader.listenersOf(loader, entry, true));
        }
    }

    @Override
    public void onDownloadProgress(String url, long totalSize, float progress) {
        VideoLoader.postProgress(loader, entry, VideoLoader.listenersOf(loader, entry, false), progress, totalSize);
    }
}
