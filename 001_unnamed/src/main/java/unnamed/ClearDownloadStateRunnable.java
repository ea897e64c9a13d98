package unnamed;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;

/**
 * Posted to the UI thread when the user stops saving a group's photos: the photos still waiting
 * are dropped, the progress dialog closes and the result so far is shown.
 */
public class ClearDownloadStateRunnable implements Runnable {
    final QzoneTroopAlbumViewPhotoActivity activity;

    public ClearDownloadStateRunnable(QzoneTroopAlbumViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        QzoneTroopAlbumViewPhotoActivity.clearPendingDownloads(activity);
        QzoneTroopAlbumViewPhotoActivity.dismissDownloadDialog(activity);
        QzoneTroopAlbumViewPhotoActivity.showDownloadResult(activity);
    }
}
