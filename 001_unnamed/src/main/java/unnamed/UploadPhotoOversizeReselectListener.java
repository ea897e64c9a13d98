package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * The "video too large" dialog's reselect button: opens the photo and video source choice again.
 */
public class UploadPhotoOversizeReselectListener implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoOversizeReselectListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showPhotoSourceDialog();
    }
}
