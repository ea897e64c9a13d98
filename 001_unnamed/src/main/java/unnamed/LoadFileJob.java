package unnamed;

import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.file.FileEntry;
import com.syteria.component.cache.file.FileLoader;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.utils.thread.ThreadPool;

/**
 * Gets a file for the file loader off the UI thread: a copy that reached the cache meanwhile is
 * handed to the waiting listeners at once; otherwise it is downloaded into the file cache under
 * its cache name and the download listener reports the result.
 */
public class LoadFileJob implements ThreadPool.Job {
    final FileLoader loader;
    final FileEntry entry;
    final String url;

    public LoadFileJob(FileLoader loader, FileEntry entry, String url) {
        this.loader = loader;
        this.entry = entry;
        this.url = url;
    }

    @Override
    public Object run(ThreadPool.JobContext jobContext) {
        this.loader.resolveLocalFile(this.entry);
        if (this.entry.filePath != null && this.entry.filePath.length() > 0) {
            FileLoader.dispatchSuccess(this.loader, this.entry, FileLoader.fetchListeners(this.loader, this.entry, true));
            return null;
        }
        Downloader downloader = FileLoader.getDownloader(this.loader);
        if (downloader == null || jobContext != null && jobContext.isCancelled()) {
            FileLoader.dispatchFailed(this.loader, this.entry, FileLoader.fetchListeners(this.loader, this.entry, true));
            return null;
        }
        Downloader.DownloadListener listener = FileLoader.newDownloadListener(this.loader, this.entry);
        this.entry.listener = listener;
        FileLoader.dispatchStart(this.loader, this.entry, FileLoader.fetchListeners(this.loader, this.entry, false));
        String target = CacheManager.getFileCacheService().getCachePath(this.entry.fileName);
        if (!downloader.download(this.url, target, listener)) {
            FileLoader.dispatchFailed(this.loader, this.entry, FileLoader.fetchListeners(this.loader, this.entry, true));
        }
        return null;
    }
}
