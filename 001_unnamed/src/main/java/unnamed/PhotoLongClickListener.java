package unnamed;

import android.view.View;

import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.util.image.ImageInfo;

import java.util.List;

/**
 * Long press on a photo of the recent-photo screen opens it in the local preview among all the
 * screen's photos (request 6002, which closes the screen when the preview confirms).
 */
public class PhotoLongClickListener implements View.OnLongClickListener {
    final QzoneLocalRecentPhotoActivity activity;

    public PhotoLongClickListener(QzoneLocalRecentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!(v.getTag() instanceof ImageInfo)) {
            return false;
        }
        List photos = QzoneLocalRecentPhotoActivity.getAllPhotos(this.activity);
        if (photos == null || photos.isEmpty()) {
            return false;
        }
        int index = Math.max(0, photos.indexOf(v.getTag()));
        PictureViewerFactory.showLocalPictureViewerForRecent(this.activity, photos, index, 6002, 2);
        return true;
    }
}
