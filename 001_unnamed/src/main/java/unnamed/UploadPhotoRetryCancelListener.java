package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * The retry dialog's cancel button: closes the dialog and lets the user send again later.
 */
public class UploadPhotoRetryCancelListener implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoRetryCancelListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.hideProgress();
        activity.refreshSendEnabled();
    }
}
