package unnamed;

import com.syteria.component.cache.file.FileEntry;
import com.syteria.component.cache.file.FileLoader;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

/**
 * The download listener FileLoader gives the downloader for one file: when the download ends,
 * the listeners waiting for that file are taken and told it succeeded (with the downloaded path
 * set on the entry) or failed; a cancelled download counts as failed.
 */
public class DownloadFileListener implements Downloader.DownloadListener {

    final FileLoader loader;

    final FileEntry entry;

    public DownloadFileListener(FileLoader loader, FileEntry entry) {
        this.loader = loader;
        this.entry = entry;
    }

    @Override
    public void onDownloadSucceed(String url, DownloadResult result) {
        if (result != null && result.getPath() != null) {
            this.entry.filePath = result.getPath();
        }
        FileLoader.dispatchSuccess(this.loader, this.entry, FileLoader.fetchListeners(this.loader, this.entry, true));
    }

    @Override
    public void onDownloadFailed(String url, DownloadResult result) {
        FileLoader.dispatchFailed(this.loader, this.entry, FileLoader.fetchListeners(this.loader, this.entry, true));
    }

    @Override
    public void onDownloadCanceled(String url) {
        FileLoader.dispatchFailed(this.loader, this.entry, FileLoader.fetchListeners(this.loader, this.entry, true));
    }

    @Override
    public void onDownloadProgress(String url, long totalSize, float progress) {
    }
}
