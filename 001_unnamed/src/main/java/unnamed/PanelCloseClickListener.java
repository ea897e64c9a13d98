/*
 * Hides the album screen's panel through the activity's static hidePanelOf helper whenever the
 * attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;

/**
 * Close button of an album screen's slide-in panel.
 */
public class PanelCloseClickListener implements View.OnClickListener {
    final QZoneAlbumBaseActivity activity;

    public PanelCloseClickListener(QZoneAlbumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any click closes the same activity's panel.
        QZoneAlbumBaseActivity.hidePanelOf(this.activity);
    }
}
