package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;

/**
 * A tap on the empty shared album list starts a new shared album.
 */
public class ShareAlbumListEmptyClickListener implements View.OnClickListener {
    final QZoneShareAlbumListActivity activity;

    public ShareAlbumListEmptyClickListener(QZoneShareAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openNewShareAlbum();
    }
}
