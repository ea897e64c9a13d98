package unnamed;

import android.view.View;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;

/**
 * The "new album" item of the album screens' action panel: closes the panel and lets the screen
 * start creating an album.
 */
public class CreateAlbumClickListener implements View.OnClickListener {
    final QZoneAlbumBaseActivity activity;

    public CreateAlbumClickListener(QZoneAlbumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QZoneAlbumBaseActivity.hidePanelOf(activity);
        activity.onCreateAlbumClicked();
    }
}
