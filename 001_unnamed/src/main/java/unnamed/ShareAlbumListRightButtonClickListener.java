package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;

/**
 * The title bar's right button of the shared album list creates a new shared album.
 */
public class ShareAlbumListRightButtonClickListener implements View.OnClickListener {
    final QZoneShareAlbumListActivity activity;

    public ShareAlbumListRightButtonClickListener(QZoneShareAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openNewShareAlbum();
    }
}
