/*
 * Rows for the recent-photo grid come entirely from static helpers of the activity: the row count,
 * the inflater, the view setup and the binding. The adapter itself holds no data. getView inflates
 * a row and creates its holder only when no view is recycled, and keeps that holder as the view's
 * tag. Every call rebinds the row by position, whether the view is new or reused.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;

/**
 * Rows of the recent-photo screen: one row per four photos of a time/place group; the screen
 * builds and binds each row.
 */
public class PhotoGridAdapter extends BaseAdapter {
    /** Layout of one grid row. */
    private static final int ROW_LAYOUT = 2130904232;

    final QzoneLocalRecentPhotoActivity activity;

    public PhotoGridAdapter(QzoneLocalRecentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return QzoneLocalRecentPhotoActivity.getTotalItemCount(this.activity);
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound by position through the activity, so no item object is exposed and
        // getItem always returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoGridViewHolder holder;
        if (convertView == null) {
            convertView = QzoneLocalRecentPhotoActivity.getInflater(this.activity).inflate(ROW_LAYOUT, parent, false);
            holder = new PhotoGridViewHolder();
            QzoneLocalRecentPhotoActivity.initHolderViews(this.activity, holder, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder that was stored as its tag when it was inflated.
            // The cast assumes only this adapter's rows come back as convertView.
            holder = (PhotoGridViewHolder) convertView.getTag();
        }
        QzoneLocalRecentPhotoActivity.bindHolder(this.activity, holder, convertView, position);
        return convertView;
    }
}
