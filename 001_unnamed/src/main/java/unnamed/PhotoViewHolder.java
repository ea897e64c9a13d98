package unnamed;

import android.widget.TextView;

import com.syteria.album.ui.activity.QZonePersonalPhotoListAdapter;
import com.syteria.widget.AsyncMarkImageView;

/**
 * Views of one row of a personal album's photo grid: the date header and one cell per column.
 */
public class PhotoViewHolder {
    final QZonePersonalPhotoListAdapter adapter;
    public TextView dateView;
    public AsyncMarkImageView[] photoViews;

    public PhotoViewHolder(QZonePersonalPhotoListAdapter adapter) {
        this.adapter = adapter;
        this.photoViews = new AsyncMarkImageView[adapter.columnCount];
    }

    /** Clears what a recycled row showed: each cell's image, photo tag and marker. */
    public void reset() {
        for (int i = 0; i < this.photoViews.length; i++) {
            AsyncMarkImageView view = this.photoViews[i];
            if (view != null) {
                view.setImageDrawable(null);
                view.setTag(null);
                view.setMarkerVisible(false);
            }
        }
    }
}
