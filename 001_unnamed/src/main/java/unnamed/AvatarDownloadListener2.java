/*
 * Forwards each download callback to env.imageDownloaderListener, which is read again on every
 * call, so that listener can be set or cleared after this object is built. A cancel and a failure
 * both reach onDownloadFailed with only the url, and the DownloadResult is dropped. Success passes
 * the file path and the content's noCache flag. Every callback does nothing while the listener is
 * null.
 */
package unnamed;

import com.syteria.app.ImageEnvImpl;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

import mqq.app.MobileQQ;

public class AvatarDownloadListener2 implements Downloader.DownloadListener {

    final ImageEnvImpl env;

    public AvatarDownloadListener2(ImageEnvImpl env) {
        this.env = env;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * A cancel is reported exactly like a failure, so the receiver cannot tell the two apart.
     */
    public void onDownloadCanceled(String url) {
        if (env.imageDownloaderListener != null) {
            env.imageDownloaderListener.onDownloadFailed(url);
        }
    }

    public void onDownloadFailed(String url, DownloadResult result) {
        if (env.imageDownloaderListener != null) {
            env.imageDownloaderListener.onDownloadFailed(url);
        }
    }

    /**
     * result and result.getContent() must be non-null here, since both are dereferenced without a
     * check.
     */
    public void onDownloadSucceed(String url, DownloadResult result) {
        if (env.imageDownloaderListener != null) {
            env.imageDownloaderListener.onDownloadComplete(url, result.getPath(), result.getContent().noCache);
        }
    }

    public void onDownloadProgress(String url, long current, float progress) {
        if (env.imageDownloaderListener != null) {
            env.imageDownloaderListener.onDownloadProgress(url, current, progress);
        }
    }
}
