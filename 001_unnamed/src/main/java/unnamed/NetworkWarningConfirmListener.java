/*
 * Dismisses the no-wifi warning, then asks the group album photo viewer to start its download.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;

/**
 * "Download anyway" of the no-wifi warning: starts saving the selected photos.
 */
public class NetworkWarningConfirmListener implements DialogInterface.OnClickListener {
    final QzoneTroopAlbumViewPhotoActivity activity;

    public NetworkWarningConfirmListener(QzoneTroopAlbumViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes first, so the warning is gone before the download work begins.
        dialog.dismiss();
        this.activity.startDownload();
    }
}
