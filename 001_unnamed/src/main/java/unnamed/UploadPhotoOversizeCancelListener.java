package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * The "video too large" dialog's cancel button: closes the dialog; the video cannot be sent.
 */
public class UploadPhotoOversizeCancelListener implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoOversizeCancelListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.refreshSendEnabled();
    }
}
