/*
 * Dialog button handler that saves the new album through the activity. It does not check the
 * button index, so every button it is attached to saves.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;

public class NewAlbumDialogClickListener implements DialogInterface.OnClickListener {

    final QZoneNewAlbumActivity activity;

    public NewAlbumDialogClickListener(QZoneNewAlbumActivity qZoneNewAlbumActivity) {
        this.activity = qZoneNewAlbumActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        QZoneNewAlbumActivity.saveAlbum(this.activity);
    }
}
