package unnamed;

import com.syteria.qun.business.service.QZoneQunAlbumService;
import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;

/**
 * Loads the album's cached photos off the UI thread. The service answers with its "photo list
 * loaded" event (what 5), which the screen shows; a forced load then asks the server for a fresh
 * list on the UI thread.
 */
public class LoadPhotosRunnable implements Runnable {
    final QzoneTroopAlbumViewPhotoActivity activity;
    final boolean forceRefresh;

    public LoadPhotosRunnable(QzoneTroopAlbumViewPhotoActivity activity, boolean forceRefresh) {
        this.activity = activity;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        QZoneQunAlbumService.getInstance().notifyPhotoListLoaded(this.activity.albumId, !this.forceRefresh);
        if (this.forceRefresh) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadPhotosRunnable.this.activity.tryRefresh();
                }
            });
        }
    }
}
