package unnamed;

import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;

import java.util.List;

/**
 * Receives the result of the local service's recent-image query for the recent-photo screen: the
 * found images become the screen's photos and the groups are built again from the media store.
 */
public class LocalPhotoCallback implements com.syteria.common.business.service.QZoneLocalService.RecentImagesCallback {
    final QzoneLocalRecentPhotoActivity activity;

    public LocalPhotoCallback(QzoneLocalRecentPhotoActivity activity) {
        this.activity = activity;
    }

    /** Called with the recent images found; null or empty leaves the screen as it is. */
    @Override
    public void onResult(final List images) {
        if (images == null || images.isEmpty() || this.activity.isFinishing()) {
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QzoneLocalRecentPhotoActivity.setAllPhotos(LocalPhotoCallback.this.activity, images);
                QzoneLocalRecentPhotoActivity.loadClusters(LocalPhotoCallback.this.activity, 0);
            }
        });
    }
}
