package unnamed;

import android.view.View;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;

/**
 * "More" entry of an album screen's panel: shows the popup with upload and new-album, anchored on
 * the entry.
 */
public class MoreOptionsClickListener implements View.OnClickListener {
    final QZoneAlbumBaseActivity activity;

    public MoreOptionsClickListener(QZoneAlbumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QZoneAlbumBaseActivity.showIconPopupOf(this.activity, v);
    }
}
