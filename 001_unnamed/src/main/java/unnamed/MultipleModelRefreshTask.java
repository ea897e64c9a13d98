package unnamed;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.ui.controller.MultipleModelController;

import java.util.ArrayList;

/**
 * Shows a photo album's cached photos, read off the UI thread; with refresh set the page is then
 * asked for again from the server. Video albums have no photo cache and are only refreshed.
 */
public class MultipleModelRefreshTask implements Runnable {
    final MultipleModelController controller;
    final boolean refresh;

    public MultipleModelRefreshTask(MultipleModelController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        final ArrayList<PhotoCacheData> photos = (this.controller.albumService != null && !this.controller.isVideoAlbum())
                ? this.controller.albumService.getPhotos(this.controller.albumId) : null;
        this.controller.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (photos != null) {
                    MultipleModelRefreshTask.this.controller.onPhotosLoaded(photos, !MultipleModelRefreshTask.this.refresh);
                }
                if (MultipleModelRefreshTask.this.refresh) {
                    MultipleModelRefreshTask.this.controller.refreshPage();
                }
            }
        });
    }
}
