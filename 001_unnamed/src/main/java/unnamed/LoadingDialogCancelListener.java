package unnamed;

import android.content.DialogInterface;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;

/**
 * Cancelling the "downloading" dialog of a shared album stops the download of the selected
 * photos.
 */
public class LoadingDialogCancelListener implements DialogInterface.OnCancelListener {
    final QZoneSharePhotoManagementtActivity activity;

    public LoadingDialogCancelListener(QZoneSharePhotoManagementtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        QZoneSharePhotoManagementtActivity.stopDownload(this.activity);
    }
}
