/*
 * Reloads the controller's photo list in the controller's current sort mode for the album and
 * owner; when the photo service is null it does nothing.
 */
package unnamed;

import com.syteria.album.ui.controller.ViewerModelController;

public class ViewerRefreshRunnable implements Runnable {
    final ViewerModelController controller;

    public ViewerRefreshRunnable(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    public void run() {
        if (this.controller.photoService != null) {
            this.controller.photoService.loadSortedPhotos(this.controller.getPhotoList(), this.controller.albumId, this.controller.sortMode, this.controller.ownerUin);
        }
    }
}
