/*
 * Loads one page of photos into the controller's list for the album and owner, at the controller's
 * current page index with a page size of 30.
 */
package unnamed;

import com.syteria.album.ui.controller.ViewerModelController;

public class ViewerPreloadRunnable implements Runnable {
    final ViewerModelController controller;

    public ViewerPreloadRunnable(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    @Override
    public void run() {
        controller.photoService.loadPhotoPage(controller.getPhotoList(), controller.albumId, controller.ownerUin, controller.pageIndex, 30);
    }
}
