package unnamed;

import android.widget.TextView;

import com.syteria.album.share.ui.adapter.QZoneShareAlbumListAdapter;
import com.syteria.widget.AsyncImageView;

/**
 * The views of one row of the shared album list: cover, name, description and photo count.
 */
public class ShareAlbumListViewHolder {
    final QZoneShareAlbumListAdapter adapter;
    public AsyncImageView coverView;
    public TextView titleView;
    public TextView descView;
    public TextView countView;

    public ShareAlbumListViewHolder(QZoneShareAlbumListAdapter adapter) {
        this.adapter = adapter;
    }
}
