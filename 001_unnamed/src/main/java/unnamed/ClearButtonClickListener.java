package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;

/**
 * The clear icon of the new shared album's name box: empties the name and keeps the box focused.
 */
public class ClearButtonClickListener implements View.OnClickListener {
    final QZoneNewShareAlbumActivity activity;

    public ClearButtonClickListener(QZoneNewShareAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.albumNameEdit != null) {
            activity.albumNameEdit.setText("");
            activity.albumNameEdit.requestFocus();
        }
    }
}
