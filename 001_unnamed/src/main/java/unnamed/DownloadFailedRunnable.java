package unnamed;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;

/**
 * Posted to the UI thread when one photo of a share-album batch download failed: counts the
 * failure and either downloads the next photo or, when the batch is over, closes the progress
 * dialog and shows the batch result. A cancelled batch is left alone.
 */
public class DownloadFailedRunnable implements Runnable {

    final QZoneSharePhotoManagementtActivity activity;

    public DownloadFailedRunnable(QZoneSharePhotoManagementtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing() || QZoneSharePhotoManagementtActivity.isDownloadCancelled(this.activity)) {
            return;
        }
        QZoneSharePhotoManagementtActivity.increaseFailureCount(this.activity, 1);
        DownloadSucceedRunnable.nextOrFinish(this.activity);
    }
}
