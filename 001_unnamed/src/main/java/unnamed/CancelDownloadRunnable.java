package unnamed;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;

/**
 * Posted to the UI thread when the user stops a batch download of shared album photos: the
 * progress dialog closes, nothing more is pending, and the result so far (saved and failed counts)
 * is shown.
 */
public class CancelDownloadRunnable implements Runnable {
    final QZoneSharePhotoManagementtActivity activity;

    public CancelDownloadRunnable(QZoneSharePhotoManagementtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        QZoneSharePhotoManagementtActivity.setPendingDownloadCount(activity, 0);
        if (QZoneSharePhotoManagementtActivity.getLoadingDialog(activity) != null
                && QZoneSharePhotoManagementtActivity.getLoadingDialog(activity).isShowing()) {
            QZoneSharePhotoManagementtActivity.getLoadingDialog(activity).dismiss();
        }
        QZoneSharePhotoManagementtActivity.showDownloadResult(activity);
    }
}
