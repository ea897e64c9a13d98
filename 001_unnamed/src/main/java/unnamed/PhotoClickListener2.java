package unnamed;

import android.view.View;

import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.syteria.album.share.ui.adapter.QZoneSharePhotoListAdapter;
import com.syteria.util.image.ImageInfo;
import com.syteria.widget.AsyncMarkImageView;

/**
 * Tap on a photo cell. On the recent-photo screen it selects or unselects the photo (its tag) and
 * updates its check marker and its group's select-all label. In a shared album's photo list it is
 * passed on to the adapter's image click listener.
 */
public class PhotoClickListener2 implements View.OnClickListener {
    final QzoneLocalRecentPhotoActivity activity;
    final QZoneSharePhotoListAdapter adapter;

    public PhotoClickListener2(QzoneLocalRecentPhotoActivity activity) {
        this.activity = activity;
        this.adapter = null;
    }

    public PhotoClickListener2(QZoneSharePhotoListAdapter adapter) {
        this.activity = null;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter != null) {
            if (this.adapter.onClickImageViewListener != null) {
                this.adapter.onClickImageViewListener.onImageClick(v);
            }
            return;
        }
        if (!(v.getTag() instanceof ImageInfo)) {
            return;
        }
        ImageInfo info = (ImageInfo) v.getTag();
        if (QzoneLocalRecentPhotoActivity.isImageSelected(this.activity, info)) {
            QzoneLocalRecentPhotoActivity.deselectImageStatic(this.activity, info);
        } else {
            QzoneLocalRecentPhotoActivity.selectImageStatic(this.activity, info);
        }
        if (v instanceof AsyncMarkImageView) {
            ((AsyncMarkImageView) v).setMarkerVisible(QzoneLocalRecentPhotoActivity.isImageSelected(this.activity, info));
        }
        QzoneLocalRecentPhotoActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}
