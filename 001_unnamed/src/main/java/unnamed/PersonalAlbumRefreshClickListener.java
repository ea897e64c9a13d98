package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumActivity;

/**
 * Any click opens the activity's like dialog. The clicked view is not inspected.
 */
public class PersonalAlbumRefreshClickListener implements View.OnClickListener {

    final QZonePersonalAlbumActivity activity;

    public PersonalAlbumRefreshClickListener(QZonePersonalAlbumActivity qZonePersonalAlbumActivity) {
        this.activity = qZonePersonalAlbumActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openLikeDialog();
    }
}
