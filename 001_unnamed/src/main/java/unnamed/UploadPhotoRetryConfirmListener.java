package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * The retry dialog's confirm button: checks the album again, and the upload continues when the
 * answer comes.
 */
public class UploadPhotoRetryConfirmListener implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoRetryConfirmListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        QZoneUploadPhotoActivity.accessSetSubmitEnabled(activity, false);
        QZoneUploadPhotoActivity.accessQueryAlbumList(activity, QZoneUploadPhotoActivity.accessQueryHandler(activity));
    }
}
