package unnamed;

import NS_MOBILE_PHOTO.Album;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.ui.controller.ViewerModelController;

/**
 * Background work of ViewerModelController.loadAlbumInfo: shows the album kept in the cache at once
 * and asks the server for the album when a refresh is wanted or nothing is cached. The server's
 * answer comes back to the controller's handler.
 */
public class AlbumInfoLoadTask implements Runnable {
    final ViewerModelController controller;
    final boolean forceRefresh;

    public AlbumInfoLoadTask(ViewerModelController controller, boolean forceRefresh) {
        this.controller = controller;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        AlbumCacheData cached = controller.getAlbumCacheData();
        if (cached != null) {
            final Album album = cached.createAlbumRequestModel(1, cached);
            controller.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    controller.updateAlbumInfo(album);
                }
            });
        }
        if ((forceRefresh || cached == null) && controller.albumService != null) {
            controller.albumService.queryAlbum(controller.getHandler(), controller.albumId, controller.albumName);
        }
    }
}
