package unnamed;

import android.text.TextUtils;

import com.syteria.component.cache.video.VideoEntry;
import com.syteria.component.cache.video.VideoLoader;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.utils.thread.ThreadPool;

/**
 * Fetches a video that has no local copy: its listeners are told the download starts, and the
 * video downloader saves it into the video file cache under the entry's file name, reporting
 * through the entry's download listener. Without a downloader or a place to save, the listeners
 * are told it failed.
 */
public class VideoFetchTask implements ThreadPool.Job<Object> {
    final VideoLoader loader;
    final VideoEntry entry;
    final String url;

    public VideoFetchTask(VideoLoader loader, VideoEntry entry, String url) {
        this.loader = loader;
        this.entry = entry;
        this.url = url;
    }

    @Override
    public Object run(ThreadPool.JobContext jobContext) {
        if (jobContext != null && jobContext.isCancelled()) {
            return null;
        }
        Downloader downloader = VideoLoader.downloaderOf(loader);
        if (TextUtils.isEmpty(entry.fileName)) {
            VideoLoader.resolveFileInfoOf(loader, entry);
        }
        String savePath = TextUtils.isEmpty(entry.fileName) ? null : loader.getCacheService().getCachePath(entry.fileName);
        if (downloader == null || TextUtils.isEmpty(savePath) || TextUtils.isEmpty(url)) {
            VideoLoader.postFailed(loader, entry, VideoLoader.listenersOf(loader, entry, true));
            return null;
        }
        VideoLoader.postStart(loader, entry, VideoLoader.listenersOf(loader, entry, false));
        if (!downloader.download(url, savePath, VideoLoader.newDownloadListener(loader, entry))) {
            VideoLoader.postFailed(loader, entry, VideoLoader.listenersOf(loader, entry, true));
        }
        return null;
    }
}
