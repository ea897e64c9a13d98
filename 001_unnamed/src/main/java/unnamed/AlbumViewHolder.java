package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.widget.AsyncImageView;

/**
 * The views of one album cell of QZonePersonalAlbumListAdapter, looked up once per inflated cell
 * and kept as the cell's tag.
 */
public class AlbumViewHolder {
    public RelativeLayout albumLayout;
    public AsyncImageView coverImage;
    public TextView nameText;
    public TextView countText;
    public TextView rightsText;
    public ImageView anonymityIcon;
    public ImageView markIcon;
}
