/*
 * Download callbacks for one FileEntry of a FileLoader, turning downloader outcomes into loader
 * success or failure. Cancel and failure both fail the entry's listeners. On success the file at
 * entry.filePath is kept; if it is unusable and outside the cache, the downloader's own file is
 * copied to the cache path for the entry's name instead. The final path is then marked used,
 * written back to the entry, unzipped into a subdirectory according to entry.extra, and reported
 * as success. Every outcome fetches listeners with fetchListeners(..., true).
 */
package unnamed;

import com.syteria.component.cache.file.FileEntry;
import com.syteria.component.cache.file.FileLoader;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.utils.FileUtils;

import cooperation.qzone.cache.CacheManager;

import java.io.File;
import java.util.Collection;

import mqq.app.MobileQQ;

public class FileDownloadListener implements Downloader.DownloadListener {
    final FileLoader loader;
    final FileEntry entry;
    private Collection<FileEntry> entries;

    public FileDownloadListener(final FileLoader loader,
                                final FileEntry entry) {
        this.loader = loader;
        this.entry = entry;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * A cancel is treated exactly like a failure.
     */
    public void onDownloadCanceled(final String url) {
        FileLoader.dispatchFailed(this.loader, this.entry,
            FileLoader.fetchListeners(this.loader, this.entry, true));
    }

    public void onDownloadFailed(final String url,
                                 final DownloadResult data) {
        FileLoader.dispatchFailed(this.loader, this.entry,
            FileLoader.fetchListeners(this.loader, this.entry, true));
    }

    /**
     * Progress is ignored; listeners hear only about failure or success.
     */
    public void onDownloadProgress(final String url,
                                   final long receivedBytesPs,
                                   final float progress) {
    }

    public void onDownloadSucceed(final String url,
                                  final DownloadResult data) {
        String path = this.entry.filePath;
        // entry.filePath must be set before the download starts. A null path fails the entry
        // without touching the cache.
        if (path == null) {
            FileLoader.dispatchFailed(this.loader, this.entry,
                FileLoader.fetchListeners(this.loader, this.entry, true));
        } else {
            File file = new File(path);
            // The copy runs only when all three hold: the target file is not usable, its path is
            // not inside the cache, and the downloader reported its own path.
            if (!FileLoader.isFileUsable(file)
                && !CacheManager.isCachePath(path)
                && data.getPath() != null) {
                path = CacheManager.getFileCacheService().getPath(this.entry.fileName);
                // The cache service may return null. In that case nothing is copied and the null
                // path leads to failure below.
                if (path != null) {
                    FileUtils.copyFiles(new File(data.getPath()), new File(path));
                }
            }
            // Runs for either the original or the copied path, and before the null check below.
            CacheManager.getFileCacheService().markFileUsed(path, true);
            this.entry.filePath = path;
            if (path == null) {
                FileLoader.dispatchFailed(this.loader, this.entry,
                    FileLoader.fetchListeners(this.loader, this.entry, true));
            } else {
                FileLoader.unzipToSubdir(this.entry.extra, path);
                FileLoader.dispatchSuccess(this.loader, this.entry,
                    FileLoader.fetchListeners(this.loader, this.entry, true));
            }
        }
    }
}
