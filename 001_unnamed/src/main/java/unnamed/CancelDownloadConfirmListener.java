package unnamed;

import android.content.DialogInterface;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;

/**
 * The close button of the shared album's download result dialog: closes the dialog and clears the
 * photo selection the download was made from.
 */
public class CancelDownloadConfirmListener implements DialogInterface.OnClickListener {
    final QZoneSharePhotoManagementtActivity activity;

    public CancelDownloadConfirmListener(QZoneSharePhotoManagementtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        QZoneSharePhotoManagementtActivity.clearSelection(activity);
    }
}
