/*
 * Adapts download callbacks to imageEnv's imageDownloaderListener. Each callback does nothing
 * while that listener is null.
 */
package unnamed;

import com.syteria.app.ImageEnvImpl;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

import mqq.app.MobileQQ;

/**
 * ImageEnv => Downloader.DownloadListener
 */
public class ImageDownloadListenerAdapter implements Downloader.DownloadListener {
    final ImageEnvImpl imageEnv;

    public ImageDownloadListenerAdapter(ImageEnvImpl imageEnv) {
        this.imageEnv = imageEnv;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * A cancel is reported as a failure, because the target listener has no separate cancel
     * callback.
     */
    public void onDownloadCanceled(String s) {
        if (imageEnv.imageDownloaderListener != null) {
            imageEnv.imageDownloaderListener.onDownloadFailed(s);
        }
    }

    public void onDownloadFailed(String s, DownloadResult downloadresult) {
        if (imageEnv.imageDownloaderListener != null) {
            imageEnv.imageDownloaderListener.onDownloadFailed(s);
        }
    }

    public void onDownloadSucceed(String s, DownloadResult downloadresult) {
        if (imageEnv.imageDownloaderListener != null) {
            // The path and noCache flag are both read from the result, so a success result must
            // have a content object.
            imageEnv.imageDownloaderListener.onDownloadComplete(s, downloadresult.getPath(), downloadresult.getContent().noCache);
        }
    }

    public void onDownloadProgress(String s, long l, float f1) {
        if (imageEnv.imageDownloaderListener != null) {
            imageEnv.imageDownloaderListener.onDownloadProgress(s, l, f1);
        }
    }

}
