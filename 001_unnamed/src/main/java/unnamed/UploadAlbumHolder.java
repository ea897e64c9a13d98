package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.qun.ui.adapter.TroopAlbumUploadToListAdapter;
import com.syteria.widget.AsyncImageView;

/**
 * Views of one row of the "upload to album" list: cover, title, photo count and badge.
 */
public class UploadAlbumHolder {
    final TroopAlbumUploadToListAdapter adapter;

    public AsyncImageView coverView;
    public TextView titleView;
    public TextView countView;
    public ImageView badgeView;

    public UploadAlbumHolder(TroopAlbumUploadToListAdapter adapter) {
        this.adapter = adapter;
    }
}
