/*
 * Dismisses the no-wifi warning and does nothing else; the photo viewer it holds is not called, so
 * no download starts.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;

/**
 * "Cancel" of the no-wifi warning: closes it without downloading.
 */
public class NetworkWarningCancelListener implements DialogInterface.OnClickListener {
    final QzoneTroopAlbumViewPhotoActivity activity;

    public NetworkWarningCancelListener(QzoneTroopAlbumViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
