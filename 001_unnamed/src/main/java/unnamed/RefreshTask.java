package unnamed;

import com.syteria.album.ui.controller.BasePhotoModelController;

/**
 * Background refresh of a photo list page: the album's cached fields are read again, and a full
 * refresh also reloads the page's data from the server.
 */
public class RefreshTask implements Runnable {
    final BasePhotoModelController controller;
    final boolean refresh;

    public RefreshTask(BasePhotoModelController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        this.controller.loadAlbumCache();
        if (this.refresh) {
            this.controller.reloadData();
        }
    }
}
