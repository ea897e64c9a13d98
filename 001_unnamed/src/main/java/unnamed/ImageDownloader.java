package unnamed;

import com.syteria.app.ImageEnvImpl;
import com.syteria.util.QZLog;
import com.tencent.component.media.IDownloader;

/**
 * The image manager's downloader in this environment: downloads go to the shared network image
 * downloader with the environment's listener; without a downloader, or when downloads are not
 * allowed, the request fails at once.
 */
public class ImageDownloader implements IDownloader {

    final ImageEnvImpl env;

    public ImageDownloader(ImageEnvImpl env) {
        this.env = env;
    }

    @Override
    public void download(String url, String path, boolean force) {
        if (this.env.downloader == null || !ImageEnvImpl.isDownloadAllowed()) {
            QZLog.w("ImageEnvImpl", "image download not possible: " + url);
            if (this.env.imageDownloaderListener != null) {
                this.env.imageDownloaderListener.onDownloadFailed(url);
            }
            return;
        }
        if (this.env.imageDownloaderListener != null) {
            this.env.imageDownloaderListener.onDownloadStart(url);
        }
        this.env.downloader.download(url, path, force, this.env.downloaderListener);
    }

    @Override
    public void cancel(String url) {
        if (this.env.downloader != null) {
            this.env.downloader.cancel(url, this.env.downloaderListener);
        }
    }
}
