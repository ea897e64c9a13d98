/*
 * Background task posted by the sort toggle listener; it asks the photo service to load the
 * controller's photo list for the album and owner.
 */
package unnamed;

class SortToggleRunnable implements Runnable {
    final ViewerSortToggleClickListener parent;

    SortToggleRunnable(ViewerSortToggleClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void run() {
        this.parent.controller.photoService.loadPhotos(this.parent.controller.getPhotoList(), this.parent.controller.albumId, this.parent.controller.ownerUin);
    }
}
