package unnamed;

import android.content.DialogInterface;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;

/**
 * The only button of the dialog telling that the group does not allow uploading: closes the
 * dialog; nothing is uploaded.
 */
public class UploadPermissionCancelListener implements DialogInterface.OnClickListener {
    final QzoneTroopAlbumViewPhotoActivity activity;

    public UploadPermissionCancelListener(QzoneTroopAlbumViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
