package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * The video size dialog's cancel button: closes the dialog; the video stays chosen but cannot be
 * sent while it is over the limit.
 */
public class UploadPhotoVipCancelListener implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoVipCancelListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.refreshSendEnabled();
    }
}
