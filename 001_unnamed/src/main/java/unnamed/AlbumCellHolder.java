package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.qun.ui.adapter.TroopAlbumListAdapter;
import com.syteria.widget.AsyncImageView;

/**
 * The views of one album cell in a row of TroopAlbumListAdapter (cover, title, photo count, date).
 */
public class AlbumCellHolder {
    public LinearLayout container;
    public AsyncImageView coverView;
    public TextView titleView;
    public TextView countView;
    public TextView dateView;
    final TroopAlbumListAdapter adapter;

    public AlbumCellHolder(TroopAlbumListAdapter adapter) {
        this.adapter = adapter;
    }
}
