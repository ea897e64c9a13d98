package unnamed;

import android.content.DialogInterface;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;

/**
 * The "download anyway" button of the no-Wi-Fi warning: starts downloading the selected photos.
 */
public class WifiDownloadConfirmListener implements DialogInterface.OnClickListener {
    final QZoneSharePhotoManagementtActivity activity;

    public WifiDownloadConfirmListener(QZoneSharePhotoManagementtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        QZoneSharePhotoManagementtActivity.startDownload(activity);
    }
}
