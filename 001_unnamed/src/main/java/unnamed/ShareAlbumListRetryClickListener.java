package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;

/**
 * The retry text of the shared album list's empty view loads the list again.
 */
public class ShareAlbumListRetryClickListener implements View.OnClickListener {
    final QZoneShareAlbumListActivity activity;

    public ShareAlbumListRetryClickListener(QZoneShareAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onRetryClick(view);
    }
}
