package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.syteria.gift.business.service.QzoneGiftDownloadService;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

/**
 * Download listener of the gift download service: the screen that asked for a gift's full-screen
 * animation is told the progress in percent ("Gift_DownloadProgress_FullScreen"), 100 when the
 * file is there; a failed or cancelled download is reported by the service as -1.
 */
public class DownloadStateListener implements Downloader.DownloadListener {

    private static final String PROGRESS_KEY = "Gift_DownloadProgress_FullScreen";

    final QzoneGiftDownloadService service;

    public DownloadStateListener(QzoneGiftDownloadService service) {
        this.service = service;
    }

    private void sendProgress(String url, int percent, boolean finished) {
        GiftDownloadInfo info = QzoneGiftDownloadService.getDownloadInfos(this.service).get(url);
        if (info == null || info.handler == null) {
            return;
        }
        Message message = info.handler.obtainMessage(info.requestCode);
        Bundle bundle = new Bundle();
        bundle.putInt(PROGRESS_KEY, percent);
        message.obj = bundle;
        info.handler.sendMessage(message);
        if (finished) {
            QzoneGiftDownloadService.getDownloadInfos(this.service).remove(url);
            if (QzoneGiftDownloadService.getPendingTasks(this.service) != null) {
                QzoneGiftDownloadService.getPendingTasks(this.service).remove(url);
            }
        }
    }

    @Override
    public void onDownloadSucceed(String url, DownloadResult result) {
        sendProgress(url, 100, true);
    }

    @Override
    public void onDownloadProgress(String url, long totalSize, float progress) {
        // Below 100 while bytes arrive; 100 is sent only once the file is complete.
        sendProgress(url, Math.min(99, (int) (progress * 100)), false);
    }

    @Override
    public void onDownloadFailed(String url, DownloadResult result) {
        QzoneGiftDownloadService.notifyDownloadFailed(this.service, url);
    }

    @Override
    public void onDownloadCanceled(String url) {
        QzoneGiftDownloadService.notifyDownloadFailed(this.service, url);
    }
}
