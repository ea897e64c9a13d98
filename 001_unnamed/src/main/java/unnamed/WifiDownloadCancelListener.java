package unnamed;

import android.content.DialogInterface;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;

/**
 * The cancel button of the no-Wi-Fi warning: closes the warning; nothing is downloaded and the
 * selection stays.
 */
public class WifiDownloadCancelListener implements DialogInterface.OnClickListener {
    final QZoneSharePhotoManagementtActivity activity;

    public WifiDownloadCancelListener(QZoneSharePhotoManagementtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
